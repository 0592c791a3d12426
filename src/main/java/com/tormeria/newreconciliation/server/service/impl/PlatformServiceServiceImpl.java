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
     * Copies each service entity field by field into a response VO. The result is always success:
     * a null or empty lookup returns an empty list.
     */
    @Override
    public BaseResponse<List<QueryPlatformServiceListRespVO>> getServiceCodeByAppCode(@RequestParam String appCode) {

        List<QueryPlatformServiceListRespVO> PlatformByAppCode = new ArrayList<>();
        try {
            //根据appCode查询平台服务
            List<RPlatformServiceEntity> serviceCodeByAppCode = rPlatformServiceMapper.getServiceCodeByAppCode(appCode);

            if (serviceCodeByAppCode == null || serviceCodeByAppCode.isEmpty()){
                log.info("getServiceCodeByAppCode list = null");
                return BaseResponse.success(PlatformByAppCode);
            }

            for (RPlatformServiceEntity platformServiceEntity : serviceCodeByAppCode) {
                QueryPlatformServiceListRespVO queryPlatformServiceListRespVO = new QueryPlatformServiceListRespVO();
                BeanUtils.copyProperties(platformServiceEntity,queryPlatformServiceListRespVO);
                PlatformByAppCode.add(queryPlatformServiceListRespVO);
            }

        } catch (Exception e) {
            // The failure is logged at info level only, and the method still returns success with
            // the rows copied before the exception.
            log.info("getServiceCodeByAppCode error! {}", e);
        }

        return BaseResponse.success(PlatformByAppCode);

    }
}
