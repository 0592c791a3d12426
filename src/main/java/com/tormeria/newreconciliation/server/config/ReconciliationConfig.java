/*
 * Binds three external properties, the platform app code, the payment bill URL and a token number,
 * into a Lombok bean with getters and setters; none has a default, so each must be configured for
 * startup.
 */
package com.tormeria.newreconciliation.server.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @Description:     配置
 */
@Data
@Component
public class ReconciliationConfig {

    @Value("${byh.platform.appCode}")
    private String appCode;

    @Value("${pay.bill.url}")
    private String payBillUrl;

    @Value("${byh.check.tokenNumber}")
    private Integer tokenNumber;
}
