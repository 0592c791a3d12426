/*
 * Paging and optional filters for the error-bill list. Filters combine, so batch E1 with handling
 * 1 returns only E1's two unhandled bills.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import lombok.Data;

/**
 * 差错账单列表查询条件, 条件为空时不过滤
 */
@Data
public class QueryErrorBillListReqVO {

    private Integer pageNum;

    private Integer pageSize;

    private String batchNumber;

    private Integer errorType;

    /** 1 待处理 2 已处理 */
    private Integer handling;

    /** 对账日期起 yyyyMMdd */
    private String startDate;

    /** 对账日期止 yyyyMMdd */
    private String endDate;
}
