/*
 * MyBatis mapper for RBusinessBillsEntity built on the local BaseMapper, adding batch insert and
 * update, deletion by date, and lookups by date, code list, trade number and refund id.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RBusinessBillsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 内部流水账
 */
@Mapper
public interface RBusinessBillsMapper extends BaseMapper<RBusinessBillsEntity> {

    /**
     * The list is bound as "list" for the statement to iterate; the int is the affected-row count.
     */
    int insertList(@Param("list")List<RBusinessBillsEntity> list);

    int updateBatch(@Param("list") List<RBusinessBillsEntity> list);

    List<String> getApplyCodeByDate(@Param("contrastDate")String contrastDate,@Param("appCode")String appCode);

    int delBillByDate(@Param("billDate")String billDate,@Param("appCode")String appCode);

    List<RBusinessBillsEntity> getBusinessBillByDate(@Param("billDate")String billDate,@Param("appCode")String appCode,@Param("conteastState")String conteastState);

    List<RBusinessBillsEntity> getBusinessBillByList(@Param("list")List<String> list,Integer state);

    List<RBusinessBillsEntity> getBusinessBillByTradeNo(@Param("tradeNo")String tradeNo);

    List<RBusinessBillsEntity> getBusinessBillByRefundId(@Param("refundId")String refundId);


}
