/*
 * One page of error-log rows plus paging figures; the long fields read 0 when never set.
 */
package com.tormeria.newreconciliation.server.vo;

import com.tormeria.newreconciliation.server.res.ErrorBillingRes;

import java.util.List;

import lombok.Data;

/**
 * 差错记录分页
 */
@Data
public class ErrorBillingResVo {

    private List<ErrorBillingRes> errorBillingResList;

    private long total;

    private long current;

    private long size;

    private long pages;
}
