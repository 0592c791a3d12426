/*
 * Answers GET /platform/query_platform_info by passing the required appCode query parameter to
 * PlatformServiceService and returning its BaseResponse unchanged; the controller adds no checks
 * of its own.
 */
package com.tormeria.newreconciliation.server.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.service.PlatformServiceService;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 业务查询
 */
@RestController
@RequestMapping(value = "/platform", produces = "application/json;charset=UTF-8")
public class PlatformServiceController {

    @Autowired
    private PlatformServiceService platformServiceService;

    @ApiOperation("获取业务列表")
    @GetMapping("/query_platform_info")
    public BaseResponse getServiceCodeByAppCode(@RequestParam String appCode){
        return platformServiceService.getServiceCodeByAppCode(appCode);
    }
}
