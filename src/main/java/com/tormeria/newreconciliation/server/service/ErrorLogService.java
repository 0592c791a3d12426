/*
 * Declares the error-record operations: a filtered query returned as a map inside BaseResponse, an
 * export made of header columns from getHead and data rows from getDataList, marking one error as
 * handled, and loading one error by its error batch number. getDataList also receives the servlet
 * response and may throw IOException.
 */
package com.tormeria.newreconciliation.server.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.reconciliation.common.newreconciliation.ExportErrorBillInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryErrorBillListReqVO;
import com.tormeria.reconciliation.common.newreconciliation.UpdateErrorBillStatusReqVO;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface ErrorLogService {

    /**
     * 查询所有对平台流水差错数据
     * @param errorBillListReqVO
     * @return
     */
    BaseResponse<Map<String, Object>> queryErrorBillList(QueryErrorBillListReqVO errorBillListReqVO);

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
    List<List<Object>> getDataList(ExportErrorBillInfoReqVO reconciliationInfoReqVO, HttpServletResponse response) throws IOException;


    /**
     * 更新差错
     * @param updateErrorBillStatusReqVO
     * @return
     */
    BaseResponse updateErrorBillStatus(UpdateErrorBillStatusReqVO updateErrorBillStatusReqVO);


    /**
     * 根据差错批次号查询差错信息
     * @param errorBatchNumber
     * @return
     */
    BaseResponse getErrorBillInfo(String errorBatchNumber);

}
