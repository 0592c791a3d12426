/*
 * One bill as the business platform returns it. It carries the pay side (tradeTime, orderAmount,
 * dealAmount) and the refund side (refundNo, refundTime, refundAmount). Times are Date here, while
 * ChannelBillVO keeps them as strings.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 业务平台返回的账单
 */
@Data
public class ServicePayBillVO {

    private Integer status;

    private String appCode;

    private String organName;

    private String workServiceCode;

    private String applyCode;

    private String paychannel;

    private Date tradeTime;

    private String outTradeNo;

    private String tradeStatus;

    private BigDecimal orderAmount;

    private BigDecimal dealAmount;

    private String refundNo;

    private String outRefundNo;

    private Date refundTime;

    private BigDecimal refundAmount;

    private String serviceCode;

    private String tradeNo;
}
