/*
 * One batch of the admin list: order and error counts with their fees. billDate is sent as
 * 2026-12-02, and status is 1 for normal or 2 for abnormal.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 管理端批次列表
 */
@Data
public class QueryReconciliationListRespVO {

    private String batchNumber;

    private String appCode;

    private String billDate;

    private Integer totalNumber;

    private BigDecimal totalFee;

    private Integer payNumber;

    private Integer refundNumber;

    private Integer totalError;

    private BigDecimal totalErrorFee;

    private Integer untreatedError;

    private BigDecimal untreatedErrorFee;

    private Integer status;

    private Date createTime;
}
