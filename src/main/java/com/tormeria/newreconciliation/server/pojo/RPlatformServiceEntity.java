/*
 * One platform service row for an appCode, with its service name, business code and bill URL.
 */
package com.tormeria.newreconciliation.server.pojo;

import lombok.Data;

/**
 * 平台服务 r_platform_service
 */
@Data
public class RPlatformServiceEntity {

    private Long id;

    private String appCode;

    private String serviceName;

    /** 业务服务code */
    private String bizSysSeq;

    /** 业务账单下载地址 */
    private String getBillUrl;
}
