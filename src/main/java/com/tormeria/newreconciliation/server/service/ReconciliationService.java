/*
 * Declares the reconciliation-batch operations: a filtered batch query returned as a map inside
 * BaseResponse, export support where getHead gives the header columns and getDataList the matching
 * rows, a lookup of the error bills of one batch number, and monitorBill, which returns a single
 * reconciliation entity rather than a response wrapper.
 */
package com.tormeria.newreconciliation.server.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.pojo.RReconciliationEntity;
import com.tormeria.reconciliation.common.newreconciliation.ExportReconciliationInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryReconciliationListReqVO;

import java.util.List;
import java.util.Map;

public interface ReconciliationService {


    /**
     * 查询所有对账批次
     * @param reconciliationListReqVO
     * @return
     */
    BaseResponse<Map<String, Object>> queryReconciliationList(QueryReconciliationListReqVO reconciliationListReqVO);

    /**
     * 设置头
     * @return
     */
    List<List<String>> getHead();

    /**
     * 获取导出数据
     * @param reconciliationInfoReqVO
     * @return
     */
    List<List<Object>> getDataList(ExportReconciliationInfoReqVO reconciliationInfoReqVO);



    /**
     * 根据对账批次号查询所有错误账单
     * @param batchNumber
     * @return
     */
    BaseResponse<Map<String, Object>> findErrorBilldetail(String batchNumber);

    /**
     * 获取当前监听的对账批次
     * @return
     */
    RReconciliationEntity monitorBill();
}
