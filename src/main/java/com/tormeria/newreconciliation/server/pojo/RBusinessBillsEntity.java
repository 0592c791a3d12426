/*
 * Holds one business-platform bill row. It covers the trade identifiers, time and status on the
 * payment side, the refund number, time and amount on the refund side, and the contrast state and
 * date. It also carries a status and audit timestamps. Lombok @Data supplies the accessors.
 */
package com.tormeria.newreconciliation.server.pojo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 业务平台账单 r_business_bills
 */
@Data
public class RBusinessBillsEntity {

    private Long id;

    private String appCode;

    private String organName;

    private String serviceCode;

    private String workServiceCode;

    private String applyCode;

    private String payChannel;

    private String tradeNo;

    private String outTradeNo;

    private Date tradeTime;

    private String tradeStatus;

    private BigDecimal orderAmount;

    private BigDecimal dealAmount;

    private String refundNo;

    private String outRefundNo;

    private Date refundTime;

    private BigDecimal refundAmount;

    /** PayServerEnum */
    private Integer status;

    private String conteastState;

    private String contrastDate;

    private Date createTime;

    private Date updateTime;
}
