/*
 * Turns a list into a .xls workbook with easypoi, using the @Excel annotations on pojoClass, and
 * streams it to the HTTP response as a download. Title and sheet name go into ExportParams, and
 * isCreateHeader decides whether header rows are created.
 */
package com.tormeria.newreconciliation.server.util;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * easypoi 导出
 */
public class ExcelUtils {

    /**
     * 按 pojoClass 上的 @Excel 注解把 list 写成 .xls 下载
     */
    public static void exportExcel(List<?> list, String title, String sheetName, Class<?> pojoClass, String fileName,
            boolean isCreateHeader, HttpServletResponse response) {
        ExportParams exportParams = new ExportParams(title, sheetName);
        exportParams.setCreateHeadRows(isCreateHeader);
        // The workbook is built before any header is set, so an export failure throws before the
        // response is touched.
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, pojoClass, list);
        try {
            response.setCharacterEncoding("UTF-8");
            response.setContentType("application/vnd.ms-excel");
            // URLEncoder turns spaces into '+', so a file name with spaces downloads with plus
            // signs, and .xls is always appended.
            response.setHeader("Content-disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xls");
            workbook.write(response.getOutputStream());
        } catch (IOException e) {
            // IOException is rethrown unchecked so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
