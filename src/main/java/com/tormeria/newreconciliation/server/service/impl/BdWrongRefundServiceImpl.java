/*
 * Refunds a channel order by looking up its stored temporary record by business order number,
 * copying the card number, order number and amount into a refund request, and posting that request
 * as JSON to a fixed refund endpoint. The remote response body is passed back to the caller as a
 * success.
 */
package com.tormeria.newreconciliation.server.service.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.mapper.ChanneltemporaryOrderMapper;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.req.BdRefundReq;
import com.tormeria.newreconciliation.server.req.HisRefundReq;
import com.tormeria.newreconciliation.server.service.BdWrongRefundService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BdWrongRefundServiceImpl implements BdWrongRefundService {
    private static final Logger log = LogManager.getLogger(BdWrongRefundServiceImpl.class);
    @Autowired
    ChanneltemporaryOrderMapper channeltemporaryOrderMapper;
    @Override
    public BaseResponse<String> bdRefund(BdRefundReq bdRefundReq) {
        QueryWrapper<ChanneltemporaryOrderEntity> orderEntityQueryWrapper = new QueryWrapper<>();
        orderEntityQueryWrapper.eq("business_order_no",bdRefundReq.getOrderNo());
        List<ChanneltemporaryOrderEntity> channeltemporaryOrderEntities = channeltemporaryOrderMapper.selectList(orderEntityQueryWrapper);
        // An empty result ends here with an error response, and no HTTP call is made.
        if(channeltemporaryOrderEntities.size()==0){
            return BaseResponse.error("渠道暂无当前订单 无法退款");
        }
        HisRefundReq hisRefundReq = new HisRefundReq();
        // Only the first row is used when several share the order number, and the query sets no
        // ordering.
        hisRefundReq.setCardNo(channeltemporaryOrderEntities.get(0).getCardNo());
        hisRefundReq.setOutTradeNo(channeltemporaryOrderEntities.get(0).getBusinessOrderNo());
        // The stored amount is sent unchanged, so the full order amount is requested.
        hisRefundReq.setTotalFee(channeltemporaryOrderEntities.get(0).getAmt());
        // The call is synchronous, and nothing here catches a connection failure.
        String post = HttpUtil.post("http://10.10.11.43:9097/bdPay/refund", JSON.toJSONString(hisRefundReq));
        // Any body the endpoint returns is wrapped as success, whatever outcome it reports.
        return BaseResponse.success(post);
    }
}
