/*
 * MyBatis mapper for RThreeBillsEntity built on the local BaseMapper, adding batch insert and
 * update, deletion by bill date, and lookups by date or by a list of trade numbers.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RThreeBillsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RThreeBillsMapper extends BaseMapper<RThreeBillsEntity> {

    int insertList(@Param("list")List<RThreeBillsEntity> list);

    int updateBatch(@Param("list") List<RThreeBillsEntity> list);

    /**
     * Unlike the business-bill mapper's delBillByDate, this takes only the date, with no app code.
     */
    int delBillByDate(@Param("billDate")String billDate);

    List<RThreeBillsEntity> getThreeBillByDate(@Param("billDate")String billDate, @Param("appCode")String appCode, @Param("conteastState")String conteastState);

    List<RThreeBillsEntity>  getThreeBillByTradeNo(@Param("list") List<String> list, String appCode);
}
