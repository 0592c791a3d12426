/*
 * MyBatis mapper for HistemporaryOrderEntity that adds one date-keyed string-set query to the
 * MyBatis-Plus CRUD methods.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;

import java.util.HashSet;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HistemporaryOrderMapper extends com.baomidou.mybatisplus.core.mapper.BaseMapper<HistemporaryOrderEntity> {

    /**
     * Because the return type is HashSet, duplicate values collapse and no order is kept.
     */
    HashSet<String> selectConcatByOperDate(@Param("operDate") String operDate);
}
