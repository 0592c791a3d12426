/*
 * One error-bill row of the list as sent to the client, with codes turned into labels: zxmz shows
 * as 在线问诊 and error type 8 as 金额不符.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 差错账单列表
 */
@Data
public class QueryErrorBillRespVO {

    private Long id;

    private String batchNumber;

    private String errorBatchNumber;

    /**
     * Stored as yyyyMMdd and sent as 2026-12-03.
     */
    private String billDate;

    private String organName;

    private String workServiceCode;

    /**
     * A String label such as HIS-平台, where the export uses an Integer.
     */
    private String bothSides;

    private String errorType;

    private Integer handling;

    private String channelBillType;

    private String channelTradeType;

    private String channelTradeNo;

    private BigDecimal channelTradeFee;

    private String platformTradeNo;

    private BigDecimal platformTradeFee;

    private String userName;

    private Date createTime;
}
