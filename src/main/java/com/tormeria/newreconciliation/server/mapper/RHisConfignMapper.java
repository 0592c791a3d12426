/*
 * MyBatis mapper for RHisConfignEntity built on the local BaseMapper; its one extra query returns
 * a list of name strings for an app code.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RHisConfignEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RHisConfignMapper extends BaseMapper<RHisConfignEntity> {

    List<String> getHisOrganNameByAppCode(@Param("appCode")String appCode);
}
