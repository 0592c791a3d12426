/*
 * MyBatis mapper for BusinessTypeEntity; every query comes from the MyBatis-Plus BaseMapper, not
 * the local one.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.BusinessTypeEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BusinessTypeMapper extends com.baomidou.mybatisplus.core.mapper.BaseMapper<BusinessTypeEntity>  {
}
