/*
 * One row of the batch spreadsheet: the batch totals, then fee and count totals for the third
 * party, the server and His. The 26 exported columns follow these fields in order, ending with
 * hisRefundNumber.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 批次详情(导出的26列)
 */
@Data
public class ExportReconciliationInfoRespVO {

    private String billDate;

    private String batchNumber;

    /**
     * Exported as a label: 1 reads 正常 and 2 reads 异常.
     */
    private Integer status;

    private BigDecimal totalFee;

    private Integer totalNumber;

    private BigDecimal totalErrorFee;

    private Integer totalError;

    private Integer untreatedError;

    private BigDecimal threeTotalFee;

    private BigDecimal threePayFee;

    private BigDecimal threeRefundFee;

    private Integer threeTotalNumber;

    private Integer threePayNumber;

    private Integer threeRefundNumber;

    private BigDecimal serverTotalFee;

    private BigDecimal serverPayFee;

    private BigDecimal serverRefundFee;

    private Integer serverTotalNumber;

    private Integer serverPayNumber;

    private Integer serverRefundNumber;

    /**
     * A batch stored with no His totals exports zero here, as batch B1 shows.
     */
    private BigDecimal hisTotalFee;

    private BigDecimal hisPayFee;

    private BigDecimal hisRefundFee;

    private Integer hisTotalNumber;

    private Integer hisPayNumber;

    private Integer hisRefundNumber;
}
