package com.tormeria.newreconciliation.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;

import java.util.HashSet;

/**
 * HIS临时订单
 */
public interface HistemporaryOrderService extends IService<HistemporaryOrderEntity> {

    /**
     * 从HIS拉取 [startDate, endDate) 的订单并入库, 日期格式 yyyy-MM-dd
     */
    void getHisBillTheDay(String startDate, String endDate);

    /**
     * 指定日期的HIS订单, 每条为 "订单号,金额,交易类型"
     */
    HashSet<String> hisOrdersInsertRedis(String operDate);
}
