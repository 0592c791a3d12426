/*
 * Per-batch summary in two parallel groups, three-prefixed and server-prefixed. Each group has
 * total, pay and refund counts and fees, so the two sides compare field by field. batchNumber
 * matches the batch row's field.
 */
package com.tormeria.newreconciliation.server.pojo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 对账批次汇总 r_reconciliation_extend
 */
@Data
public class RReconciliationExtendEntity {

    private Long id;

    private String batchNumber;

    private Integer threeTotalNumber;

    private Integer threePayNumber;

    private Integer threeRefundNumber;

    private BigDecimal threeTotalFee;

    private BigDecimal threePayFee;

    private BigDecimal threeRefundFee;

    private Integer serverTotalNumber;

    private Integer serverPayNumber;

    private Integer serverRefundNumber;

    private BigDecimal serverTotalFee;

    private BigDecimal serverPayFee;

    private BigDecimal serverRefundFee;
}
