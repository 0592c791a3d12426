/*
 * MyBatis mapper for WrongAccountEntity, using only the MyBatis-Plus generic CRUD methods with no
 * extra queries.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.WrongAccountEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface WrongAccountMapper extends com.baomidou.mybatisplus.core.mapper.BaseMapper<WrongAccountEntity> {

}
