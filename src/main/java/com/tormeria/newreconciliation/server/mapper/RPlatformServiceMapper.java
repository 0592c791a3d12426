/*
 * MyBatis mapper for RPlatformServiceEntity built on the local BaseMapper, adding a query that
 * returns whole entities, not bare strings, for an app code.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RPlatformServiceEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RPlatformServiceMapper  extends  BaseMapper<RPlatformServiceEntity>{

    List<RPlatformServiceEntity> getServiceCodeByAppCode(@Param("appCode")String appCode);
}
