/*
 * Looks up the platform service entries of an application code through RPlatformServiceMapper and
 * returns them as response VOs wrapped in BaseResponse. The single method reads the mapper's
 * entity list, converts each entry with Spring's BeanUtils, and collects the copies in one list
 * that both success paths return.
 */
package com.tormeria.newreconciliation.server.service.impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.mapper.RPlatformServiceMapper;
import com.tormeria.newreconciliation.server.pojo.RPlatformServiceEntity;
import com.tormeria.newreconciliation.server.service.PlatformServiceService;
import com.tormeria.reconciliation.common.newreconciliation.QueryPlatformServiceListRespVO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestParam;

@Service
public class PlatformServiceServiceImpl implements PlatformServiceService {
    private static final Logger log = LoggerFactory.getLogger(PlatformServiceServiceImpl.class);

    @Autowired
    private RPlatformServiceMapper rPlatformServiceMapper;

    /**
     * Copies each service entity field by field into a response VO. A null or empty lookup returns
     * success with an empty list; a failure returns the error response.
     */
    @Override
    public BaseResponse<List<QueryPlatformServiceListRespVO>> getServiceCodeByAppCode(@RequestParam String appCode) {

        // Created before the try so the early empty return and the final return hand back the same
        // list instance.
        List<QueryPlatformServiceListRespVO> platformByAppCode = new ArrayList<>();
        try {
            //根据appCode查询平台服务
            List<RPlatformServiceEntity> serviceCodeByAppCode = rPlatformServiceMapper.getServiceCodeByAppCode(appCode);

            // Both a null and an empty mapper result are checked, so neither reaches the loop.
            if (serviceCodeByAppCode == null || serviceCodeByAppCode.isEmpty()){
                log.info("getServiceCodeByAppCode list = null");
                return BaseResponse.success(platformByAppCode);
            }

            for (RPlatformServiceEntity platformServiceEntity : serviceCodeByAppCode) {
                QueryPlatformServiceListRespVO queryPlatformServiceListRespVO = new QueryPlatformServiceListRespVO();
                // Properties are matched by name and assignable type, and VO properties without a
                // matching source stay at their defaults.
                BeanUtils.copyProperties(platformServiceEntity,queryPlatformServiceListRespVO);
                platformByAppCode.add(queryPlatformServiceListRespVO);
            }

        } catch (Exception e) {
            // A failure partway through the loop discards the entries copied so far, because only
            // the error response is returned.
            log.error("getServiceCodeByAppCode error!", e);
            return BaseResponse.error("getServiceCodeByAppCode error!");
        }

        return BaseResponse.success(platformByAppCode);

    }
}
