package com.tormeria.reconciliation.common.newreconciliation;

import lombok.Data;

/**
 * 管理端批次列表查询条件, 条件为空时不过滤
 */
@Data
public class QueryReconciliationListReqVO {

    private Integer pageNum;

    private Integer pageSize;

    private String batchNumber;

    /** 1 正常 2 异常 */
    private Integer status;

    /** 对账日期起 yyyyMMdd */
    private String startDate;

    /** 对账日期止 yyyyMMdd */
    private String endDate;
}
