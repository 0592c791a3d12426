/*
 * Counts sent beside the batch and error-bill lists, for example 4 error bills of which 3 are
 * unhandled.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import lombok.Data;

/**
 * 列表统计信息
 */
@Data
public class StatisticsRespVO {

    private Integer batchTotalNumber;

    private Integer untreatedErrorBatchTotalNumber;

    private Integer errorBatchTotalNumber;

    private Integer errorBillTotalNumber;

    private Integer untreatedErrorTotalNumber;
}
