/*
 * One page of abnormal detail rows with total, current page, page size and page count as primitive
 * longs that default to 0.
 */
package com.tormeria.newreconciliation.server.vo;

import com.tormeria.newreconciliation.server.res.AbnormalReconciliationDetailsRes;

import java.util.List;

import lombok.Data;

/**
 * 异常对账明细分页
 */
@Data
public class AbnormalReconciliationDetailsVo {

    private List<AbnormalReconciliationDetailsRes> errorBillingResList;

    private long total;

    private long current;

    private long size;

    private long pages;
}
