/*
 * MyBatis mapper for BillEntity records, using only the generic CRUD methods inherited from
 * MyBatis-Plus.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.BillEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface  BillMapper extends com.baomidou.mybatisplus.core.mapper.BaseMapper<BillEntity> {
}
