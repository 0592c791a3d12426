/*
 * Serves reconciliation batches from the mapper: a paged list with summary counts, a 26-column
 * export built from header names plus matching row values, and one batch's summary with its error
 * bills. The list and detail calls catch any failure and return an error BaseResponse, while the
 * export logs and rethrows. getHead and getDataList work as a pair, so the order of mHeader must
 * match the order in which each row's values are added.
 */
package com.tormeria.newreconciliation.server.service.impl;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.mapper.RErrorLogMapper;
import com.tormeria.newreconciliation.server.mapper.RReconciliationMapper;
import com.tormeria.newreconciliation.server.pojo.RErrorLogEntity;
import com.tormeria.newreconciliation.server.pojo.RReconciliationEntity;
import com.tormeria.newreconciliation.server.service.ReconciliationService;
import com.tormeria.newreconciliation.server.util.DateUtil;
import com.tormeria.newreconciliation.server.util.PagingUtils;
import com.tormeria.reconciliation.common.newreconciliation.ExportReconciliationInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.ExportReconciliationInfoRespVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryReconciliationListReqVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryReconciliationListRespVO;
import com.tormeria.reconciliation.common.newreconciliation.StatisticsRespVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 对账接口
 **/
@Service
public class ReconciliationServiceImpl  implements ReconciliationService {

	private static final Logger log = LoggerFactory.getLogger(ReconciliationServiceImpl.class);

	@Autowired
	private RReconciliationMapper reconciliationMapper;

	@Autowired
	private RErrorLogMapper errorLogMapper;

	/**
	 * Export header texts in column order. getDataList adds one value per entry in this same
	 * order, so adding, removing or moving a column means changing both places.
	 */
	private static final String[] mHeader = {"对账日期", "对账批次编号", "对账结果", "对账金额", "对账笔数", "差错金额", "差错数", "未处理差错",
			"渠道交易总金额", "渠道支付总金额", "渠道退款总金额", "渠道交易总单数", "渠道支付总单数", "渠道退款总单数",
			"平台交易总金额", "平台支付总金额", "平台退款总金额", "平台交易总单数", "平台支付总单数", "平台退款总单数",
			"His交易总金额","His支付总金额", "His退款总金额", "His交易总单数", "His支付总单数", "His退款总单数"};

	@Override
	public BaseResponse<Map<String, Object>> queryReconciliationList(QueryReconciliationListReqVO reconciliationListReqVO) {

		Map<String, Object> map = new HashMap();
		PageResult<QueryReconciliationListRespVO> result = new PageResult<>();

		try {
			List<QueryReconciliationListRespVO> reconciliationListRespVOS
					= reconciliationMapper.queryReconciliationList(reconciliationListReqVO);
			// With no rows the call returns success with no map, so the caller gets neither a list
			// nor statistics rather than an empty page.
			if (reconciliationListRespVOS.isEmpty()) {
				log.info("查询列表为null reconciliationListRespVOS");
				return BaseResponse.success();
			}

			//转换时间格式
			reconciliationListRespVOS.stream().forEach(item -> {
				String billDate = item.getBillDate();

				String date = DateUtil.getDate(billDate);
				item.setBillDate(date);
			});

			// Both statistics are taken over every matched row before paging, so they describe the
			// whole query and not just the returned page. This one sums each row's totalError.
			int untreatedErrorBatchTotalNumber = reconciliationListRespVOS.stream()
					.mapToInt(QueryReconciliationListRespVO::getTotalError).sum();

			// Counts the rows whose status is 2.
			long errorBatchTotalNumber = reconciliationListRespVOS.stream()
					.filter(s -> s.getStatus() == 2)
					.count();

			// Paging cuts the full list in memory: with 25 rows at 10 per page, page 2 holds rows
			// 10 to 19 (subList 10 to 20).
			result = PagingUtils.paging(reconciliationListReqVO.getPageNum(),
					reconciliationListRespVOS, reconciliationListReqVO.getPageSize());

			StatisticsRespVO statisticsRespVO = new StatisticsRespVO();
			// The paged total is the size of the whole matched list, so this is the count of all
			// batches found.
			statisticsRespVO.setBatchTotalNumber(result.getTotal());
			statisticsRespVO.setUntreatedErrorBatchTotalNumber(untreatedErrorBatchTotalNumber);
			statisticsRespVO.setErrorBatchTotalNumber((int) errorBatchTotalNumber);

			map.put("reconciliationList", result);	//列表
			map.put("statisticsRespVO", statisticsRespVO);

		} catch (Exception e) {
			log.error("QueryReconciliationList error!", e);
			return BaseResponse.error("QueryReconciliationList error!");
		}

		return BaseResponse.success(map);
	}


	@Override
	public List<List<String>> getHead() {


		// Each header goes in its own one-item list, giving one column per entry and 26 columns in
		// all.
		List<List<String>> list = new ArrayList<List<String>>();
		for (int i = 0; i < mHeader.length; i++) {
			List<String> head = new ArrayList<String>();
			head.add(mHeader[i]);
			list.add(head);
		}
		return list;
	}


	@Override
	public List<List<Object>> getDataList(ExportReconciliationInfoReqVO reconciliationInfoReqVO) {

		// A failure is logged and thrown on, so a failed export never looks like a short or empty
		// one.
		List<List<Object>> lists = new ArrayList<List<Object>>();

		try {
			List<ExportReconciliationInfoRespVO> reconciliationInfoList
					= reconciliationMapper.getReconciliationInfoList(reconciliationInfoReqVO);
			// No match gives an empty list, not null, so the export still gets its header row.
			if (reconciliationInfoList.isEmpty()) {
				log.info("导出列表为null getDataList");
				return lists;
			}

			for (ExportReconciliationInfoRespVO respVO : reconciliationInfoList) {
				List<Object> data = new ArrayList<Object>();

				data.add(respVO.getBillDate());
				data.add(respVO.getBatchNumber());

				// Status 1 is shown as 正常, and any other value, 2 included, as 异常.
				String status = respVO.getStatus() == 1 ? "正常":"异常";
				data.add(status);

				// A null fee throws here and fails the export through the catch.
				data.add(respVO.getTotalFee().toString());
				data.add(respVO.getTotalNumber());
				data.add(respVO.getTotalErrorFee().toString());
				data.add(respVO.getTotalError());
				data.add(respVO.getUntreatedError());

				// The next three blocks fill the 渠道, 平台 and His columns in that order: three
				// amounts, then three counts each.
				data.add(respVO.getThreeTotalFee().toString());
				data.add(respVO.getThreePayFee().toString());
				data.add(respVO.getThreeRefundFee().toString());
				data.add(respVO.getThreeTotalNumber());
				data.add(respVO.getThreePayNumber());
				data.add(respVO.getThreeRefundNumber());

				data.add(respVO.getServerTotalFee());
				data.add(respVO.getServerPayFee().toString());
				data.add(respVO.getServerRefundFee().toString());
				data.add(respVO.getServerTotalNumber());
				data.add(respVO.getServerPayNumber());
				data.add(respVO.getServerRefundNumber());

				data.add(respVO.getHisTotalFee().toString());
				data.add(respVO.getHisPayFee().toString());
				data.add(respVO.getHisRefundFee().toString());
				data.add(respVO.getHisTotalNumber());
				data.add(respVO.getHisPayNumber());
				data.add(respVO.getHisRefundNumber());

				lists.add(data);
			}
			return lists;
		} catch (Exception e) {
			log.error("getDataList error!", e);
			throw e;
		}
	}

	@Override
	public BaseResponse<Map<String, Object>> findErrorBilldetail(String batchNumber) {
		Map<String, Object> map = new HashMap();
		try {

			List<String> list = new ArrayList<>();

			// Reuses the export query with a one-item batch list to fetch this batch's summary
			// row.
			ExportReconciliationInfoReqVO infoReqVO =new ExportReconciliationInfoReqVO();
			list.add(batchNumber);
			infoReqVO.setBatchNumberList(list);
			List<ExportReconciliationInfoRespVO> reconciliationInfoList
					= reconciliationMapper.getReconciliationInfoList(infoReqVO);

			// Only the first match is used. With no match, get(0) throws and the catch returns the
			// error response.
			map.put("reconciliationInfo", reconciliationInfoList.get(0));

			List<RErrorLogEntity> errorBillByBatch = errorLogMapper.getErrorBillByBatch(batchNumber);

			map.put("errorBill", errorBillByBatch);

		} catch (Exception e) {
			log.error("findErrorBilldetail", e);
			return BaseResponse.error("findErrorBilldetail error!");
		}

		return BaseResponse.success(map);
	}

	@Override
	public RReconciliationEntity monitorBill() {

		// Returns the mapper's result as is, with no catch, so any failure reaches the caller.
		return reconciliationMapper.monitorBill();
	}
}
