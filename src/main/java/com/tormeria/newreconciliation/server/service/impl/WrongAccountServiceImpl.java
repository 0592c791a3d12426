/*
 * Manages reconciliation error records: it classifies one mismatched order by comparing the
 * his-side and channel-side temporary order lists, and it lists, pages, details, exports and
 * counts the stored error rows. Every query builds a MyBatis-Plus QueryWrapper on raw column names
 * and runs it through WrongAccountMapper. Results are copied into response types with BeanUtil and
 * then passed to CustomListTimeSortUtil for ordering. Marking an error handled also lowers the
 * unprocessed count on the bill row with the same batch number, and both writes share one
 * transaction.
 */
package com.tormeria.newreconciliation.server.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.tormeria.newreconciliation.server.exce.wrongAccountExceEntity;
import com.tormeria.newreconciliation.server.mapper.BillMapper;
import com.tormeria.newreconciliation.server.mapper.WrongAccountMapper;
import com.tormeria.newreconciliation.server.pojo.BillEntity;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.WrongAccountEntity;
import com.tormeria.newreconciliation.server.req.AbnormalReconciliationDetailsReq;
import com.tormeria.newreconciliation.server.req.ErrorBillingReq;
import com.tormeria.newreconciliation.server.req.ModifyErrorStatusReq;
import com.tormeria.newreconciliation.server.res.AbnormalReconciliationDetailsRes;
import com.tormeria.newreconciliation.server.res.ErrorBillingRes;
import com.tormeria.newreconciliation.server.service.ChanneltemporaryOrderService;
import com.tormeria.newreconciliation.server.service.HistemporaryOrderService;
import com.tormeria.newreconciliation.server.service.WrongAccountService;
import com.tormeria.newreconciliation.server.util.CustomListTimeSortUtil;
import com.tormeria.newreconciliation.server.util.ExcelUtils;
import com.tormeria.newreconciliation.server.vo.AbnormalReconciliationDetailsVo;
import com.tormeria.newreconciliation.server.vo.CumulativePendingErrorsVo;
import com.tormeria.newreconciliation.server.vo.ErrorBillingResVo;
import com.tormeria.newreconciliation.server.vo.ErrorDetailsVo;
import com.tormeria.newreconciliation.server.vo.OrderNoListVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Lombok generates a constructor over all final fields, so Spring injects the collaborators below
 * through it.
 */
@Service
@AllArgsConstructor
public class WrongAccountServiceImpl extends ServiceImpl<WrongAccountMapper, WrongAccountEntity>
        implements WrongAccountService {

    private static final Logger log = LoggerFactory.getLogger(WrongAccountServiceImpl.class);
    private final HistemporaryOrderService histemporaryOrderService;

    private final ChanneltemporaryOrderService channeltemporaryOrderService;
    /**
     * Used only to lower a bill's unprocessed count after a pending error is handled.
     */
    private final BillMapper billMapper;

    /**
     * Runs every read and update on error records in this class.
     */
    private final WrongAccountMapper wrongAccountMapper;

    /**
     * Sorts each page after the database has paged it, so the ordering applies within one page
     * only.
     */
    private final CustomListTimeSortUtil customListTimeSortUtil;



    /**
     * Counts how often the order number appears on each side. Appearing only on the his side, or
     * with exactly two channel rows, gives 长款. Appearing only on the channel side, or with exactly
     * two his rows, gives 短款. When both sides have the order, the payment amounts are compared.
     * Every entry needs a non-null order number, because equals is called on it.
     */
    @Override
    public String WrongAccountTypeCalculate(List<HistemporaryOrderEntity> hisTemporaryOrderEntityList, List<ChanneltemporaryOrderEntity> channelTemporaryOrderEntityList, String reconciliationBatchNumber, String orderNo) {

        //查询his表中是否有这个订单号
        List<HistemporaryOrderEntity> hisStreamTemporaryOrderEntityList = hisTemporaryOrderEntityList.stream()
                .filter(histemporaryOrderEntity -> histemporaryOrderEntity.getOrderNo().equals(orderNo))
                .collect(Collectors.toList());

        //查询渠道表中是否有这个订单号
        List<ChanneltemporaryOrderEntity> channelStreamTemporaryOrderEntityList = channelTemporaryOrderEntityList.stream()
                .filter(channeltemporaryOrderEntity -> channeltemporaryOrderEntity.getBusinessOrderNo().equals(orderNo))
                .collect(Collectors.toList());

        String wrongAccountType = null;
        int hisListSize = hisStreamTemporaryOrderEntityList.size();
        int channelListSize = channelStreamTemporaryOrderEntityList.size();

        // These checks are not exclusive, and each later match overwrites the earlier one.
        // Example: one his row and two channel rows set 长款 here, and the amount check below can
        // still replace it.
        if (hisListSize != 0 && channelListSize == 0) {
            wrongAccountType = "长款";
        }

        if (hisListSize != 0 && channelListSize == 2) {
            wrongAccountType = "长款";
        }

        if (channelListSize != 0 && hisListSize == 0) {
            wrongAccountType = "短款";
        }

        // With two rows on each side, both the 长款 check above and this one match, so 短款 is kept
        // until the amount check runs.
        if (channelListSize != 0 && hisListSize == 2) {
            wrongAccountType = "短款";
        }

        //判断金额
        if (hisListSize != 0 && channelListSize != 0) {

            //在his表中筛选出交易类型为1的订单
            List<HistemporaryOrderEntity> hisPaymentOrderList = hisTemporaryOrderEntityList.stream()
                    .filter(histemporaryOrderEntity -> {
                        // A his row counts as a payment only when its trans type is 1.
                        return histemporaryOrderEntity.getOrderNo().equals(orderNo) && histemporaryOrderEntity.getOrderTransType() == 1;
                    })
                    .collect(Collectors.toList());
            //在渠道表中筛选出交易状态为1的订单
            List<ChanneltemporaryOrderEntity> channelPaymentOrderList = channelTemporaryOrderEntityList.stream()
                    .filter(channeltemporaryOrderEntity -> {
                        // A channel row counts as a payment only when its trans status is the
                        // string "1".
                        return channeltemporaryOrderEntity.getBusinessOrderNo().equals(orderNo) && channeltemporaryOrderEntity.getTransStatus().equals("1");
                    })
                    .collect(Collectors.toList());
            // Only the first payment row on each side is compared, and a side without one counts
            // as zero. Example: a his payment of 100.00 with no channel row of status "1" compares
            // 0 with 100.00, giving 金额不一致. compareTo ignores scale, so 100.0 and 100.00 count as
            // equal.
            BigDecimal hisMoney = hisPaymentOrderList.size() == 0 ? BigDecimal.ZERO : hisPaymentOrderList.get(0).getMoney();
            BigDecimal channelMoney = channelPaymentOrderList.size() == 0 ? BigDecimal.ZERO : channelPaymentOrderList.get(0).getAmt();
            if (channelMoney.compareTo(hisMoney) != 0) {
                wrongAccountType = "金额不一致";
            }
        }

        // Stays null when the order appears on neither side.
        return wrongAccountType;

    }

    /**
     * 获取差错记录列表
     */
    @Override
    public ErrorBillingResVo getErrorLog(ErrorBillingReq errorBillingReq) {
        // Each eq or between call adds its condition only when its first argument is true, so
        // blank request fields leave that column unfiltered.
        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper = new QueryWrapper<>();

        //当批次号不少于19位时 为订单号

        if (StrUtil.isEmpty(errorBillingReq.getSerialBatch())) {
            // Here the serial batch is empty, so the flag is false and no batch or order filter is
            // added.
            wrongAccountEntityQueryWrapper.eq(StrUtil.isNotBlank(errorBillingReq.getSerialBatch()), "batch_number", errorBillingReq.getSerialBatch());
        } else {
            // Length picks the column: 19 or more characters are matched against order_no, shorter
            // values against batch_number. For example, a 20-character value filters order_no.
            if (errorBillingReq.getSerialBatch().length() >= 19) {
                wrongAccountEntityQueryWrapper.eq(StrUtil.isNotBlank(errorBillingReq.getSerialBatch()), "order_no", errorBillingReq.getSerialBatch());
            } else {
                wrongAccountEntityQueryWrapper.eq(StrUtil.isNotBlank(errorBillingReq.getSerialBatch()), "batch_number", errorBillingReq.getSerialBatch());
            }
        }

        wrongAccountEntityQueryWrapper.eq(StrUtil.isNotBlank(errorBillingReq.getWrongAccountType()), "wrong_account_type", errorBillingReq.getWrongAccountType());
        wrongAccountEntityQueryWrapper.eq(StrUtil.isNotBlank(errorBillingReq.getProcessingStatus()), "processing_status", errorBillingReq.getProcessingStatus());
        wrongAccountEntityQueryWrapper.eq(StrUtil.isNotBlank(errorBillingReq.getSecondaryBusinessType()), "secondary_business_type", errorBillingReq.getSecondaryBusinessType());
        if (StrUtil.isNotBlank(errorBillingReq.getStartingTime()) && StrUtil.isNotBlank(errorBillingReq.getEndTime())) {
            // The range applies only when both ends are sent. It runs inclusively from the start
            // of the first day to the end of the last day.
            wrongAccountEntityQueryWrapper.between("create_time", DateUtil.beginOfDay(DateUtil.parseDate(errorBillingReq.getStartingTime())), DateUtil.endOfDay(DateUtil.parseDate(errorBillingReq.getEndTime())));
        }
        // Page number and size come straight from the request; selectPage fills in the total and
        // page count.
        Page<WrongAccountEntity> wrongAccountEntityPage = new Page<>(errorBillingReq.getPageNumber(), errorBillingReq.getPageSize());
        Page<WrongAccountEntity> resultPage = wrongAccountMapper.selectPage(wrongAccountEntityPage, wrongAccountEntityQueryWrapper);

        // An empty page returns a VO with no list and no paging fields set, not zero totals.
        if (resultPage.getRecords().size() == 0) {
            return new ErrorBillingResVo();
        }

        List<ErrorBillingRes> errorBillingRes = BeanUtil.copyToList(resultPage.getRecords(), ErrorBillingRes.class);

        ErrorBillingResVo errorBillingResVo = new ErrorBillingResVo();
        // Sorting happens after paging, so it reorders only this page's rows.
        errorBillingResVo.setErrorBillingResList(customListTimeSortUtil.getSortingTheWrongAccountList(errorBillingRes));
        errorBillingResVo.setTotal(resultPage.getTotal());
        errorBillingResVo.setCurrent(resultPage.getCurrent());
        errorBillingResVo.setSize(resultPage.getSize());
        errorBillingResVo.setPages(resultPage.getPages());
        return errorBillingResVo;
    }

    @Override
    public ErrorDetailsVo getErrorDetails(String orderNo) {
        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper = new QueryWrapper<>();
        wrongAccountEntityQueryWrapper.eq("order_no", orderNo);
        List<WrongAccountEntity> wrongAccountEntities = wrongAccountMapper.selectList(wrongAccountEntityQueryWrapper);
        if (wrongAccountEntities.size() == 0) {
            return new ErrorDetailsVo();
        }
        // Only the first matching row is returned; no match gives an empty VO.
        return BeanUtil.copyProperties(wrongAccountEntities.get(0), ErrorDetailsVo.class);
    }

    @Override
    public AbnormalReconciliationDetailsVo getListOfErrorsDetails(AbnormalReconciliationDetailsReq abnormalReconciliationDetailsReq) {
        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper = new QueryWrapper<>();
        // Lists only the still-pending errors of one batch, so rows marked handled by
        // modifyErrorStatus drop out.
        wrongAccountEntityQueryWrapper.eq("batch_number", abnormalReconciliationDetailsReq.getSerialBatch());
        wrongAccountEntityQueryWrapper.eq("processing_status", "待处理");
        Page<WrongAccountEntity> wrongAccountEntityPage = new Page<>(abnormalReconciliationDetailsReq.getPageNumber(), abnormalReconciliationDetailsReq.getPageSize());
        Page<WrongAccountEntity> resultPage = wrongAccountMapper.selectPage(wrongAccountEntityPage, wrongAccountEntityQueryWrapper);

        if (resultPage.getRecords().size() == 0) {
            return new AbnormalReconciliationDetailsVo();
        }
        AbnormalReconciliationDetailsVo abnormalReconciliationDetailsVo = new AbnormalReconciliationDetailsVo();
        List<AbnormalReconciliationDetailsRes> abnormalReconciliationDetailsRes = BeanUtil.copyToList(resultPage.getRecords(), AbnormalReconciliationDetailsRes.class);

        abnormalReconciliationDetailsVo.setErrorBillingResList(customListTimeSortUtil.getListOfErrorsDetailsSort(abnormalReconciliationDetailsRes));
        abnormalReconciliationDetailsVo.setTotal(resultPage.getTotal());
        abnormalReconciliationDetailsVo.setCurrent(resultPage.getCurrent());
        abnormalReconciliationDetailsVo.setSize(resultPage.getSize());
        abnormalReconciliationDetailsVo.setPages(resultPage.getPages());
        return abnormalReconciliationDetailsVo;
    }

    /**
     * One transaction covers the error update and the bill decrement, so any exception rolls both
     * back.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer modifyErrorStatus(ModifyErrorStatusReq modifyErrorStatusReq) {
        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper = new QueryWrapper<>();
        wrongAccountEntityQueryWrapper.eq("batch_number", modifyErrorStatusReq.getBatchNumber());
        wrongAccountEntityQueryWrapper.eq("order_no", modifyErrorStatusReq.getOrderNo());

        // Batch number and order number together identify the record, and selectOne expects at
        // most one match. The method returns null when there is none.
        WrongAccountEntity wrongAccountEntity = wrongAccountMapper.selectOne(wrongAccountEntityQueryWrapper);
        if (wrongAccountEntity == null) {
            return null;
        }

        // Only a record still pending counts down the bill's unprocessed number.
        boolean pending = "待处理".equals(wrongAccountEntity.getProcessingStatus());
        // The new values are set on the loaded entity and then written back with the same
        // batch/order condition.
        wrongAccountEntity.setProcessingStatus("已处理");
        wrongAccountEntity.setHandler(modifyErrorStatusReq.getHandler());
        wrongAccountEntity.setRemarks(modifyErrorStatusReq.getRemarks());
        // Formats the current time as text and parses it back, giving the present moment to whole
        // seconds.
        wrongAccountEntity.setProcessingTime(DateUtil.parseDateTime(DateUtil.now()));

        // Returns the number of rows the update touched.
        int update = wrongAccountMapper.update(wrongAccountEntity, wrongAccountEntityQueryWrapper);

        //同时需要修改bill表中未处理笔数
        if (pending) {
            // Handling an already handled record leaves pending false, so each record lowers the
            // bill count at most once.
            updateBillUnprocessedNumberByBatchNumber(modifyErrorStatusReq.getBatchNumber());
        }

        return update;
    }

    @Override
    public void ExportErrorRecords(OrderNoListVo orderNoListVo, HttpServletResponse response) {

        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper = new QueryWrapper<>();
        // The two in-conditions are ANDed rather than paired item by item. With batches A and B
        // and order x, a row B/x is exported as well.
        wrongAccountEntityQueryWrapper.in("batch_number", orderNoListVo.getReconciliationBatch());
        wrongAccountEntityQueryWrapper.in("order_no", orderNoListVo.getOrderNo());
        List<WrongAccountEntity> wrongAccountEntities = wrongAccountMapper.selectList(wrongAccountEntityQueryWrapper);
        // Only a null result returns early; an empty list still goes on to the export.
        if (wrongAccountEntities == null) {
            return;
        }

        List<wrongAccountExceEntity> wrongAccountExceEntities = BeanUtil.copyToList(wrongAccountEntities, wrongAccountExceEntity.class);
        //导出的文件名
        String fileName = "错帐记录";
        // Hands the copied rows and the HTTP response to ExcelUtils under the file name above.
        ExcelUtils.exportExcel(wrongAccountExceEntities, null, null, wrongAccountExceEntity.class, fileName, true, response);
    }

    /**
     * 获取累计待处理差错
     */
    @Override
    public CumulativePendingErrorsVo getCumulativePendingErrors() {
        //查询出待处理的累积差错数
        QueryWrapper<WrongAccountEntity> wrongAccountEntityQueryWrapper = new QueryWrapper<>();
        // Counts rows in the pending status; the second count below has no condition and covers
        // all rows.
        wrongAccountEntityQueryWrapper.eq("processing_status","待处理");
        Integer pendingErrorCount = wrongAccountMapper.selectCount(wrongAccountEntityQueryWrapper);

        //查询出差错总数
        Integer cumulativeErrorCount = wrongAccountMapper.selectCount(new QueryWrapper<WrongAccountEntity>());

        //封装返回
        CumulativePendingErrorsVo cumulativePendingErrorsVo = new CumulativePendingErrorsVo();
        // Both counts are returned as strings through Convert.
        cumulativePendingErrorsVo.setCumulativeNumberErrors(Convert.toStr(cumulativeErrorCount));
        cumulativePendingErrorsVo.setCumulativeNumberPendingErrors(Convert.toStr(pendingErrorCount));

        return cumulativePendingErrorsVo;
    }


    //将bill表中的未处理笔数自减一
    private void updateBillUnprocessedNumberByBatchNumber(String batchNumber) {
        //查询出bill表中的实体类
        QueryWrapper<BillEntity> billEntityQueryWrapper = new QueryWrapper<>();
        // Finds the bill by batch number; when no bill exists, nothing is changed.
        billEntityQueryWrapper.eq("batch_number", batchNumber);
        BillEntity billEntity = billMapper.selectOne(billEntityQueryWrapper);
        if (billEntity == null) {
            return;
        }
        // The unprocessed count is stored as text, so it is parsed, lowered by one and stored back
        // as text: "3" becomes "2".
        billEntity.setUnprocessedNumber(Convert.toStr(Convert.toInt(billEntity.getUnprocessedNumber()) - 1));
        // Writes the changed bill back with the same batch-number condition.
        billMapper.update(billEntity, billEntityQueryWrapper);
    }



}
