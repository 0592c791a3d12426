/*
 * Declares the steps for comparing HIS and channel orders held in Redis sets: loading each side
 * for a date, intersecting and uniting the sets, and writing the differing orders as wrong
 * accounts under a reconciliation batch number. Each writer has a form with and a form without an
 * explicit date. The HisDiffVo and ChannelDiffVo lists carry the one-sided orders to record.
 */
package com.tormeria.newreconciliation.server.service;

import com.tormeria.newreconciliation.server.vo.ChannelDiffVo;
import com.tormeria.newreconciliation.server.vo.HisDiffVo;

import java.util.List;

/**
 * HIS与渠道订单在redis中比对
 */
public interface RedisDataComparisonService {

    void hisSet(String operDate);

    void channelSet(String tradeTime);

    void calculateIntersectionData();

    void unionDataComparison();

    void getUnionDataInsertWrongAccount(String reconciliationBatchNumber);

    void getUnionDataInsertWrongAccount(String reconciliationBatchNumber, String date);

    void hisWrongAccountInsert(List<HisDiffVo> hisDiffVoList, String reconciliationBatchNumber);

    void hisWrongAccountInsert(List<HisDiffVo> hisDiffVoList, String reconciliationBatchNumber, String date);

    void channelWrongAccountInsert(List<ChannelDiffVo> channelDiffVos, String reconciliationBatchNumber);

    void channelWrongAccountInsert(List<ChannelDiffVo> channelDiffVos, String reconciliationBatchNumber, String date);
}
