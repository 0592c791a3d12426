/*
 * Serves the error records produced by reconciliation: it lists them with display labels and
 * paging, builds header and rows for an export, marks one record handled, and loads one record for
 * display. Every read goes through RErrorLogMapper, and updateErrorBillStatus also writes through
 * RReconciliationMapper, recomputing the parent batch's pending count, pending fee total and
 * status in the same transaction. Stored codes become display text through the enum helpers and
 * the bothSides flag, which also picks the error-type wording. Except in getHead and getDataList,
 * failures are logged and returned as BaseResponse errors rather than thrown.
 */
package com.tormeria.newreconciliation.server.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.constants.ReconciliationConstant;
import com.tormeria.newreconciliation.server.enums.ErrorBillTypeEnum;
import com.tormeria.newreconciliation.server.enums.ErrorStatusEnum;
import com.tormeria.newreconciliation.server.enums.PayChanEnum;
import com.tormeria.newreconciliation.server.enums.PayServerEnum;
import com.tormeria.newreconciliation.server.enums.PayStateEnum;
import com.tormeria.newreconciliation.server.enums.ServiceTypeEnum;
import com.tormeria.newreconciliation.server.mapper.RErrorLogMapper;
import com.tormeria.newreconciliation.server.mapper.RReconciliationMapper;
import com.tormeria.newreconciliation.server.pojo.RErrorLogEntity;
import com.tormeria.newreconciliation.server.pojo.RReconciliationEntity;
import com.tormeria.newreconciliation.server.service.ErrorLogService;
import com.tormeria.newreconciliation.server.util.DateUtil;
import com.tormeria.newreconciliation.server.util.PagingUtils;
import com.tormeria.reconciliation.common.newreconciliation.ExportErrorBillInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.ExportErrorBillInfoRespVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryErrorBillListReqVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryErrorBillRespVO;
import com.tormeria.reconciliation.common.newreconciliation.StatisticsRespVO;
import com.tormeria.reconciliation.common.newreconciliation.UpdateErrorBillStatusReqVO;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class ErrorLogServiceImpl implements ErrorLogService {
    private static final Logger log = LoggerFactory.getLogger(ErrorLogServiceImpl.class);
    @Autowired
    private RErrorLogMapper errorLogMapper;
    @Autowired
    private RReconciliationMapper reconciliationMapper;

    private static final Integer NORMAL_STATUS = 1;
    /**
     * Export column titles, 21 in all; getDataList adds its values in exactly this order, so
     * adding, removing or moving a title needs the same change there.
     */
    private static final String[] mHeader = {
            "对账日期", "对账批次编号",
            "差错编号","对账渠道","支付渠道","对账业务","差错类型",
            "处理状态","渠道/平台订单号","渠道/平台交易流水号",
            "渠道/平台退款单号","渠道/平台交易时间", "渠道/平台账单状态",
            "渠道/平台交易金额","平台/his订单号","平台/his交易流水号",
            "平台/his退款单号","平台/his交易时间", "平台/his账单状态",
            "平台/his交易金额","操作人"};

    @Override
    public BaseResponse<Map<String, Object>> queryErrorBillList(QueryErrorBillListReqVO errorBillListReqVO) {
        Map<String,Object> map = new HashMap<>();
        PageResult<QueryErrorBillRespVO> result = new PageResult<>();
        List<QueryErrorBillRespVO> queryErrorBillRespVOS = new ArrayList<>();
        try {
            // The mapper returns every matching record, and paging is applied afterwards to the
            // converted list.
            List<RErrorLogEntity> errorBillByDetail = errorLogMapper.getErrorBillByDetail(errorBillListReqVO);


            // An empty result returns success with no map, so the caller gets neither the
            // errorBillList nor the statisticsRespVO entry.
            if(errorBillByDetail.isEmpty()){
                log.info("查询列表为null queryErrorBillList");
                return BaseResponse.success();
            }


            for (RErrorLogEntity errorLogEntity : errorBillByDetail) {
                QueryErrorBillRespVO queryErrorBillRespVO = new QueryErrorBillRespVO();
                // Spring BeanUtils copies only the properties whose types are assignable; the
                // Integer bothSides therefore needs the explicit String set below, and the other
                // copied fields are overwritten with display values.
                BeanUtils.copyProperties(errorLogEntity,queryErrorBillRespVO);

                //对账
                Integer both = errorLogEntity.getBothSides();
                // A bothSides of 1 means the platform-side label; any other value gives the
                // his-side label. A null bothSides fails on unboxing and ends in the error
                // response.
                String bothSides = both == 1 ? ReconciliationConstant.PT_BILL_TYPE : ReconciliationConstant.HIS_BILL_TYPE;
                queryErrorBillRespVO.setBothSides(bothSides);
                //对账日期
                String billDate = errorLogEntity.getBillDate();
                String date = DateUtil.getDate(billDate);
                //平台服务
                String serviceName = ServiceTypeEnum.getDisplayByValue(errorLogEntity.getWorkServiceCode());
                queryErrorBillRespVO.setBillDate(date);
                //转中文service(平台服务)
                queryErrorBillRespVO.setWorkServiceCode(serviceName);
                //流水号
                queryErrorBillRespVO.setChannelTradeNo(errorLogEntity.getChannelTradeNo());
                //差错类型
                queryErrorBillRespVO.setErrorType(both == 1 ? ErrorBillTypeEnum.getDisplayByValue(errorLogEntity.getErrorType())
                        : ErrorBillTypeEnum.getHisDisplayByValue(errorLogEntity.getErrorType()));

                queryErrorBillRespVOS.add(queryErrorBillRespVO);
            }
            //待处理差错总数
            long untreatedErrorTotalNumber = queryErrorBillRespVOS.stream()
                    .filter(s -> s.getHandling().equals(ErrorStatusEnum.NO_COMPARISON.getValue()))
                    .count();

            //同步一页数据量
            result = PagingUtils.paging(errorBillListReqVO.getPageNum(), queryErrorBillRespVOS,errorBillListReqVO.getPageSize());
            //差错统计信息
            StatisticsRespVO statisticsRespVO = new StatisticsRespVO();
            statisticsRespVO.setErrorBillTotalNumber(result.getTotal());
            // The cast to int drops the long count, which holds while there are fewer than about
            // 2.1 billion records.
            statisticsRespVO.setUntreatedErrorTotalNumber((int) untreatedErrorTotalNumber);

            //返回信息
            map.put("errorBillList",result);
            map.put("statisticsRespVO",statisticsRespVO);

        } catch (Exception e) {
            // Any exception, including a null handling value in the filter above, yields the error
            // response.
            log.error("queryErrorBillList error!",e);
            return BaseResponse.error("queryErrorBillList error!");
        }
        return BaseResponse.success(map);
    }

    @Override
    public List<List<String>> getHead() {
        List<List<String>> list = new ArrayList<>();

        // Each title is wrapped in its own single-element list, giving 21 columns with one header
        // row each.
        for (int i = 0; i < mHeader.length; i++) {
            List<String> head = new ArrayList<>();
            head.add(mHeader[i]);
            list.add(head);
        }
        return list;
    }

    /**
     * Builds one row per error record, in mHeader order. An exception is logged and thrown on, so
     * a failed export is never returned as a short one.
     */
    @Override
    public List<List<Object>> getDataList(ExportErrorBillInfoReqVO reconciliationInfoReqVO, HttpServletResponse response) throws IOException {
        List<List<Object>> lists = new ArrayList<>();
        try {
            List<ExportErrorBillInfoRespVO> errorBillInfoList = errorLogMapper.getErrorBillInfoList(reconciliationInfoReqVO);
            if(errorBillInfoList.isEmpty()){
                log.info("导出差错数据为null getDataList");
                return lists;
            }
            for (ExportErrorBillInfoRespVO respVO : errorBillInfoList) {
                List<Object> data = new ArrayList<>();
                //对账日期
                data.add(respVO.getBillDate());
                //对账批次编号
                data.add(respVO.getBatchNumber());
                //差错编号
                data.add(respVO.getErrorBatchNumber());
                //对账渠道
                Integer both = respVO.getBothSides();
                // The same bothSides rule as in the list query: 1 means platform side, otherwise
                // his side.
                String bothSides = both == 1 ? ReconciliationConstant.PT_BILL_TYPE : ReconciliationConstant.HIS_BILL_TYPE;
                data.add(bothSides);
                //支付渠道
                String strDisplayByDisplay = PayChanEnum.getStrDisplayByDisplay(respVO.getChannelBillType());
                data.add(strDisplayByDisplay);
                //对账业务
                String displayByValue = ServiceTypeEnum.getDisplayByValue(respVO.getWorkServiceCode());
                data.add(displayByValue);

                // Both labels are looked up for every row, and the side flag then picks one.
                String platformDisplay = ErrorBillTypeEnum.getDisplayByValue(respVO.getErrorType());
                String hisDisplay = ErrorBillTypeEnum.getHisDisplayByValue(respVO.getErrorType());
                String errorType = both == 1 ? platformDisplay : hisDisplay;
                //差错类型
                data.add(errorType);
                //处理状态
                String handling = ErrorStatusEnum.getDisplayByValue(respVO.getHandling());
                data.add(handling);
                // 渠道/平台订单号
                data.add(respVO.getChannelOrderId());
                // 渠道/平台交易流水号
                data.add(respVO.getChannelTradeNo());
                // 渠道/平台退款单号
                data.add(respVO.getChannelRefundNo());
                // 渠道/平台交易时间
                data.add(respVO.getChannelTeadeTime());
                // 渠道/平台账单状态
                String tradeType = respVO.getChannelTradeType();
                // Only the PAYSTATE_SUCCESS value reads as paid; every other value, null included,
                // is labelled refunded.
                String channelTradeType = PayStateEnum.PAYSTATE_SUCCESS.getValue().equals(tradeType) ? "已支付": "已退款";
                data.add(channelTradeType);
                // 渠道/平台交易金额
                data.add(respVO.getChannelTradeFee().toString());
                // 平台/his订单号
                data.add(respVO.getPlatformOrderId());
                // 平台/his交易流水号
                data.add(respVO.getPlatformTradeNo());
                // 平台/his退款单号
                data.add(respVO.getPlatformRefundNo());
                // 平台/his交易时间
                data.add(respVO.getPlatformTradeTime());
                // 平台/his账单状态
                String billState = PayServerEnum.getDisplayByValue(Integer.valueOf(respVO.getPlatformBillState()));
                data.add(billState);
                // 平台/his交易金额
                data.add(respVO.getPlatformTradeFee().toString());
                // 操作人
                data.add(respVO.getUserName());

                lists.add(data);
            }
        } catch (Exception e) {
            log.error("getDataList error!", e);
            throw e;
        }
        return lists;
    }


    /**
     * Runs in one transaction so that the error-record update and the batch recount commit or roll
     * back together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse updateErrorBillStatus(UpdateErrorBillStatusReqVO updateErrorBillStatusReqVO) {
        try {
            String batchNumber = updateErrorBillStatusReqVO.getBatchNumber();
            errorLogMapper.getErrorBillByBatch(batchNumber);
            //更改差错日志表
            RErrorLogEntity errorLogEntity = errorLogMapper.getErrorBillInfoByErrorBatch(updateErrorBillStatusReqVO.getErrorBatchNumber());

            // Both errorStatus and handling are moved to CONTRAST_SUCCESS, so this record no
            // longer passes the NO_COMPARISON filter below.
            errorLogEntity.setErrorStatus(ErrorStatusEnum.CONTRAST_SUCCESS.getValue());
            errorLogEntity.setUserId(updateErrorBillStatusReqVO.getUserId());
            errorLogEntity.setUserName(updateErrorBillStatusReqVO.getUserName());
            errorLogEntity.setUpdateTime(null);
            errorLogEntity.setHandling(ErrorStatusEnum.CONTRAST_SUCCESS.getValue());
            errorLogEntity.setRecord(updateErrorBillStatusReqVO.getRecord());

            errorLogMapper.updateByPrimaryKeySelective(errorLogEntity);

            //更新对账状态
            List<RErrorLogEntity> errorBillByBatch = errorLogMapper.getErrorBillByBatch(batchNumber);
            List<RErrorLogEntity> errorLogEntities = errorBillByBatch.stream()
                    .filter(s -> s.getHandling().equals(ErrorStatusEnum.NO_COMPARISON.getValue())).collect(Collectors.toList());

            // A missing batch throws on the next use and yields the error response. The error
            // record update above is then rolled back.
            RReconciliationEntity reconciliationEntity = reconciliationMapper.getReconciliationByBatch(updateErrorBillStatusReqVO.getBatchNumber());
            // The batch status is set to NORMAL_STATUS only when no pending record remains;
            // otherwise it is left as stored.
            if(errorLogEntities.isEmpty()){
                //对账状态
                reconciliationEntity.setStatus(NORMAL_STATUS);
            }

            //待处理差账单金额
            BigDecimal untreatedErrorFee = errorLogEntities.stream()
                    .map(RErrorLogEntity::getChannelTradeFee)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);

            //实账单条数
            Integer socket = 0;
            socket = reconciliationEntity.getUntreatedError() - 1;
            //待处理账单条数
            reconciliationEntity.setUntreatedError(errorLogEntities.size());
            //待处理账单金额
            reconciliationEntity.setUntreatedErrorFee(untreatedErrorFee);

            reconciliationMapper.updateByPrimaryKeySelective(reconciliationEntity);
        } catch (Exception e) {
            log.error("updateErrorBillStatus", e);
            // The exception is caught and not rethrown, so rollbackFor never sees it; marking the
            // transaction rollback-only is what undoes the updates made before the failure.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("updateErrorBillStatus error!");
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse getErrorBillInfo(String errorBatchNumber) {
        RErrorLogEntity errorLogEntity = new RErrorLogEntity();
        try {
            // A null lookup result fails on the next line and returns the error response.
            errorLogEntity = errorLogMapper.getErrorBillInfoByErrorBatch(errorBatchNumber);
            //转中文service(平台服务)
            String serviceName = ServiceTypeEnum.getDisplayByValue(errorLogEntity.getWorkServiceCode());
            // The returned entity's own fields are overwritten with display text, so the
            // workServiceCode, channelTradeType and platformBillState it carries are labels rather
            // than codes.
            errorLogEntity.setWorkServiceCode(serviceName);
            String tradeType = errorLogEntity.getChannelTradeType();
            String channelTradeType = PayStateEnum.PAYSTATE_SUCCESS.getValue().equals(tradeType) ? "已支付": "已退款";
            errorLogEntity.setChannelTradeType(channelTradeType);

            //平台账单状态
            String displayByValue = PayServerEnum.getDisplayByValue(Integer.valueOf(errorLogEntity.getPlatformBillState()));
            errorLogEntity.setPlatformBillState(displayByValue);


            // Logs the converted entity as JSON through fastjson before it is returned.
            log.info(JSONObject.toJSONString(errorLogEntity));
        } catch (Exception e) {
            log.error("getErrorBillInfo error!",e);
            return BaseResponse.error("getErrorBillInfo error!");
        }
        return BaseResponse.success(errorLogEntity);
    }


}
