/*
 * Runs a scheduled reconciliation for one bill date and the configured app code. It first inserts
 * a reconciliation batch record, then hands the date and app code to three stages in order: data
 * preparation, checking and statistics. The batch number returned by createBatch links the
 * inserted record to the check and statistics stages.
 */
package com.tormeria.newreconciliation.server.task;

import com.tormeria.newreconciliation.server.config.ReconciliationConfig;
import com.tormeria.newreconciliation.server.mapper.RReconciliationMapper;
import com.tormeria.newreconciliation.server.operation.checkdata.ServerCheckData;
import com.tormeria.newreconciliation.server.operation.ready.DataReady;
import com.tormeria.newreconciliation.server.operation.ready.DataStatistics;
import com.tormeria.newreconciliation.server.pojo.RReconciliationEntity;
import com.tormeria.newreconciliation.server.util.DateUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @Classname ReconciliationTask
 * @Description 每日对账任务类
 */
@Component
@EnableScheduling
public class ReconciliationTask {

    private static final Logger log = LoggerFactory.getLogger(ReconciliationTask.class);

    /**
     * Collaborators are field-injected by Spring, so they stay null if the class is built with new
     * outside the container.
     */
    @Autowired
    private DataReady dataReady;

    @Autowired
    private DataStatistics dataStatistics;

    @Autowired
    private ServerCheckData serverCheckData;

    @Autowired
    private RReconciliationMapper reconciliationMapper;

    @Autowired
    private ReconciliationConfig reconciliationConfig;

    /**
     * Fires daily at 09:00:00. createBatch inserts its row before any stage runs, so a batch
     * record exists even if a later stage throws.
     */
    @Scheduled(cron = "0 0 9 * * ?")
    public void run(){
        String billDate = DateUtil.getBeforeDay() ;
        String appCode = reconciliationConfig.getAppCode();
        String batchNumber = createBatch(billDate, appCode);
        log.info("=========对账日期={},对账平台={},对账批次={}===========", billDate, appCode, batchNumber);
        log.info("==========开始数据准备==========");
        // getBillData receives no batch number; only the check and statistics stages get it.
        dataReady.getBillData(billDate, appCode);
        log.info("==========开始数据核对阶段==========");
        serverCheckData.serCheckData(billDate,appCode,batchNumber);
        log.info("==========数据统计阶段==========");
        dataStatistics.BillStatistics(billDate,appCode,batchNumber);
    }


    public String createBatch(String billDate,String appCode) {
        RReconciliationEntity reconciliationEntity = new RReconciliationEntity();
        reconciliationEntity.setAppCode(appCode);
        reconciliationEntity.setBillDate(billDate);
        String dateStr = DateUtil.getDate(billDate);
        // The bill day becomes a full-day range from 00:00:00 to 23:59:59, both parsed with the
        // same pattern.
        Date startBillDate = DateUtil.dateFormatTime(dateStr + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Date endBillDate = DateUtil.dateFormatTime(dateStr + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        reconciliationEntity.setStartBillDate(startBillDate);
        reconciliationEntity.setEndBillDate(endBillDate);
        Long timestamp = System.currentTimeMillis();
        // Concatenation with no separator: appCode plus billDate plus epoch milliseconds, such as
        // "AB" + billDate + "1700000000000". Two calls with the same inputs within one millisecond
        // give the same batch number.
        String batchNumber = appCode + billDate + timestamp;
        reconciliationEntity.setBatchNumber(batchNumber);
        // The row is inserted before the number is returned, so callers always receive a batch
        // that is already stored.
        reconciliationMapper.insertSelective(reconciliationEntity);
        return batchNumber;
    }
}
