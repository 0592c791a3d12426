package com.tormeria.newreconciliation.server.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;

import java.util.HashSet;

/**
 * 渠道临时订单
 */
public interface ChanneltemporaryOrderService extends IService<ChanneltemporaryOrderEntity> {

    /**
     * 从银行拉取指定日期(yyyy-MM-dd)的订单, 只保留702付款方式并入库
     */
    void getOneDayChannelBill(String date);

    /**
     * 指定日期的渠道订单, 每条为 "业务订单号,金额,交易状态"
     */
    HashSet<String> ChannelOrdersInsertRedis(String tradeTime);
}
