/*
 * Asks a business platform for the bills of one app and service between two times.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import java.util.Date;

import lombok.Data;

/**
 * 业务账单下载请求
 */
@Data
public class ReqServiceBillVO {

    private Date startTime;

    private Date endTime;

    private String appCode;

    private String workServiceCode;
}
