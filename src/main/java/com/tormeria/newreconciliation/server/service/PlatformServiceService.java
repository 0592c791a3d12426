/*
 * Declares one lookup that returns, wrapped in BaseResponse, the platform service entries that
 * belong to an application code.
 */
package com.tormeria.newreconciliation.server.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.reconciliation.common.newreconciliation.QueryPlatformServiceListRespVO;

import java.util.List;

public interface PlatformServiceService {

    /**
     * 根据平台Code查询serviceCode
     * @param appCode
     * @return
     */
    BaseResponse<List<QueryPlatformServiceListRespVO>> getServiceCodeByAppCode(String appCode);


}
