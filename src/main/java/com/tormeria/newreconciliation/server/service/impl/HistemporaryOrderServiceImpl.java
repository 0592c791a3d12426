/*
 * Pulls HIS orders for a date range and saves them, and reads a day's orders back through the
 * mapper. getHisBillTheDay takes the URL from the first request_configuration row and posts
 * {"startDate", "endDate"} as JSON text. It parses the reply into HistemporaryOrderReq and
 * batch-saves its checkFeeDataList as received, with no filtering or conversion. orderTransType
 * must therefore already arrive as 1 or 0 for BillServiceImpl to count it.
 */
package com.tormeria.newreconciliation.server.service.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.tormeria.newreconciliation.server.mapper.HistemporaryOrderMapper;
import com.tormeria.newreconciliation.server.mapper.RequestConfigurationMapper;
import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;
import com.tormeria.newreconciliation.server.req.HistemporaryOrderReq;
import com.tormeria.newreconciliation.server.service.HistemporaryOrderService;

import java.util.HashSet;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * HIS临时订单: 按 request_configuration.his_url 拉取并入库
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class HistemporaryOrderServiceImpl extends ServiceImpl<HistemporaryOrderMapper, HistemporaryOrderEntity>
        implements HistemporaryOrderService {

    private final RequestConfigurationMapper requestConfigurationMapper;

    @Override
    public void getHisBillTheDay(String startDate, String endDate) {
        // An empty configuration table makes get(0) throw IndexOutOfBoundsException.
        String hisUrl = requestConfigurationMapper.selectList(null).get(0).getHisUrl();
        JSONObject param = new JSONObject();
        param.put("startDate", startDate);
        param.put("endDate", endDate);
        String body = HttpUtil.post(hisUrl, param.toJSONString());
        List<HistemporaryOrderEntity> orders = JSON.parseObject(body, HistemporaryOrderReq.class).getCheckFeeDataList();
        // A null or empty list only logs and returns, so nothing is saved.
        if (orders == null || orders.isEmpty()) {
            log.info("his {} - {} 无订单", startDate, endDate);
            return;
        }
        // Rows are stored as parsed; nothing here removes orders saved by an earlier run for the
        // same range.
        saveBatch(orders);
        log.info("his {} - {} 订单入库 {} 条", startDate, endDate, orders.size());
    }

    @Override
    public HashSet<String> hisOrdersInsertRedis(String operDate) {
        // Only reads through the mapper's custom query and hands the set back unchanged.
        return baseMapper.selectConcatByOperDate(operDate);
    }
}
