/*
 * Reconciles channel bills against business bills for one bill date and app code, in two passes.
 * serCheckData loads both sides with the un-contrasted filter value and splits each side into
 * payments and refunds by state. It hands each pair to checkPayBills or checkRefundBills, which
 * match every channel bill to business bills by trade number (plus refund number for refunds),
 * build an error log for each mismatch, mark failed channel bills CONTRAST_FAIL and write through
 * the mappers in chunks sized by the configured token number. twoSerCheckData later rereads a
 * batch's error logs and, for a single state- and amount-matching pair, marks channel bill,
 * business bill and log as successful.
 */
package com.tormeria.newreconciliation.server.operation.checkdata;

import com.tormeria.newreconciliation.server.config.ReconciliationConfig;
import com.tormeria.newreconciliation.server.enums.ContrastEnum;
import com.tormeria.newreconciliation.server.enums.ErrorBillTypeEnum;
import com.tormeria.newreconciliation.server.enums.ErrorStatusEnum;
import com.tormeria.newreconciliation.server.enums.PayServerEnum;
import com.tormeria.newreconciliation.server.enums.PayStateEnum;
import com.tormeria.newreconciliation.server.mapper.RBusinessBillsMapper;
import com.tormeria.newreconciliation.server.mapper.RErrorLogMapper;
import com.tormeria.newreconciliation.server.mapper.RThreeBillsMapper;
import com.tormeria.newreconciliation.server.pojo.RBusinessBillsEntity;
import com.tormeria.newreconciliation.server.pojo.RErrorLogEntity;
import com.tormeria.newreconciliation.server.pojo.RThreeBillsEntity;
import com.tormeria.newreconciliation.server.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description：对账
 */
@Service
public class ServerCheckData {
    private static final Logger log= LoggerFactory.getLogger(ServerCheckData.class);

    /**
     * Channel-bill mapper: read by date or trade number, written by batch update or by primary
     * key.
     */
    @Autowired
    private RThreeBillsMapper rThreeBillsMapper;
    /**
     * Business-bill mapper: read by date, trade number or refund number, written the same two
     * ways.
     */
    @Autowired
    private RBusinessBillsMapper businessBillsMapper;
    /**
     * Error-log mapper: batch inserts in the first pass, reads by batch number and single-row
     * updates in the second.
     */
    @Autowired
    private RErrorLogMapper errorLogMapper;
    /**
     * Supplies tokenNumber, the chunk size for writes inside the first-pass loops.
     */
    @Autowired
    private ReconciliationConfig reconciliationConfig;

    /**
     * 1、根据对账时间 匹配第三方账单数据，获取退款和支付的订单数据；
     * 2、根据对账时间，获取业务账单的退款和支付的订单数据；
     * 3、比较订单数据
     */
    public void serCheckData(String billDate, String appCode, String batchNumber){
        log.info("------------------开始对账,对账时间={},对账平台={},对账批次={}",billDate,appCode,batchNumber);
        // Compared against an int counter in the check loops, so it is unboxed there and must not
        // be null when both sides have bills of one kind.
        Integer tokenNumber = reconciliationConfig.getTokenNumber();

        List<RThreeBillsEntity> threeBillByDate = rThreeBillsMapper.getThreeBillByDate(billDate,appCode,ContrastEnum.UN_CONTRAST.getValue());
        // Channel bills whose trade state is neither success nor refund land in neither list and
        // are not checked; a null trade state makes equals throw here.
        List<RThreeBillsEntity> payThreeBillsEntities = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_SUCCESS.getValue())).collect(Collectors.toList());
        List<RThreeBillsEntity> refundThreeBillsEntities = threeBillByDate.stream().filter(s -> s.getTradeState().equals(PayStateEnum.PAYSTATE_REFUND.getValue())).collect(Collectors.toList());

        List<RBusinessBillsEntity> businessBillByDate = businessBillsMapper.getBusinessBillByDate(billDate,appCode,ContrastEnum.UN_CONTRAST.getValue());
        // Business bills are split by status PAID or REFUNDED; any other status is left out of
        // both checks.
        List<RBusinessBillsEntity> payBusinessBillsEntities = businessBillByDate.stream().filter(s -> s.getStatus().equals(PayServerEnum.PAID.getValue())).collect(Collectors.toList());
        List<RBusinessBillsEntity> refundBusinessBillsEntities = businessBillByDate.stream().filter(s -> s.getStatus().equals(PayServerEnum.REFUNDED.getValue())).collect(Collectors.toList());

        // Payments are checked and written before refunds; the two calls share no lists, and each
        // flushes its own results.
        checkPayBills(appCode, batchNumber, tokenNumber, payThreeBillsEntities, payBusinessBillsEntities);
        checkRefundBills(appCode, batchNumber, tokenNumber, refundThreeBillsEntities, refundBusinessBillsEntities);
    }



    /**
     * First-pass refund check: each channel refund is matched against business refunds, failures
     * become error logs and CONTRAST_FAIL channel bills, and accepted matches queue the business
     * bill for a batch update.
     */
    public void checkRefundBills(String appCode, String batchNumber, Integer tokenNumber, List<RThreeBillsEntity> refundThreeBillsEntities, List<RBusinessBillsEntity> refundBusinessBillsEntities) {
        log.info("=================退款账单核对===============");
        log.info("核对的退款第三方账单:{}",refundThreeBillsEntities);
        log.info("核对的退款业务账单:{}",refundBusinessBillsEntities);
        List<RThreeBillsEntity> checkThreeBills = new ArrayList<>();
        List<RBusinessBillsEntity> checkBusinessBills = new ArrayList<>();
        List<RErrorLogEntity> errorLogEntities = new ArrayList<>();

        //判断平台没有退款数据的情况
        if(refundBusinessBillsEntities.isEmpty() && !refundThreeBillsEntities.isEmpty()) {
            // With no business refunds, every channel refund is a PLATFORM_MISS; this path also
            // sets status 1 on each channel bill, which the main loop does not, and writes
            // everything in one batch without chunking.
            for (RThreeBillsEntity refundThreeBillsEntity : refundThreeBillsEntities) {
                RErrorLogEntity errorLogEntity = new RErrorLogEntity();
                errorLogEntity.setBatchNumber(batchNumber);
                errorLogEntity.setAppCode(appCode);
                errorLogEntity.setBillDate(refundThreeBillsEntity.getContrastDate());
                errorLogEntity.setErrorStatus(ErrorStatusEnum.NO_COMPARISON.getValue());
                errorLogEntity.setBothSides(1);
                String attach = refundThreeBillsEntity.getAttach();
                // The work service code is the text after the last underscore of attach, e.g.
                // "x_orgA_S01" gives "S01"; a null attach throws here.
                String subCode = attach.substring(attach.lastIndexOf("_") + 1, attach.length());
                errorLogEntity.setWorkServiceCode(subCode);
                errorLogEntity.setHandling(ErrorStatusEnum.NO_COMPARISON.getValue());
                errorLogEntity.setChannelTradeType(PayStateEnum.PAYSTATE_REFUND.getValue());
                errorLogEntity.setChannelTradeFee(refundThreeBillsEntity.getRefundFee());
                errorLogEntity.setChannelBillType(refundThreeBillsEntity.getPayChannel());
                errorLogEntity.setPayType(refundThreeBillsEntity.getPayType());
                errorLogEntity.setChannelOrderId(refundThreeBillsEntity.getMchOrderId());
                errorLogEntity.setChannelTeadeTime(refundThreeBillsEntity.getTradeTime());
                errorLogEntity.setChannelPoundage(refundThreeBillsEntity.getPoundage());
                errorLogEntity.setChannelTradeNo(refundThreeBillsEntity.getTransactionId());
                errorLogEntity.setRemake(refundThreeBillsEntity.getRefundId());
                // The organ name is the text between the first and last underscore, e.g.
                // "x_orgA_S01" gives "orgA"; attach needs at least two underscores, otherwise
                // begin exceeds end and substring throws StringIndexOutOfBoundsException.
                String subOrganName = attach.substring(attach.indexOf("_") + 1, attach.lastIndexOf("_"));
                errorLogEntity.setOrganName(subOrganName);
                errorLogEntity.setChannelBillState(refundThreeBillsEntity.getTradeState());
                errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_MISS.getValue());

                refundThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                refundThreeBillsEntity.setStatus(1);
                errorLogEntities.add(errorLogEntity);
                checkThreeBills.add(refundThreeBillsEntity);
            }
            log.info("refundThree null");
            // Only channel bills and error logs are written; there are no business refunds to
            // update.
            rThreeBillsMapper.updateBatch(checkThreeBills);
            errorLogMapper.insertList(errorLogEntities);
            return;
        }
        //判断两边都没有退款数据的情况
        if (refundBusinessBillsEntities.isEmpty() && refundThreeBillsEntities.isEmpty()){
            // Nothing to compare and nothing is written.
            return;
        }
        //对三方中的数据进行循环判断
        int count = 1;
        for (RThreeBillsEntity refundThreeBillsEntity : refundThreeBillsEntities) {
            // count starts at 1 and is raised before the test, so with tokenNumber 500 the first
            // flush happens when the 499th bill arrives (writing the 498 already processed), then
            // every 499 bills after the reset; a tokenNumber of 1 or less never matches, and
            // everything is written after the loop.
            count ++;
            if (count == tokenNumber) {
                log.info("refundThree for");
                // Mid-loop flushes pass the lists as they are, without the emptiness checks used
                // after the loop, then clear them so each row is written once.
                rThreeBillsMapper.updateBatch(checkThreeBills);
                businessBillsMapper.updateBatch(checkBusinessBills);
                errorLogMapper.insertList(errorLogEntities);
                checkThreeBills.clear();
                checkBusinessBills.clear();
                errorLogEntities.clear();
                count = 1;
            }
            //通过相同的交易号和退款订单号，过滤业务账单的数据
            String transactionId = refundThreeBillsEntity.getTransactionId();
            String refundId = refundThreeBillsEntity.getRefundId();
            // A business refund matches only if both its trade number equals the channel
            // transaction id and its refund number equals the channel refund id; a null trade or
            // refund number on a business bill makes equals throw.
            List<RBusinessBillsEntity> refundBillsEntities = refundBusinessBillsEntities.stream().filter(s -> s.getTradeNo().equals(transactionId) && s.getRefundNo().equals(refundId)).collect(Collectors.toList());
            RErrorLogEntity errorLogEntity = new RErrorLogEntity();
            errorLogEntity.setBatchNumber(batchNumber);
            errorLogEntity.setAppCode(appCode);
            errorLogEntity.setBillDate(refundThreeBillsEntity.getContrastDate());
            errorLogEntity.setErrorStatus(ErrorStatusEnum.NO_COMPARISON.getValue());
            errorLogEntity.setBothSides(1);
            String attach = refundThreeBillsEntity.getAttach();
            String subCode = attach.substring(attach.lastIndexOf("_") + 1, attach.length());
            errorLogEntity.setWorkServiceCode(subCode);
            errorLogEntity.setHandling(ErrorStatusEnum.NO_COMPARISON.getValue());
            errorLogEntity.setChannelTradeType(PayStateEnum.PAYSTATE_REFUND.getValue());
            errorLogEntity.setChannelTradeFee(refundThreeBillsEntity.getRefundFee());
            errorLogEntity.setChannelBillType(refundThreeBillsEntity.getPayChannel());
            errorLogEntity.setPayType(refundThreeBillsEntity.getPayType());
            errorLogEntity.setChannelOrderId(refundThreeBillsEntity.getMchOrderId());
            errorLogEntity.setChannelTeadeTime(refundThreeBillsEntity.getTradeTime());
            errorLogEntity.setChannelPoundage(refundThreeBillsEntity.getPoundage());
            errorLogEntity.setChannelTradeFee(refundThreeBillsEntity.getRefundFee());
            errorLogEntity.setChannelTradeNo(refundThreeBillsEntity.getTransactionId());
            // The refund id is kept in remake; the second pass uses it to find this log again.
            errorLogEntity.setRemake(refundThreeBillsEntity.getRefundId());
            //通过attach获取机构名称
            String subOrganName = attach.substring(attach.indexOf("_")+1, attach.lastIndexOf("_"));
            errorLogEntity.setOrganName(subOrganName);
            errorLogEntity.setChannelBillState(refundThreeBillsEntity.getTradeState());

            if (refundBillsEntities.size() == 0) {
                // No business refund carries both numbers, so the platform side is missing this
                // refund.
                errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_MISS.getValue());
                //修改对账状态
                refundThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                errorLogEntities.add(errorLogEntity);
                // Every branch that fails the channel refund bill queues it for updateBatch.
                checkThreeBills.add(refundThreeBillsEntity);
                checkBusinessBills.addAll(refundBillsEntities);
            } else if (refundBillsEntities.size() > 1) {
                // Several business refunds share both numbers; the channel bill fails and none of
                // them is queued for update.
                errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_REPEAT.getValue());
                //修改对账状态
                refundThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                errorLogEntities.add(errorLogEntity);
                checkThreeBills.add(refundThreeBillsEntity);
            } else if (refundBillsEntities.size() == 1 && refundBillsEntities.get(0).getStatus().equals(PayServerEnum.REFUNDED.getValue()) && refundThreeBillsEntity.getTradeState().equals(PayStateEnum.PAYSTATE_REFUND.getValue())) {
                // Compares the channel refund fee with the business refund amount using equals, so
                // any difference in value fails the match.
                if (!refundThreeBillsEntity.getRefundFee().equals(refundBillsEntities.get(0).getRefundAmount())) {
                    RBusinessBillsEntity refundBillsEntity = refundBillsEntities.get(0);
                    errorLogEntity.setPlatformBillState(refundBillsEntity.getStatus().toString());
                    errorLogEntity.setPlatformOrderId(refundBillsEntity.getOutTradeNo());
                    errorLogEntity.setPlatformTradeNo(refundBillsEntity.getTradeNo());
                    errorLogEntity.setPlatformTradeFee(refundBillsEntity.getRefundAmount());
                    errorLogEntity.setPlatformTradeTime(refundBillsEntity.getTradeTime());
                    // The platform bill type is copied from the channel bill's pay type; the
                    // business bill supplies the other platform fields.
                    errorLogEntity.setPlatformBillType(refundThreeBillsEntity.getPayType());
                    errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_AMOUNT.getValue());
                    //修改对账状态
                    refundThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                    errorLogEntities.add(errorLogEntity);
                    checkThreeBills.add(refundThreeBillsEntity);
                } else {
                    //加入待更新的业务账单
                    if (!refundBillsEntities.isEmpty()) {
                        // Amounts agree: no error log is made, the channel bill is not queued and
                        // keeps its loaded contrast state, and the matched business bill is queued
                        // for batch update.
                        List<RBusinessBillsEntity> state = updateBillState(refundBillsEntities);
                        checkBusinessBills.addAll(state);
                    }
                }
            }else {
                // Exactly one match but a state test failed; the log records STATE_FAIL and takes
                // the platform fee from the deal amount, whereas the amount-mismatch branch uses
                // the refund amount.
                RBusinessBillsEntity refundBillsEntity = refundBillsEntities.get(0);
                errorLogEntity.setPlatformBillState(refundBillsEntity.getStatus().toString());
                errorLogEntity.setPlatformOrderId(refundBillsEntity.getOutTradeNo());
                errorLogEntity.setPlatformTradeNo(refundBillsEntity.getTradeNo());
                errorLogEntity.setPlatformTradeFee(refundBillsEntity.getDealAmount());
                errorLogEntity.setPlatformTradeTime(refundBillsEntity.getTradeTime());
                errorLogEntity.setPlatformBillType(refundThreeBillsEntity.getPayType());
                errorLogEntity.setErrorType(ErrorBillTypeEnum.STATE_FAIL.getValue());
                //修改对账状态
                refundThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                errorLogEntities.add(errorLogEntity);
                checkThreeBills.add(refundThreeBillsEntity);
            }
        }
        if (errorLogEntities.isEmpty()) {
            return;
        }
        log.info("refundThree ...");
        // Writes the remainder after the last mid-loop flush; each list is written only if it
        // holds something.
        if (!checkThreeBills.isEmpty()) {
            rThreeBillsMapper.updateBatch(checkThreeBills);
        }
        if (!checkBusinessBills.isEmpty()) {
            businessBillsMapper.updateBatch(checkBusinessBills);
        }
        if (!errorLogEntities.isEmpty()) {
            errorLogMapper.insertList(errorLogEntities);
        }
    }

    /**
     * First-pass payment check: same flow as the refund check, but matches by trade number alone
     * and compares pay amounts.
     */
    public  void checkPayBills(String appCode, String batchNumber, Integer tokenNumber, List<RThreeBillsEntity> payThreeBillsEntities, List<RBusinessBillsEntity> payBusinessBillsEntities) {
        log.info("=================支付账单核对===============");
        List<RThreeBillsEntity> checkThreeBills = new ArrayList<>();
        List<RBusinessBillsEntity> checkBusinessBills = new ArrayList<>();
        List<RErrorLogEntity> errorLogEntities = new ArrayList<>();
        log.info("核对的支付第三方账单:{}",payThreeBillsEntities);
        log.info("核对的支付业务账单:{}",payBusinessBillsEntities);

        //判断平台没有支付数据的情况
        if (payBusinessBillsEntities.isEmpty() && !payThreeBillsEntities.isEmpty()) {
            // With no business payments, every channel payment is a PLATFORM_MISS; like the refund
            // path, this sets status 1 and writes in one unchunked batch.
            for (RThreeBillsEntity payThreeBillsEntity : payThreeBillsEntities) {
                RErrorLogEntity errorLogEntity = new RErrorLogEntity();
                errorLogEntity.setBatchNumber(batchNumber);
                errorLogEntity.setAppCode(appCode);
                errorLogEntity.setBillDate(payThreeBillsEntity.getContrastDate());
                errorLogEntity.setErrorStatus(ErrorStatusEnum.NO_COMPARISON.getValue());
                errorLogEntity.setBothSides(1);
                String attach = payThreeBillsEntity.getAttach();
                String subCode = attach.substring(attach.lastIndexOf("_") + 1, attach.length());
                errorLogEntity.setWorkServiceCode(subCode);
                errorLogEntity.setHandling(ErrorStatusEnum.NO_COMPARISON.getValue());
                errorLogEntity.setChannelTradeType(PayStateEnum.PAYSTATE_SUCCESS.getValue());
                errorLogEntity.setChannelTradeFee(payThreeBillsEntity.getTotalFee());
                errorLogEntity.setChannelBillType(payThreeBillsEntity.getPayChannel());
                errorLogEntity.setPayType(payThreeBillsEntity.getPayType());
                errorLogEntity.setChannelOrderId(payThreeBillsEntity.getMchOrderId());
                errorLogEntity.setChannelTeadeTime(payThreeBillsEntity.getTradeTime());
                errorLogEntity.setChannelPoundage(payThreeBillsEntity.getPoundage());
                errorLogEntity.setChannelTradeNo(payThreeBillsEntity.getTransactionId());
                String subOrganName = attach.substring(attach.indexOf("_") + 1, attach.lastIndexOf("_"));
                errorLogEntity.setOrganName(subOrganName);
                errorLogEntity.setChannelTradeFee(payThreeBillsEntity.getTotalFee());
                errorLogEntity.setChannelBillState(payThreeBillsEntity.getTradeState());
                errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_MISS.getValue());

                payThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                payThreeBillsEntity.setStatus(1);
                errorLogEntities.add(errorLogEntity);
                checkThreeBills.add(payThreeBillsEntity);
            }
            log.info("payThree null");
            rThreeBillsMapper.updateBatch(checkThreeBills);
            errorLogMapper.insertList(errorLogEntities);
            return;
        }
        //判断两边都没有支付数据的情况
        if (payBusinessBillsEntities.isEmpty() && payThreeBillsEntities.isEmpty()){
            return;
        }
        //对三方中的数据进行循环判断
        int count = 1;
        for (RThreeBillsEntity payThreeBillsEntity : payThreeBillsEntities) {
            count ++;
            log.info("payThree count={}",count);
            // Same chunking as the refund loop: the first flush comes at bill tokenNumber - 1,
            // later ones every tokenNumber - 1 bills.
            if (count == tokenNumber) {
                log.info("payThree for");
                rThreeBillsMapper.updateBatch(checkThreeBills);
                businessBillsMapper.updateBatch(checkBusinessBills);
                errorLogMapper.insertList(errorLogEntities);
                checkThreeBills.clear();
                checkBusinessBills.clear();
                errorLogEntities.clear();
                count = 1;
            }
            //通过相同的对方订单号，过滤业务账单的数据
            String transactionId = payThreeBillsEntity.getTransactionId();
            // Business payments match by trade number only; there is no refund number on this
            // side.
            List<RBusinessBillsEntity> payBillsEntities = payBusinessBillsEntities.stream().filter(s -> s.getTradeNo().equals(transactionId)).collect(Collectors.toList());
            RErrorLogEntity errorLogEntity = new RErrorLogEntity();
            errorLogEntity.setBatchNumber(batchNumber);
            errorLogEntity.setAppCode(appCode);
            errorLogEntity.setBillDate(payThreeBillsEntity.getContrastDate());
            errorLogEntity.setErrorStatus(ErrorStatusEnum.NO_COMPARISON.getValue());
            errorLogEntity.setBothSides(1);
            String attach = payThreeBillsEntity.getAttach();
            String subCode = attach.substring(attach.lastIndexOf("_") + 1, attach.length());
            errorLogEntity.setWorkServiceCode(subCode);
            errorLogEntity.setHandling(ErrorStatusEnum.NO_COMPARISON.getValue());
            errorLogEntity.setChannelTradeType(PayStateEnum.PAYSTATE_SUCCESS.getValue());
            errorLogEntity.setChannelTradeFee(payThreeBillsEntity.getTotalFee());
            errorLogEntity.setChannelBillType(payThreeBillsEntity.getPayChannel());
            errorLogEntity.setPayType(payThreeBillsEntity.getPayType());
            errorLogEntity.setChannelOrderId(payThreeBillsEntity.getMchOrderId());
            errorLogEntity.setChannelTeadeTime(payThreeBillsEntity.getTradeTime());
            errorLogEntity.setChannelPoundage(payThreeBillsEntity.getPoundage());
            errorLogEntity.setChannelTradeNo(payThreeBillsEntity.getTransactionId());
            // Pay bills carry their own refund id into remake, which may differ from the refund
            // case's use.
            errorLogEntity.setRemake(payThreeBillsEntity.getRefundId());
            String subOrganName = attach.substring(attach.indexOf("_") + 1, attach.lastIndexOf("_"));
            errorLogEntity.setOrganName(subOrganName);
            // A per-log error batch number is built as batch number, then work service code, then
            // a random suffix, e.g. "B7" and "S01" give "B7S01" followed by the random part; only
            // payment logs get one.
            errorLogEntity.setErrorBatchNumber(batchNumber+subCode+ RandomUtil.getRandom());
            errorLogEntity.setChannelBillState(payThreeBillsEntity.getTradeState());
            // Unlike the refund loop, every channel payment is queued for batch update, including
            // matched ones whose contrast state is left as loaded.
            checkThreeBills.add(payThreeBillsEntity);
            if (payBillsEntities.size() == 0) {
                // No business payment carries this trade number, so the platform side is missing
                // it.
                errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_MISS.getValue());
                //修改对账状态
                payThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                errorLogEntities.add(errorLogEntity);
            } else if (payBillsEntities.size() > 1) {
                // Several business payments share the trade number; none of them is queued.
                errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_REPEAT.getValue());
                //修改对账状态
                payThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                errorLogEntities.add(errorLogEntity);
            } else if (payBillsEntities.size() == 1 && payBillsEntities.get(0).getStatus().equals(PayServerEnum.PAID.getValue()) && payThreeBillsEntity.getTradeState().equals(PayStateEnum.PAYSTATE_SUCCESS.getValue())) {
                // The comparison uses the channel pay amount against the business deal amount,
                // while the log's channel fee holds the channel total fee, so the logged figure
                // may differ from the compared one.
                if (!payThreeBillsEntity.getPayAmout().equals(payBillsEntities.get(0).getDealAmount())) {
                    RBusinessBillsEntity payBillsEntity = payBillsEntities.get(0);
                    errorLogEntity.setPlatformBillState(payBillsEntity.getStatus().toString());
                    errorLogEntity.setPlatformOrderId(payBillsEntity.getOutTradeNo());
                    errorLogEntity.setPlatformTradeNo(payBillsEntity.getTradeNo());
                    errorLogEntity.setPlatformTradeFee(payBillsEntity.getDealAmount());
                    errorLogEntity.setPlatformTradeTime(payBillsEntity.getTradeTime());
                    errorLogEntity.setPlatformBillType(payThreeBillsEntity.getPayType());
                    errorLogEntity.setErrorType(ErrorBillTypeEnum.PLATFORM_AMOUNT.getValue());
                    //修改对账状态
                    payThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                    errorLogEntities.add(errorLogEntity);
                } else {
                    //加入待更新的业务账单
                    if (!payBillsEntities.isEmpty()) {
                        // Amounts agree: no error log is made, and the matched business bill is
                        // queued for batch update.
                        List<RBusinessBillsEntity> state = updateBillState(payBillsEntities);
                        checkBusinessBills.addAll(state);
                    }
                }
            }else {
                // Exactly one match but a state test failed, so the log records STATE_FAIL with
                // the business deal amount as platform fee.
                RBusinessBillsEntity payBillsEntity = payBillsEntities.get(0);
                errorLogEntity.setPlatformBillState(payBillsEntity.getStatus().toString());
                errorLogEntity.setPlatformOrderId(payBillsEntity.getOutTradeNo());
                errorLogEntity.setPlatformTradeNo(payBillsEntity.getTradeNo());
                errorLogEntity.setPlatformTradeFee(payBillsEntity.getDealAmount());
                errorLogEntity.setPlatformTradeTime(payBillsEntity.getTradeTime());
                errorLogEntity.setPlatformBillType(payThreeBillsEntity.getPayType());
                errorLogEntity.setErrorType(ErrorBillTypeEnum.STATE_FAIL.getValue());
                //修改对账状态
                payThreeBillsEntity.setConteastState(ContrastEnum.CONTRAST_FAIL.getValue());
                errorLogEntities.add(errorLogEntity);
            }
        }
        log.info("payThree ...");
        // Writes the remainder after the last mid-loop flush, skipping empty lists.
        if (!checkThreeBills.isEmpty()) {
            rThreeBillsMapper.updateBatch(checkThreeBills);
        }
        if (!checkBusinessBills.isEmpty()) {
            businessBillsMapper.updateBatch(checkBusinessBills);
        }
        if (!errorLogEntities.isEmpty()) {
            errorLogMapper.insertList(errorLogEntities);
        }
    }


    /**
     * Returns a new list holding the same entity references in the same order; the entities
     * themselves are not changed, and an empty input gives an empty list.
     */
    public List<RBusinessBillsEntity> updateBillState(List<RBusinessBillsEntity> list){
        List<RBusinessBillsEntity> updateList = new ArrayList<>();
        for (RBusinessBillsEntity billsEntity : list) {
            updateList.add(billsEntity);
        }
        return updateList;
    }




//=============================================二次对账===================================



    /**
     * 二次对账 比较第三方账单的状态和支付账单的状态，账单金额相等且状态一致判定为对账成功
     */
    public void twoSerCheckData(String batchNumber) {
        // Second pass: rechecks the error logs of one batch against fresh lookups and marks only
        // clean single matches as successful.
        log.info("------------------开始第二次对账,对账批次={}",batchNumber);

        // Logs are split by their stored channel bill state; a null state makes equals throw, and
        // logs in other states are not rechecked.
        List<RErrorLogEntity> errorBillByBatch = errorLogMapper.getErrorBillByBatch(batchNumber);
        List<RErrorLogEntity> payEntities = errorBillByBatch.stream().filter(s -> s.getChannelBillState().equals(PayStateEnum.PAYSTATE_SUCCESS.getValue())).collect(Collectors.toList());
        List<String> payTradeNo = payEntities.stream().map(RErrorLogEntity::getChannelTradeNo).collect(Collectors.toList());
        List<RErrorLogEntity> refundEntities = errorBillByBatch.stream().filter(s -> s.getChannelBillState().equals(PayStateEnum.PAYSTATE_REFUND.getValue())).collect(Collectors.toList());
        List<String> refundTradeNo = refundEntities.stream().map(RErrorLogEntity::getChannelTradeNo).collect(Collectors.toList());
        if(!payEntities.isEmpty()){
            // Channel bills are fetched by the logs' trade numbers and the success state; the full
            // log list, not just payment logs, goes to the helper, which filters it again by
            // state.
            List<RThreeBillsEntity> payThreeBillByTradeNo = rThreeBillsMapper.getThreeBillByTradeNo(payTradeNo,PayStateEnum.PAYSTATE_SUCCESS.getValue());
            payTwoCheckBills(errorBillByBatch, payThreeBillByTradeNo);
        }
        if(!refundEntities.isEmpty()){
            // Refunds are fetched the same way and run after payments; each helper writes its own
            // rows.
            List<RThreeBillsEntity> refundThreeBillByTradeNo = rThreeBillsMapper.getThreeBillByTradeNo(refundTradeNo,PayStateEnum.PAYSTATE_REFUND.getValue());
            refundTwoCheckBills(errorBillByBatch,refundThreeBillByTradeNo);
        }

    }


    /**
     * For each channel refund, looks up business bills by refund id and, on a single REFUNDED
     * match with equal amount, marks the channel bill, the business bill and the matching error
     * log successful.
     */
    public void refundTwoCheckBills(List<RErrorLogEntity> errorBillByBatch,List<RThreeBillsEntity> refundThreeBillByTradeNo){
        for (RThreeBillsEntity threeBillsEntity : refundThreeBillByTradeNo) {
            String refundId = threeBillsEntity.getRefundId();
            String transactionId = threeBillsEntity.getTransactionId();
            // One query per channel bill, keyed by the refund id alone.
            List<RBusinessBillsEntity> businessBillsEntities = businessBillsMapper.getBusinessBillByRefundId(refundId);
            // No business bill or several: nothing is changed and the error log keeps its status.
            if(businessBillsEntities.size()==0){
                //无业务数据
            }else if(businessBillsEntities.size()>1){
                //业务数据出现重复
            }else if(businessBillsEntities.size()==1 && businessBillsEntities.get(0).getStatus().equals(PayServerEnum.REFUNDED.getValue()) && threeBillsEntity.getTradeState().equals(PayStateEnum.PAYSTATE_REFUND.getValue())){
                // Amount test as in the first pass: channel refund fee against business refund
                // amount.
                if(threeBillsEntity.getRefundFee().equals(businessBillsEntities.get(0).getRefundAmount())){
                    //对账成功
                    RBusinessBillsEntity businessBillsEntity = businessBillsEntities.get(0);
                    // Changes are made on the loaded objects first and only reach the database in
                    // the update calls below.
                    businessBillsEntity.setConteastState(ContrastEnum.CONTRAST_SUCCESS.getValue());
                    //修改threeBillsEntity
                    threeBillsEntity.setConteastState(ContrastEnum.CONTRAST_SUCCESS.getValue());
                    //修改errorlogEntity，差错记录中保存的是交易号,退款单号记在remake
                    List<RErrorLogEntity> errorLogEntities = errorBillByBatch.stream().filter(s -> s.getChannelTradeNo().equals(transactionId)
                            && PayStateEnum.PAYSTATE_REFUND.getValue().equals(s.getChannelBillState()) && refundId.equals(s.getRemake())).collect(Collectors.toList());
                    // If no log in the batch has this trade number, refund state and refund id in
                    // remake, the bill is skipped: the success states just set in memory are never
                    // written.
                    if (errorLogEntities.isEmpty()) {
                        continue;
                    }
                    // Only the first matching log is marked successful; any further duplicates
                    // keep their status.
                    RErrorLogEntity errorLogEntity = errorLogEntities.get(0);
                    errorLogEntity.setErrorStatus(ErrorStatusEnum.CONTRAST_SUCCESS.getValue());

                    //更新数据
                    rThreeBillsMapper.updateByPrimaryKeySelective(threeBillsEntity);
                    // Writes channel bill, business bill and error log one row at a time, in that
                    // order.
                    businessBillsMapper.updateByPrimaryKeySelective(businessBillsEntity);
                    errorLogMapper.updateByPrimaryKeySelective(errorLogEntity);

                }
            }

        }

    }

    /**
     * For each channel payment, looks up business bills by trade number and, on a single PAID
     * match with equal amount, marks the channel bill, the business bill and the matching error
     * log successful.
     */
    public void payTwoCheckBills(List<RErrorLogEntity> errorBillByBatch,List<RThreeBillsEntity> payThreeBillByTradeNo){
        for (RThreeBillsEntity threeBillsEntity : payThreeBillByTradeNo) {
            String transactionId = threeBillsEntity.getTransactionId();
            // One query per channel bill, keyed by the transaction id.
            List<RBusinessBillsEntity> businessBillsEntities = businessBillsMapper.getBusinessBillByTradeNo(transactionId);
            // No business bill or several: nothing is changed and the error log keeps its status.
            if(businessBillsEntities.size()==0){
                //无业务数据
            }else if(businessBillsEntities.size()>1){
                //业务数据出现重复
            }else if(businessBillsEntities.size()==1 && businessBillsEntities.get(0).getStatus().equals(PayServerEnum.PAID.getValue()) && threeBillsEntity.getTradeState().equals(PayStateEnum.PAYSTATE_SUCCESS.getValue())){
                // Amount test as in the first pass: channel pay amount against business deal
                // amount.
                if(threeBillsEntity.getPayAmout().equals(businessBillsEntities.get(0).getDealAmount())){
                    //对账成功
                    RBusinessBillsEntity businessBillsEntity = businessBillsEntities.get(0);
                    businessBillsEntity.setConteastState(ContrastEnum.CONTRAST_SUCCESS.getValue());
                    //修改threeBillsEntity
                    threeBillsEntity.setConteastState(ContrastEnum.CONTRAST_SUCCESS.getValue());
                    //修改errorlogEntity
                    List<RErrorLogEntity> errorLogEntities = errorBillByBatch.stream().filter(s -> s.getChannelTradeNo().equals(transactionId)
                            && PayStateEnum.PAYSTATE_SUCCESS.getValue().equals(s.getChannelBillState())).collect(Collectors.toList());
                    // The channel bills were fetched by trade numbers taken from these logs, so a
                    // match is expected; unlike the refund pass there is no empty check, and if
                    // none matches get(0) throws IndexOutOfBoundsException, ending the whole pass.
                    RErrorLogEntity errorLogEntity = errorLogEntities.get(0);
                    errorLogEntity.setErrorStatus(ErrorStatusEnum.CONTRAST_SUCCESS.getValue());

                    // Writes the three rows one at a time, channel bill first; rows already
                    // written for earlier bills stay in place if a later one throws.
                    rThreeBillsMapper.updateByPrimaryKeySelective(threeBillsEntity);
                    businessBillsMapper.updateByPrimaryKeySelective(businessBillsEntity);
                    errorLogMapper.updateByPrimaryKeySelective(errorLogEntity);
                }
            }

        }
    }
}
