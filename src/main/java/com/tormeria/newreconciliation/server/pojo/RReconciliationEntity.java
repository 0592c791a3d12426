/*
 * One reconciliation batch row. It holds the batch number and app, the bill date, and a start/end
 * time window. It also has counts and amounts for all, paid, refunded and error transactions, the
 * untreated error figures, and a status.
 */
package com.tormeria.newreconciliation.server.pojo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 对账批次 r_reconciliation
 */
@Data
public class RReconciliationEntity {

    private Long id;

    private String batchNumber;

    private String appCode;

    /** 对账日期 yyyyMMdd */
    private String billDate;

    private Date startBillDate;

    private Date endBillDate;

    private Integer totalNumber;

    private BigDecimal totalFee;

    private Integer payNumber;

    private Integer refundNumber;

    private Integer totalError;

    private BigDecimal totalErrorFee;

    private Integer untreatedError;

    private BigDecimal untreatedErrorFee;

    /** 1 正常 2 异常 */
    private Integer status;

    private Date createTime;

    private Date updateTime;
}
