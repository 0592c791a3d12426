/*
 * Builds one BillEntity summary row for a reconciliation batch and inserts it. For a date it loads
 * the HIS and channel orders whose time column matches that date, plus every wrong account of the
 * batch. It then sums the payment and refund amounts on each side through sum/orZero, counts
 * orders, and records the insert. Nothing here looks for an existing summary, so each call for a
 * batch inserts another row.
 */
package com.tormeria.newreconciliation.server.service.impl;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.tormeria.newreconciliation.server.mapper.BillMapper;
import com.tormeria.newreconciliation.server.mapper.ChanneltemporaryOrderMapper;
import com.tormeria.newreconciliation.server.mapper.HistemporaryOrderMapper;
import com.tormeria.newreconciliation.server.mapper.WrongAccountMapper;
import com.tormeria.newreconciliation.server.pojo.BillEntity;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.WrongAccountEntity;
import com.tormeria.newreconciliation.server.service.BillService;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 对账汇总: 一个批次一行 bill, 由当日HIS与渠道订单及该批次的错账算出
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class BillServiceImpl implements BillService {

    private final HistemporaryOrderMapper histemporaryOrderMapper;

    private final ChanneltemporaryOrderMapper channeltemporaryOrderMapper;

    private final WrongAccountMapper wrongAccountMapper;

    private final BillMapper billMapper;

    @Override
    public void calculateReconciliationDetails(String reconciliationBatch) {
        // hutool formatDate yields yyyy-MM-dd, the same text form the like() filters below look
        // for.
        calculateReconciliationDetails(reconciliationBatch, DateUtil.formatDate(DateUtil.yesterday()));
    }

    @Override
    public void calculateReconciliationDetails(String reconciliationBatch, String date) {
        // QueryWrapper.like wraps the value as %date%, so every row whose oper_date text contains
        // the date is picked up, which covers the whole day.
        List<HistemporaryOrderEntity> hisOrders = histemporaryOrderMapper.selectList(
                new QueryWrapper<HistemporaryOrderEntity>().like("oper_date", date));
        List<ChanneltemporaryOrderEntity> channelOrders = channeltemporaryOrderMapper.selectList(
                new QueryWrapper<ChanneltemporaryOrderEntity>().like("trade_time", date));
        // Wrong accounts are selected by batch only, not by date, so the batch number alone
        // decides which errors count.
        List<WrongAccountEntity> wrongAccounts = wrongAccountMapper.selectList(
                new QueryWrapper<WrongAccountEntity>().eq("batch_number", reconciliationBatch));

        // Null or unexpected type values match neither predicate. With three HIS orders, one of
        // them null-typed, the total count is 3 but the pay and refund counts add up to 2.
        Predicate<HistemporaryOrderEntity> hisPay = order -> Integer.valueOf(1).equals(order.getOrderTransType());
        Predicate<HistemporaryOrderEntity> hisRefund = order -> Integer.valueOf(0).equals(order.getOrderTransType());
        // Channel status is text; "1" and "0" exist because
        // ChanneltemporaryOrderServiceImpl.transStatusCode rewrites the original status words, and
        // any other status counts in neither group.
        Predicate<ChanneltemporaryOrderEntity> channelPay = order -> "1".equals(order.getTransStatus());
        Predicate<ChanneltemporaryOrderEntity> channelRefund = order -> "0".equals(order.getTransStatus());

        BigDecimal hisPayAmount = sum(hisOrders, hisPay, HistemporaryOrderEntity::getMoney);
        BigDecimal hisRefundAmount = sum(hisOrders, hisRefund, HistemporaryOrderEntity::getMoney);
        BigDecimal channelPayAmount = sum(channelOrders, channelPay, ChanneltemporaryOrderEntity::getAmt);
        BigDecimal channelRefundAmount = sum(channelOrders, channelRefund, ChanneltemporaryOrderEntity::getAmt);
        // Net channel amount is pay minus refund, for example 100.00 - 30.00 = 70.00. It feeds
        // both reconciliationAmount and totalChannelTransactionAmount.
        BigDecimal channelTransactionAmount = channelPayAmount.subtract(channelRefundAmount);
        // 每笔错账的差错金额为渠道与HIS交易金额之差, 一边缺失按0计
        BigDecimal wrongAmount = sum(wrongAccounts, wrongAccount -> true, wrongAccount ->
                orZero(wrongAccount.getChannelTransactionAmount()).subtract(orZero(wrongAccount.getHisTransactionAmount())).abs());
        // Only the exact status text 待处理 counts as unprocessed. In wrongAmount above, abs() keeps
        // each difference non-negative so they add instead of cancelling: channel 50 vs HIS 25
        // plus channel 20 vs no HIS amount gives 25 + 20 = 45.
        long unprocessed = wrongAccounts.stream().filter(wrongAccount -> "待处理".equals(wrongAccount.getProcessingStatus())).count();

        // The result is 正常 only when the batch has no wrong accounts at all, whatever the amounts.
        // Counts are stored as strings through Convert.toStr. reconciliationQuantity uses every
        // channel order, including those of neither type.
        BillEntity bill = new BillEntity()
                .setCreateTime(DateUtil.date())
                .setUpdateTime(DateUtil.date())
                .setBatchNumber(reconciliationBatch)
                .setReconciliationResults(wrongAccounts.isEmpty() ? "正常" : "异常")
                .setReconciliationAmount(channelTransactionAmount)
                .setReconciliationQuantity(Convert.toStr(channelOrders.size()))
                .setWrongAccount(wrongAmount)
                .setWrongAccountQuantity(Convert.toStr(wrongAccounts.size()))
                .setReconciliationChannel("HIS-渠道")
                .setUnprocessedNumber(Convert.toStr(unprocessed))
                .setTotalChannelTransactionAmount(channelTransactionAmount)
                .setTotalAmountChannelPayment(channelPayAmount)
                .setTotalAmountChannelRefund(channelRefundAmount)
                .setTotalAmountHisTransaction(hisPayAmount.subtract(hisRefundAmount))
                .setTotalAmountPaidHis(hisPayAmount)
                .setTotalAmountHisRefund(hisRefundAmount)
                .setTotalOrdersHisTransactions(Convert.toStr(hisOrders.size()))
                .setTotalNumberHisPaymentOrders(Convert.toStr(hisOrders.stream().filter(hisPay).count()))
                .setTotalNumberHisRefundOrders(Convert.toStr(hisOrders.stream().filter(hisRefund).count()))
                .setTotalNumberChannelTransactions(Convert.toStr(channelOrders.size()))
                .setTotalNumberChannelPaymentOrders(Convert.toStr(channelOrders.stream().filter(channelPay).count()))
                .setTotalNumberChannelRefundOrders(Convert.toStr(channelOrders.stream().filter(channelRefund).count()));
        billMapper.insert(bill);
        log.info("批次{}对账汇总入库完成", reconciliationBatch);
    }

    /**
     * Filters, maps to an amount, turns null into zero, then adds from BigDecimal.ZERO, so an
     * empty or fully filtered list gives 0. For example, amounts 10.50, null and 2.00 give 12.50.
     */
    private static <T> BigDecimal sum(List<T> list, Predicate<T> filter, Function<T, BigDecimal> amount) {
        return list.stream().filter(filter).map(amount).map(BillServiceImpl::orZero).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Lets null amounts add as zero, both in sum and in the wrong-amount difference.
     */
    private static BigDecimal orZero(BigDecimal amount) {
        return amount == null ? BigDecimal.ZERO : amount;
    }
}
