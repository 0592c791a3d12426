/*
 * One row of the error-bill spreadsheet. When ErrorLogControllerTest reads the export back, its 21
 * columns follow these fields in order, from billDate to userName.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 差错账单(导出的21列)
 */
@Data
public class ExportErrorBillInfoRespVO {

    private String billDate;

    private String batchNumber;

    private String errorBatchNumber;

    /**
     * An Integer code here that the export writes as a label: both_sides 1 reads 三方-平台 and 2 reads
     * HIS-平台.
     */
    private Integer bothSides;

    private String channelBillType;

    private String workServiceCode;

    private Integer errorType;

    private Integer handling;

    private String channelOrderId;

    private String channelTradeNo;

    private String channelRefundNo;

    private Date channelTeadeTime;

    private String channelTradeType;

    private BigDecimal channelTradeFee;

    private String platformOrderId;

    private String platformTradeNo;

    private String platformRefundNo;

    private Date platformTradeTime;

    private String platformBillState;

    private BigDecimal platformTradeFee;

    private String userName;
}
