/*
 * MyBatis mapper for RequestConfigurationEntity that exposes only the MyBatis-Plus generic CRUD
 * methods and declares none of its own.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RequestConfigurationEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RequestConfigurationMapper extends com.baomidou.mybatisplus.core.mapper.BaseMapper<RequestConfigurationEntity> {


}
