package com.tormeria.newreconciliation.server.service;

/**
 * 对账汇总
 */
public interface BillService {

    /**
     * 按昨日的订单和批次错账生成对账汇总
     */
    void calculateReconciliationDetails(String reconciliationBatch);

    /**
     * 按指定日期(yyyy-MM-dd)的订单和批次错账生成对账汇总
     */
    void calculateReconciliationDetails(String reconciliationBatch, String date);
}
