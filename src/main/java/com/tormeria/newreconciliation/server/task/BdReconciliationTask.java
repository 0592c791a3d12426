/*
 * Runs a daily reconciliation in a fixed order. It clears five Redis keys, then optionally pulls
 * His and channel orders for one day. It loads both sides for that day into Redis, compares them,
 * stores the wrong-account results under a batch number, and finally computes the reconciliation
 * details for that batch. run drives these steps on a schedule for the previous day, and
 * manuallyCompareBill drives the same steps for a chosen date. Every step delegates to an injected
 * service, and the batch number built at the start is handed to both of the last two steps so
 * their output shares one batch.
 */
package com.tormeria.newreconciliation.server.task;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.service.BillService;
import com.tormeria.newreconciliation.server.service.ChanneltemporaryOrderService;
import com.tormeria.newreconciliation.server.service.HistemporaryOrderService;
import com.tormeria.newreconciliation.server.service.RedisDataComparisonService;
import com.tormeria.newreconciliation.server.service.WrongAccountService;
import com.tormeria.newreconciliation.server.util.RedisUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @Classname BdReconciliationTask
 * @Description 每日对账任务类
 */
@Component
@EnableScheduling
@RequiredArgsConstructor
public class BdReconciliationTask {

    private static final Logger log = LoggerFactory.getLogger(BdReconciliationTask.class);

    private final BillService billService;

    private final ChanneltemporaryOrderService channeltemporaryOrderService;

    private final HistemporaryOrderService histemporaryOrderService;

    private final WrongAccountService wrongAccountService;

    private final RedisDataComparisonService redisDataComparisonService;

    private final RedisUtil redisUtil;


    /**
     * @return void
     * @Description 同步昨日His和channel所有订单
     **/
    public void syncYesterdayOrder() throws InterruptedException {

        // The His window runs from yesterday to today. DateUtil.now() is parsed back into a
        // date-time, moved back one day and formatted as yyyy-MM-dd, so the time of day is
        // dropped.
        histemporaryOrderService.getHisBillTheDay(
                DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()), -1)),
                DateUtil.today());

        // Channel bills are fetched by a single day string, the same yesterday value used as the
        // His start.
        channeltemporaryOrderService.getOneDayChannelBill(
                DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()), -1)));

        log.info("昨日所有订单以自动同步完成 完成时间 - >{}", JSON.toJSONString(DateUtil.now()));

    }

    /**
     * @return void
     * @Description 同步His和channel指定日期订单
     **/
    public void syncDateOrder(String date) throws InterruptedException {

        // The end date is the day after date, so the His window has the same one-day width as in
        // syncYesterdayOrder.
        histemporaryOrderService.getHisBillTheDay(date,
                DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(date), 1)));

        channeltemporaryOrderService.getOneDayChannelBill(date);

        log.info("{}所有订单以自动同步完成 完成时间 - >{}", date, JSON.toJSONString(DateUtil.now()));

    }

    /**
     * @return void
     * @Description 将His和Channel昨日订单数据放入redis缓存中计算
     **/
    public void miscalculation() {

        // Both His and channel data are loaded for yesterday before unionDataComparison is called.
        redisDataComparisonService.hisSet(
                DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()), -1)));

        redisDataComparisonService.channelSet(
                DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()), -1)));

        redisDataComparisonService.unionDataComparison();

        log.info("redis 昨日订单错帐数据计算完成 完成时间 - > {}", JSON.toJSONString(DateUtil.now()));
    }

    /**
     * @return void
     * @Description 将His和Channel指定日期订单数据放入redis缓存中计算
     **/
    public void miscalculation(String date) {

        // The steps run in the same order as the no-argument overload, but the caller's date
        // string is passed through unchanged.
        redisDataComparisonService.hisSet(date);

        redisDataComparisonService.channelSet(date);

        redisDataComparisonService.unionDataComparison();

        log.info("redis 昨日订单错帐数据计算完成 完成时间 - > {}", JSON.toJSONString(DateUtil.now()));
    }

    /**
     * @return void
     * @Description 将His和Channel 错帐数据入库
     **/
    public void wrongAccountDataStorage(String reconciliationBatch) {

        redisDataComparisonService.getUnionDataInsertWrongAccount(reconciliationBatch);
    }

    /**
     * @return void
     * @Description 将His和Channel 错帐数据入库
     **/
    public void wrongAccountDataStorage(String reconciliationBatch, String date) {

        // Unlike the one-argument overload, this also passes the date the comparison was run for.
        redisDataComparisonService.getUnionDataInsertWrongAccount(reconciliationBatch, date);
    }


    /**
     * @return void
     * @Description 计算对账明细
     **/
    public void calculateReconciliationRecords(String reconciliationBatch) {

        billService.calculateReconciliationDetails(reconciliationBatch);

    }


    /**
     * @return void
     * @Description 计算指定日期对账明细
     **/
    public void calculateReconciliationRecords(String reconciliationBatch, String date) {

        billService.calculateReconciliationDetails(reconciliationBatch, date);

    }

    /**
     * @return void
     * @Description 清空redis中差错数据
     **/
    private void removeRedisKey() {
        List<String> rediskey = new ArrayList<>();

        // The {111} prefix is a Redis Cluster hash tag, so all five keys hash to the same slot and
        // one multi-key delete can remove them together.
        rediskey.add("{111}:localSet");
        rediskey.add("{111}:outerSet");
        rediskey.add("{111}:union");
        rediskey.add("{111}:localDiff");
        rediskey.add("{111}:outerDiff");
        redisUtil.delete(rediskey);

    }

    /**
     * Spring cron with a seconds field fires at 09:00:00 every day. The batch number takes today's
     * date, while the orders processed are yesterday's.
     */
    @Scheduled(cron = "0 0 9 * * ?")
    public void run() throws InterruptedException {
        /*对账批次号规则 WX-yyyyMMdd-雪花ID*/
        String reconciliationBatch =
                "WX-" + DateUtil.format(DateUtil.parse(DateUtil.today()), "yyyyMMdd") + "-"
                    + IdUtil.getSnowflakeNextIdStr();
        log.info("===============================开始删除redisKey===============================");
        //先清除redis差错数据
        removeRedisKey();
        log.info("===============================redisKey删除完毕===============================");
        QueryWrapper<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityQueryWrapper =
                new QueryWrapper<>();
        // MyBatis-Plus like() matches trade_time containing yesterday's yyyy-MM-dd text anywhere,
        // so any stored time on that day counts.
        channelTemporaryOrderEntityQueryWrapper.like("trade_time", DateUtil
                .formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.now()), -1)));
        List<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityList =
                channeltemporaryOrderService.list(channelTemporaryOrderEntityQueryWrapper);
        // The sync is skipped when channel rows for yesterday already exist, so a rerun does not
        // fetch the day again. Only the channel table decides this; His data is not checked.
        if (CollectionUtil.isEmpty(channelTemporaryOrderEntityList)) {
            /*同步每日订单*/
            log.info("===============================开始同步每日订单===============================");
            syncYesterdayOrder();
            log.info("===============================每日订单同步完成===============================");
        }
        /*开始计算每日差错数据*/
        log.info("===============================开始计算差错数据在redis内计算===============================");
        // The Redis comparison and the later steps always run, whether or not a sync took place.
        miscalculation();
        log.info("===============================redis差错数据计算完成===============================");
        log.info("===============================开始处理差错数据===============================");
        wrongAccountDataStorage(reconciliationBatch);
        log.info("===============================差错数据处理完成===============================");

        /*计算每日对账列表*/
        log.info("===============================开始计算对账列表===============================");
        // This step uses the same reconciliationBatch as wrongAccountDataStorage, so both outputs
        // belong to one run.
        calculateReconciliationRecords(reconciliationBatch);
        log.info("===============================对账列表计算完成===============================");

    }

    /**
     * @return void
     * @Description 手动补录对账详细列表
     **/
    public void manuallyCompareBill(String date, Boolean syncOrderflag) throws InterruptedException {

        /*对账批次号规则 WX-yyyyMMdd-雪花ID*/
        String reconciliationBatch =
                "WX-" + DateUtil.format(DateUtil.offsetDay(DateUtil.parse(date), 1), "yyyyMMdd")
                    + "-" + IdUtil.getSnowflakeNextIdStr();
        // The batch date is date plus one day, which matches run, where a batch is named for the
        // day after the orders it covers. For a bill date D the batch reads WX-(D+1 as
        // yyyyMMdd)-snowflake id.
        log.info("===============================开始删除redisKey===============================");
        //先清除redis差错数据
        removeRedisKey();
        log.info("===============================redisKey删除完毕===============================");
        // syncOrderflag is a Boolean unboxed here, so null throws NullPointerException; false
        // skips the sync step.
        if (syncOrderflag) {
            /*同步每日订单*/
            log.info("===============================开始同步每日订单===============================");
            syncDateOrder(date);
            log.info("===============================每日订单同步完成===============================");
        }
        /*开始计算每日差错数据*/
        log.info("===============================开始计算差错数据在redis内计算===============================");
        miscalculation(date);
        log.info("===============================redis差错数据计算完成===============================");
        log.info("===============================开始处理差错数据===============================");
        wrongAccountDataStorage(reconciliationBatch, date);
        log.info("===============================差错数据处理完成===============================");

        /*计算每日对账列表*/
        log.info("===============================开始计算对账列表===============================");
        // This step uses the same batch as wrongAccountDataStorage above, and the same date as
        // every earlier step.
        calculateReconciliationRecords(reconciliationBatch, date);
        log.info("===============================对账列表计算完成===============================");

    }
}
