/*
 * Pulls one day's channel orders from a bank endpoint and saves them, and reads a day's orders
 * back through the mapper. getOneDayChannelBill takes the URL from the first request_configuration
 * row. It posts {"tradeDate": date} as JSON text and parses the reply into PaymentChannelReq.
 * Orders with pay way 702 are kept, their status rewritten to 1/0 and timestamped, then
 * batch-saved.
 */
package com.tormeria.newreconciliation.server.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.tormeria.newreconciliation.server.mapper.ChanneltemporaryOrderMapper;
import com.tormeria.newreconciliation.server.mapper.RequestConfigurationMapper;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.req.PaymentChannelReq;
import com.tormeria.newreconciliation.server.service.ChanneltemporaryOrderService;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 渠道临时订单: 按 request_configuration.bank_url 拉取并入库
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class ChanneltemporaryOrderServiceImpl extends ServiceImpl<ChanneltemporaryOrderMapper, ChanneltemporaryOrderEntity>
        implements ChanneltemporaryOrderService {

    /** 只有这种付款方式的订单参与对账 */
    private static final String PAY_WAY = "702";

    private final RequestConfigurationMapper requestConfigurationMapper;

    @Override
    public void getOneDayChannelBill(String date) {
        // Takes the first configuration row; an empty table makes get(0) throw
        // IndexOutOfBoundsException.
        String bankUrl = requestConfigurationMapper.selectList(null).get(0).getBankUrl();
        JSONObject param = new JSONObject();
        param.put("tradeDate", date);
        String body = HttpUtil.post(bankUrl, param.toJSONString());
        PaymentChannelReq channelReq = JSON.parseObject(body, PaymentChannelReq.class);
        // Both nesting levels are checked before streaming; on an empty reply the bank's resultMsg
        // is logged and nothing is saved.
        if (channelReq.getRecords() == null || channelReq.getRecords().getRecord() == null) {
            log.info("渠道 {} 无订单 {}", date, channelReq.getResultMsg());
            return;
        }
        // The filter runs before the map, so only 702 orders get their status rewritten. The
        // chained setters mutate the parsed objects in place and return them for collection.
        List<ChanneltemporaryOrderEntity> orders = channelReq.getRecords().getRecord().stream()
                .filter(order -> PAY_WAY.equals(order.getPayWay()))
                .map(order -> order.setTransStatus(transStatusCode(order.getTransStatus()))
                        .setCreateTime(DateUtil.date()).setUpdateTime(DateUtil.date()))
                .collect(Collectors.toList());
        // Nothing here removes rows saved by an earlier run for the same date, so repeated runs
        // add rows again.
        saveBatch(orders);
        log.info("渠道 {} 订单入库 {} 条", date, orders.size());
    }

    @Override
    public HashSet<String> ChannelOrdersInsertRedis(String tradeTime) {
        // Only reads through the mapper's custom query; doing anything further with the set is
        // left to the caller.
        return baseMapper.selectConcatByTradeTime(tradeTime);
    }

    /**
     * 支付 -> 1, 退款 -> 0, 其它原样保留
     */
    static String transStatusCode(String transStatus) {
        // An unmatched value, including null, is returned unchanged, and BillServiceImpl then
        // counts that order as neither payment nor refund.
        if ("支付".equals(transStatus)) {
            return "1";
        }
        if ("退款".equals(transStatus)) {
            return "0";
        }
        return transStatus;
    }
}
