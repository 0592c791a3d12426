/*
 * Marks one error bill of a batch as handled, saving who handled it and the note.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import lombok.Data;

/**
 * 处理差错账单
 */
@Data
public class UpdateErrorBillStatusReqVO {

    private String batchNumber;

    private String errorBatchNumber;

    private String userId;

    private String userName;

    private String record;
}
