/*
 * Exposes HTTP endpoints under /errorBill for error bills: listing them, exporting them as an
 * Excel workbook, changing their status and showing the details of one error batch. Each endpoint
 * hands its request straight to ErrorLogService and returns that service's BaseResponse unchanged.
 * The export is the exception: it returns nothing and writes the spreadsheet bytes directly into
 * the servlet response.
 */
package com.tormeria.newreconciliation.server.controller;

import com.alibaba.excel.EasyExcel;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.newreconciliation.server.service.ErrorLogService;
import com.tormeria.reconciliation.common.newreconciliation.ExportErrorBillInfoReqVO;
import com.tormeria.reconciliation.common.newreconciliation.QueryErrorBillListReqVO;
import com.tormeria.reconciliation.common.newreconciliation.UpdateErrorBillStatusReqVO;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/errorBill", produces = "application/json;charset=UTF-8")
public class ErrorLogController {

    @Autowired
    private ErrorLogService errorLogService;

    public static final String UTF_8 = "UTF-8";

    @PostMapping("query_errorbill_list")
    @ApiOperation(value = "差错账单", notes = "管理端批次列表")
    public BaseResponse queryErrorBillList(@RequestBody QueryErrorBillListReqVO errorBillListReqVO){
        return errorLogService.queryErrorBillList(errorBillListReqVO);
    }

    @ApiOperation("导出差错账单列表")
    @PostMapping("/download_errorbill_list")
    public void downloadErrorBillInfo(@RequestBody ExportErrorBillInfoReqVO errorBillInfoReqVO, HttpServletResponse response) throws IOException {
        // Headers are set before the output stream is opened in the write call, because once the
        // body starts streaming the response is committed and headers can no longer change.
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding(UTF_8);
        // Appending the current milliseconds gives each download a distinct name; URL encoding
        // turns the Chinese label into percent escapes so the header stays ASCII, and it turns any
        // space into a plus sign.
        String fileName = URLEncoder.encode("批次详情列表" + System.currentTimeMillis(), UTF_8);
        response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
        // Evaluation runs in this order: the output stream is fetched, getHead supplies the column
        // titles, then getDataList builds the rows from the request body and response, and doWrite
        // writes them into a single sheet.
        EasyExcel.write(response.getOutputStream()).head(errorLogService.getHead())
                .sheet("批次详情列表")
                .doWrite(errorLogService.getDataList(errorBillInfoReqVO, response));
    }

    @ApiOperation("处理差错账单,修改账单状态")
    @PostMapping("/update_errorbill_status")
    public BaseResponse updateErrorBillStatus(@RequestBody UpdateErrorBillStatusReqVO updateErrorBillStatusReqVO){
        return errorLogService.updateErrorBillStatus(updateErrorBillStatusReqVO);
    }


    /**
     * errorBatchNumber is required, so a request without it fails argument binding, which the
     * global exception handler turns into the generic system-error body with HTTP 200.
     */
    @ApiOperation("差错详情")
    @GetMapping("/errorbill_info")
    public BaseResponse getErrorBillInfo(@RequestParam String errorBatchNumber){
        return errorLogService.getErrorBillInfo(errorBatchNumber);
    }

}
