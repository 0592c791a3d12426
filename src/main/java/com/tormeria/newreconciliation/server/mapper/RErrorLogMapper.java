/*
 * MyBatis mapper for RErrorLogEntity built on the local BaseMapper, adding a batch insert, lookups
 * by batch number, and filtered queries that take request VOs directly.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RErrorLogEntity;
import com.tormeria.reconciliation.common.newreconciliation.ExportErrorBillInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.ExportErrorBillInfoRespVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryErrorBillListReqVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 日志表
 */
@Mapper
public interface RErrorLogMapper extends BaseMapper<RErrorLogEntity> {

    int insertList(@Param("list")List<RErrorLogEntity> list);

    List<RErrorLogEntity> getErrorBillByBatch(@Param("batchNumber")String batchNumber);

    /**
     * With a single unannotated object parameter, the statement reads the VO's fields by property
     * name.
     */
    List<RErrorLogEntity> getErrorBillByDetail(QueryErrorBillListReqVO queryErrorBillListReqVO);

    List<ExportErrorBillInfoRespVO> getErrorBillInfoList(ExportErrorBillInfoReqVO request);

    /**
     * Single-row result: MyBatis returns null when nothing matches and throws if several rows come
     * back.
     */
    RErrorLogEntity getErrorBillInfoByErrorBatch(@Param("errorBatchNumber") String errorBatchNumber);
}
