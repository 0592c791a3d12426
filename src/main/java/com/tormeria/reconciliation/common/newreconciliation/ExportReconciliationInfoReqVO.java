/*
 * Carries the batch numbers whose details are exported as a spreadsheet.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.util.List;

import lombok.Data;

/**
 * 导出批次
 */
@Data
public class ExportReconciliationInfoReqVO {

    private List<String> batchNumberList;
}
