/*
 * Contract for wrong-account records. It extends MyBatis-Plus IService over WrongAccountEntity, so
 * generic CRUD is inherited. It adds mismatch classification from both sides' orders, paged
 * error-log and batch-detail listing, single-record detail, status change, export into a servlet
 * response, and running totals. Request objects carry paging and filters, and VO types carry the
 * paged results back.
 */
package com.tormeria.newreconciliation.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.WrongAccountEntity;
import com.tormeria.newreconciliation.server.req.AbnormalReconciliationDetailsReq;
import com.tormeria.newreconciliation.server.req.ErrorBillingReq;
import com.tormeria.newreconciliation.server.req.ModifyErrorStatusReq;
import com.tormeria.newreconciliation.server.vo.AbnormalReconciliationDetailsVo;
import com.tormeria.newreconciliation.server.vo.CumulativePendingErrorsVo;
import com.tormeria.newreconciliation.server.vo.ErrorBillingResVo;
import com.tormeria.newreconciliation.server.vo.ErrorDetailsVo;
import com.tormeria.newreconciliation.server.vo.OrderNoListVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * 错账
 */
public interface WrongAccountService extends IService<WrongAccountEntity> {

    /**
     * The HIS list and channel list both concern the same orderNo within
     * reconciliationBatchNumber, and the result comes back as a String rather than a code object.
     */
    String WrongAccountTypeCalculate(List<HistemporaryOrderEntity> hisTemporaryOrderEntityList,
            List<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityList, String reconciliationBatchNumber, String orderNo);

    ErrorBillingResVo getErrorLog(ErrorBillingReq errorBillingReq);

    ErrorDetailsVo getErrorDetails(String orderNo);

    AbnormalReconciliationDetailsVo getListOfErrorsDetails(AbnormalReconciliationDetailsReq abnormalReconciliationDetailsReq);

    Integer modifyErrorStatus(ModifyErrorStatusReq modifyErrorStatusReq);

    /**
     * Writes its output through the given response rather than returning it, so the caller passes
     * in the live servlet response.
     */
    void ExportErrorRecords(OrderNoListVo orderNoListVo, HttpServletResponse response);

    CumulativePendingErrorsVo getCumulativePendingErrors();
}
