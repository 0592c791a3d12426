/*
 * One platform service of an app code; an unknown app code gives an empty list.
 */
package com.tormeria.reconciliation.common.newreconciliation;

import lombok.Data;

/**
 * 平台服务
 */
@Data
public class QueryPlatformServiceListRespVO {

    private Long id;

    private String appCode;

    private String serviceName;

    private String bizSysSeq;

    private String getBillUrl;
}
