/*
 * MyBatis mapper for RHisBillsEntity built on the local BaseMapper, adding one query that lists
 * the records for a bill date.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RHisBillsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

//Hisdao
@Mapper
public interface RHisBillsMapper extends BaseMapper<RHisBillsEntity> {

    List<RHisBillsEntity> getHisBillByDate(@Param("billDate")String billDate);
}
