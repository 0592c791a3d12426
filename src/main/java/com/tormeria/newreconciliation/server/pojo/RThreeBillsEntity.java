/*
 * One third-party bill row. It holds the app, merchant and transaction identifiers with the trade
 * time, state and amounts (total, paid, due, poundage). Refund id, fee, state and time come next,
 * then attach text, pay type and channel, contrast fields, status and audit timestamps.
 */
package com.tormeria.newreconciliation.server.pojo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 第三方(微信、支付宝)账单 r_three_bills
 */
@Data
public class RThreeBillsEntity {

    private Long id;

    private String appCode;

    private String applyCode;

    private String appId;

    private String mchId;

    private String transactionId;

    private String mchOrderId;

    private Date tradeTime;

    private String tradeState;

    private BigDecimal totalFee;

    private BigDecimal payAmout;

    private BigDecimal shouldAmout;

    private String refundId;

    private BigDecimal refundFee;

    private String refundState;

    private Date refundTime;

    private BigDecimal poundage;

    private String attach;

    private String payType;

    private String payChannel;

    private String conteastState;

    private String contrastDate;

    private Integer status;

    private Date createTime;

    private Date updateTime;
}
