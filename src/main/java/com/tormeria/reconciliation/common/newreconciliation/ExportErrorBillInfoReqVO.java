/*
 * Carries the ids of the error bills chosen for spreadsheet export.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.util.List;

import lombok.Data;

/**
 * 导出差错账单
 */
@Data
public class ExportErrorBillInfoReqVO {

    private List<Long> idList;
}
