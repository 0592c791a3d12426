/*
 * Serves /reconciliation endpoints for reconciliation batches: an admin batch list, an Excel
 * export of batch details, a detail view that pairs a batch with its error bills, and a health
 * check. The list and detail calls return the ReconciliationService BaseResponse as is. The export
 * streams a workbook into the servlet response, and the health check wraps whatever monitorBill
 * returns in a success response.
 */
package com.tormeria.newreconciliation.server.controller;

import com.alibaba.excel.EasyExcel;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.pojo.RReconciliationEntity;
import com.tormeria.newreconciliation.server.service.ReconciliationService;
import com.tormeria.reconciliation.common.newreconciliation.ExportReconciliationInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryReconciliationListReqVO;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.apache.http.Consts;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The controller bean is registered under the explicit name Reconciliation instead of the default
 * name Spring derives from the class.
 */
@RestController("Reconciliation")
@RequestMapping(value = "/reconciliation", produces = "application/json;charset=UTF-8")
public class ReconciliationController {
    @Autowired
    private ReconciliationService reconciliationService;

    public static final String UTF_8 = "UTF-8";

    @PostMapping("/manage_reconciliation_list")
    @ApiOperation(value = "管理端批次列表", notes = "管理端批次列表")
    public BaseResponse queryReconciliationList(@RequestBody QueryReconciliationListReqVO reconciliationListReqVO){
        return reconciliationService.queryReconciliationList(reconciliationListReqVO);
    }

    @ApiOperation("导出批次详情列表")
    @PostMapping("/download_reconciliation_info")
    public void downloadReconciliationInfo(@RequestBody ExportReconciliationInfoReqVO reconciliationInfoReqVO, HttpServletResponse response) throws IOException {
        // The charset is declared both inside the content type and through setCharacterEncoding,
        // and the file name is URL-encoded in UTF-8 so its non-ASCII text survives in the
        // Content-disposition header.
        response.setContentType("application/vnd.ms-excel; charset=UTF-8");
        response.setCharacterEncoding(Consts.UTF_8.name());
        String fileName = URLEncoder.encode("批次详情列表" + System.currentTimeMillis(), Consts.UTF_8.name());
        response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
        // getHead supplies the column titles and getDataList the rows, and EasyExcel lines them up
        // by position, so both service methods must keep the same column order.
        EasyExcel.write(response.getOutputStream()).head(reconciliationService.getHead())
                .sheet("学员名单信息")
                .doWrite(reconciliationService.getDataList(reconciliationInfoReqVO));
    }

    @ApiOperation("获取批次详情和批次报错列表")
    @GetMapping("/query_reconciliation_info")
    public BaseResponse findErrorBilldetail(@RequestParam String batchNumber){
        return reconciliationService.findErrorBilldetail(batchNumber);
    }

    @ApiOperation("监控会诊服务")
    @GetMapping("/check_health")
    public BaseResponse monitorConsultation(){
        // The entity goes to success without any null check, so the health check reports success
        // whenever monitorBill returns normally; only a thrown exception reaches the global
        // handler and produces an error body.
        RReconciliationEntity entity = reconciliationService.monitorBill();
        return BaseResponse.success(entity);
    }
}
