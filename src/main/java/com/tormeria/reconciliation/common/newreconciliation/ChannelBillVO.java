/*
 * Holds one third-party bill record as the payment center returns it: trade and refund
 * identifiers, BigDecimal amounts, and states and times kept as plain strings. Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 支付中心返回的第三方账单
 */
@Data
public class ChannelBillVO {

    /**
     * A string, unlike the Date times of ServicePayBillVO.
     */
    private String tradeTime;

    private String transactionId;

    private BigDecimal totalFee;

    private String refundId;

    private BigDecimal refundFee;

    private BigDecimal poundage;

    private String attach;

    private String tradeState;

    private String appId;

    private String refundState;

    private String refundTime;

    private String payType;

    private String mchOrderId;

    private String contrastState;

    private String contrastDate;

    private String applyCode;

    private String payChannel;

    private BigDecimal payAmount;

    private BigDecimal shouldAmount;

    private String mchId;
}
