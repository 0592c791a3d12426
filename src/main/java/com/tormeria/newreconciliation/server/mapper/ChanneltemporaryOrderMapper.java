/*
 * MyBatis mapper for ChanneltemporaryOrderEntity that adds one string-set query to the
 * MyBatis-Plus CRUD methods.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;

import java.util.HashSet;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ChanneltemporaryOrderMapper extends com.baomidou.mybatisplus.core.mapper.BaseMapper<ChanneltemporaryOrderEntity> {

    /**
     * Results land in a HashSet, so duplicate strings collapse into one and row order is lost.
     */
    HashSet<String> selectConcatByTradeTime(@Param("tradeTime")  String tradeTime);

}
