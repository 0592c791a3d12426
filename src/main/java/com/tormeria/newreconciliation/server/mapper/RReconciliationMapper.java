/*
 * MyBatis mapper for RReconciliationEntity built on the local BaseMapper, adding a batch-number
 * lookup, list and export queries driven by request VOs, and a parameterless single-row query.
 */
package com.tormeria.newreconciliation.server.mapper;

import com.tormeria.newreconciliation.server.pojo.RReconciliationEntity;
import com.tormeria.reconciliation.common.newreconciliation.ExportReconciliationInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.ExportReconciliationInfoRespVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryReconciliationListReqVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryReconciliationListRespVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RReconciliationMapper extends BaseMapper<RReconciliationEntity> {

    RReconciliationEntity getReconciliationByBatch(@Param("batchNumber")String batchNumber);

    /**
     * The request VO is the sole parameter, so the statement reads its properties by name and maps
     * each row to a response VO.
     */
    List<QueryReconciliationListRespVO> queryReconciliationList(QueryReconciliationListReqVO request);

    List<ExportReconciliationInfoRespVO> getReconciliationInfoList(ExportReconciliationInfoReqVO request);

    /**
     * Takes no arguments; MyBatis returns null when no row matches and throws if several rows come
     * back.
     */
    RReconciliationEntity monitorBill();
}
