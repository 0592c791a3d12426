/*
 * Holds one mismatch record. Batch and error-batch numbers, app code and bill date identify it. A
 * channel-prefixed group of columns and a platform-prefixed group let both sides of a discrepancy
 * sit in one row. The type, status and handling fields are integers, followed by remark, operator
 * and record text. Amounts are BigDecimal.
 */
package com.tormeria.newreconciliation.server.pojo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 差错账单 r_error_log
 */
@Data
public class RErrorLogEntity {

    private Long id;

    private String batchNumber;

    private String errorBatchNumber;

    private String appCode;

    /** 对账日期 yyyyMMdd */
    private String billDate;

    private String organName;

    private String workServiceCode;

    /** 1 三方-平台, 其它 HIS-平台 */
    private Integer bothSides;

    private Integer errorType;

    private Integer errorStatus;

    private Integer handling;

    private String payType;

    private String channelBillType;

    private String channelBillState;

    private String channelTradeType;

    private String channelTradeNo;

    private String channelOrderId;

    private Date channelTeadeTime;

    /**
     * The channel side has a poundage column, but the platform side has only a trade fee.
     */
    private BigDecimal channelTradeFee;

    private BigDecimal channelPoundage;

    private String platformBillType;

    private String platformBillState;

    private String platformOrderId;

    private String platformTradeNo;

    private BigDecimal platformTradeFee;

    private Date platformTradeTime;

    private String remake;

    private String userId;

    private String userName;

    private String record;

    private Date createTime;

    private Date updateTime;
}
