/*
 * Sends obj to url through the injected RestTemplate and returns the reply body as a String, so
 * any parsing is left to the caller.
 */
package com.tormeria.newreconciliation.server.operation.ready;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 以JSON请求体POST下载账单, 返回应答原文
 */
@Component
public class HttpGetBill {

    @Autowired
    private RestTemplate restTemplate;

    public String doPost(String url, Object obj) {
        return restTemplate.postForObject(url, obj, String.class);
    }
}
