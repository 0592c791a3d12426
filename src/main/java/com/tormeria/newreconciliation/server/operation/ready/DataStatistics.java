/*
 * Summarizes one reconciliation batch from the day's channel and business bills still marked
 * unreconciled for the platform, together with the batch's error log entries. Counts and amount
 * totals are written onto the existing batch row, whose status is raised to the error value when
 * any error is still in the no-comparison state. A separate extension row with per-side channel
 * and business summaries is then inserted under the same batch number.
 */
package com.tormeria.newreconciliation.server.operation.ready;

import com.tormeria.newreconciliation.server.enums.ContrastEnum;
import com.tormeria.newreconciliation.server.enums.ErrorStatusEnum;
import com.tormeria.newreconciliation.server.enums.PayServerEnum;
import com.tormeria.newreconciliation.server.enums.PayStateEnum;
import com.tormeria.newreconciliation.server.mapper.RBusinessBillsMapper;
import com.tormeria.newreconciliation.server.mapper.RErrorLogMapper;
import com.tormeria.newreconciliation.server.mapper.RHisBillsMapper;
import com.tormeria.newreconciliation.server.mapper.RReconciliationExtendMapper;
import com.tormeria.newreconciliation.server.mapper.RReconciliationMapper;
import com.tormeria.newreconciliation.server.mapper.RThreeBillsMapper;
import com.tormeria.newreconciliation.server.pojo.RBusinessBillsEntity;
import com.tormeria.newreconciliation.server.pojo.RErrorLogEntity;
import com.tormeria.newreconciliation.server.pojo.RReconciliationEntity;
import com.tormeria.newreconciliation.server.pojo.RReconciliationExtendEntity;
import com.tormeria.newreconciliation.server.pojo.RThreeBillsEntity;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据统计
 */
@Service
public class DataStatistics {
    private static final Logger log = LoggerFactory.getLogger(DataStatistics.class);

    @Autowired
    private RThreeBillsMapper rThreeBillsMapper;

    @Autowired
    private RBusinessBillsMapper businessBillsMapper;

    @Autowired
    private RHisBillsMapper hisBillsMapper;

    @Autowired
    private RErrorLogMapper errorLogMapper;

    @Autowired
    private RReconciliationMapper reconciliationMapper;

    @Autowired
    private RReconciliationExtendMapper extendMapper;

    /**
     * Status written to the batch row when at least one error log entry is still in the
     * NO_COMPARISON state.
     */
    private static final Integer ERROR_STATUS = 2;

    public void BillStatistics(String billDate,String appCode,String batchNumber){
        log.info("----------------数据统计开始,对账时间={},对账平台={},对账批次={}------",billDate,appCode,batchNumber);
        List<RThreeBillsEntity> threeBillByDate = rThreeBillsMapper.getThreeBillByDate(billDate,appCode,ContrastEnum.UN_CONTRAST.getValue());
        List<RErrorLogEntity> errorBillByDate = errorLogMapper.getErrorBillByBatch(batchNumber);
        List<RBusinessBillsEntity> businessBillByDate = businessBillsMapper.getBusinessBillByDate(billDate, appCode, ContrastEnum.UN_CONTRAST.getValue());
        RReconciliationEntity reconciliationEntity = reconciliationMapper.getReconciliationByBatch(batchNumber);
        // Batch totals count only channel rows; business rows feed only the extension summary
        // further down.
        int totalNumber = threeBillByDate.size();
        int totalErrorNumber = errorBillByDate.size();
        // Handling NO_COMPARISON is counted as untreated. A null handling value throws.
        long untreatedErrorNumber = errorBillByDate.stream().filter(s -> s.getHandling().equals(ErrorStatusEnum.NO_COMPARISON.getValue())).count();
        // Sums pay amounts over every channel row regardless of state. For example, a success row
        // of 10.00 and a refund row of 5.00 give 15.00.
        BigDecimal totalFee = threeBillByDate.stream().map(RThreeBillsEntity::getPayAmout).reduce(BigDecimal.ZERO, BigDecimal::add);
        // Error amounts use each log entry's channel trade fee, both in total and for the
        // untreated subset on the next line.
        BigDecimal totalErrorFee = errorBillByDate.stream().map(RErrorLogEntity::getChannelTradeFee).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal untreatedErrorFee = errorBillByDate.stream().filter(s -> s.getHandling().equals(ErrorStatusEnum.NO_COMPARISON.getValue())).map(RErrorLogEntity::getChannelTradeFee).reduce(BigDecimal.ZERO, BigDecimal::add);
        // Rows in a trade state other than success or refund are counted in neither payNumber nor
        // refundNumber, so the two can add up to less than totalNumber.
        long payNumber = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_SUCCESS.getValue())).count();
        long refundNumber = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_REFUND.getValue())).count();
        reconciliationEntity.setTotalNumber(totalNumber);
        reconciliationEntity.setTotalError(totalErrorNumber);
        reconciliationEntity.setUntreatedError((int) untreatedErrorNumber);
        reconciliationEntity.setTotalFee(totalFee);
        reconciliationEntity.setTotalErrorFee(totalErrorFee);
        reconciliationEntity.setUntreatedErrorFee(untreatedErrorFee);
        reconciliationEntity.setPayNumber((int) payNumber);
        reconciliationEntity.setRefundNumber((int) refundNumber);
        // The status is only ever raised here; with no untreated errors, the status loaded from
        // the table is written back unchanged.
        if (untreatedErrorNumber > 0){
            reconciliationEntity.setStatus(ERROR_STATUS);
        }
        reconciliationMapper.updateByPrimaryKeySelective(reconciliationEntity);
        log.info("-----更新对账批次信息-----");

        RReconciliationExtendEntity reconciliationExtendEntity = new RReconciliationExtendEntity();
        //第三方汇总
        int threeTotalNumber = threeBillByDate.size();
        long threePayNumber = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_SUCCESS.getValue())).count();
        long threeRefundNumber = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_REFUND.getValue())).count();
        BigDecimal threeTotalFee = threeBillByDate.stream().map(RThreeBillsEntity::getPayAmout).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal threePayFee = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_SUCCESS.getValue())).map(RThreeBillsEntity::getPayAmout).reduce(BigDecimal.ZERO, BigDecimal::add);
        // Refund totals use refundFee rather than payAmout. A refund row that paid 5.00 and
        // refunded 3.00 adds 3.00 here but 5.00 to threeTotalFee.
        BigDecimal threeRefundFee = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_REFUND.getValue())).map(RThreeBillsEntity::getRefundFee).reduce(BigDecimal.ZERO, BigDecimal::add);
        //业务平台汇总
        int serverTotalNumber = businessBillByDate.size();
        // The business side is classified by status against PayServerEnum, not by trade state, so
        // its paid and refunded counts need not line up with the channel counts.
        long serverPayNumber = businessBillByDate.stream().filter(s -> s.getStatus().equals(PayServerEnum.PAID.getValue())).count();
        long serverRefundNumber = businessBillByDate.stream().filter(s -> s.getStatus().equals(PayServerEnum.REFUNDED.getValue())).count();
        // Sums the deal amount over all business bills, refunded ones included, as the third-party
        // total does.
        BigDecimal serverTotalFee = businessBillByDate.stream().map(RBusinessBillsEntity::getDealAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal serverPayFee = businessBillByDate.stream().filter(s -> s.getStatus().equals(PayServerEnum.PAID.getValue())).map(RBusinessBillsEntity::getDealAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        // Refunded business bills contribute their refund amount here and their deal amount to
        // serverTotalFee.
        BigDecimal serverRefundFee = businessBillByDate.stream().filter(s -> s.getStatus().equals(PayServerEnum.REFUNDED.getValue())).map(RBusinessBillsEntity::getRefundAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        // The extension row is linked to the batch only through this batch number.
        reconciliationExtendEntity.setBatchNumber(reconciliationEntity.getBatchNumber());
        reconciliationExtendEntity.setThreeTotalNumber(threeTotalNumber);
        reconciliationExtendEntity.setThreePayNumber((int) threePayNumber);
        reconciliationExtendEntity.setThreeRefundNumber((int) threeRefundNumber);
        reconciliationExtendEntity.setThreeTotalFee(threeTotalFee);
        reconciliationExtendEntity.setThreePayFee(threePayFee);
        reconciliationExtendEntity.setThreeRefundFee(threeRefundFee);
        reconciliationExtendEntity.setServerTotalNumber(serverTotalNumber);
        reconciliationExtendEntity.setServerPayNumber((int) serverPayNumber);
        reconciliationExtendEntity.setServerRefundNumber((int) serverRefundNumber);
        reconciliationExtendEntity.setServerPayFee(serverPayFee);
        reconciliationExtendEntity.setServerTotalFee(serverTotalFee);
        reconciliationExtendEntity.setServerRefundFee(serverRefundFee);
        // This is an insert, not an update, so running the statistics twice for one batch leaves
        // two extension rows.
        extendMapper.insertSelective(reconciliationExtendEntity);
        log.info("------添加批次详情信息-------");
    }
}
