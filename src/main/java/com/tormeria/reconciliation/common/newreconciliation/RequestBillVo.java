/*
 * Asks the payment center for one day's third-party bill for an applyCode and payment channel.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import lombok.Data;

/**
 * 第三方账单下载请求
 */
@Data
public class RequestBillVo {

    private String applyCode;

    /** yyyyMMdd */
    private String billDate;

    /** WECHAT / ALIPAY */
    private String payChannel;
}
