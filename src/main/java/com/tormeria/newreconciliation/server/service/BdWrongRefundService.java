/*
 * Asks for a refund of the order in BdRefundReq and answers with a BaseResponse whose data is a
 * String.
 */
package com.tormeria.newreconciliation.server.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.req.BdRefundReq;

/**
 * 错账退款
 */
public interface BdWrongRefundService {

    BaseResponse<String> bdRefund(BdRefundReq bdRefundReq);
}
