/*
 * Seeds batch E1 and four error bills, then drives the /errorBill and /platform endpoints through
 * MockMvc. The tests cover the labelled list with its statistics, the 21-column export, handling
 * that recomputes the batch, the single-bill lookup and the platform service list. Response code 1
 * marks success and 0 failure throughout. The export test relies on amountErrorId and the ids that
 * follow it, so the seeding insert order matters.
 */
package com.tormeria.newreconciliation.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/**
 * The error-bill and platform endpoints, on rows as ServerCheckData writes them.
 */
class ErrorLogControllerTest extends IntegrationTest {

    private long amountErrorId;

    @BeforeEach
    void errorBills() {
        // Only these two tables are emptied; the platform services read by the last test stay in
        // the database.
        clear("r_reconciliation", "r_error_log");
        // E1's totals match the seeded bills: 3 errors, with 70.00 = 25.00 + 40.00 + 5.00, of
        // which 2 are unhandled for 65.00. Status 2 is abnormal.
        jdbc.update("INSERT INTO r_reconciliation (batch_number, app_code, bill_date, total_error, total_error_fee,"
                + " untreated_error, untreated_error_fee, status) VALUES ('E1', 'BYH', '20261203', 3, 70.00, 2, 65.00, 2)");
        String columns = "INSERT INTO r_error_log (batch_number, error_batch_number, app_code, bill_date, organ_name,"
                + " work_service_code, both_sides, error_type, error_status, handling, channel_bill_type, channel_bill_state,"
                + " channel_trade_type, channel_trade_no, channel_order_id, channel_teade_time, channel_trade_fee,"
                + " platform_bill_state, platform_order_id, platform_trade_no, platform_trade_fee, platform_trade_time) VALUES ";
        // amount differs; pay bill missing on the platform; refund missing on the platform, handled already
        jdbc.update(columns + "('E1', 'E1zxmz1', 'BYH', '20261203', 'yyy', 'zxmz', 1, 8, 1, 1, 'WECHAT', 'SUCCESS',"
                + " 'SUCCESS', 'T2', 'M2', '2026-12-03 10:00:00', 25.00, '3', 'O2', 'T2', 20.00, '2026-12-03 09:59:58')");
        // Read right after its own insert, so it names the amount-mismatch bill.
        amountErrorId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // One multi-row insert: E1zxmz2 with no platform side, E1's handled refund with no error
        // batch number, and E2his1 with both_sides 2 in batch E2, which has no batch row.
        jdbc.update(columns + "('E1', 'E1zxmz2', 'BYH', '20261203', 'yyy', 'zxmz', 1, 1, 1, 1, 'WECHAT', 'SUCCESS',"
                + " 'SUCCESS', 'T7', 'M7', '2026-12-03 11:00:00', 40.00, NULL, NULL, NULL, NULL, NULL),"
                + " ('E1', NULL, 'BYH', '20261203', 'yyy', '53110', 1, 1, 2, 2, 'ALIPAY', 'REFUND',"
                + " 'REFUND', 'T1', 'M1', '2026-12-03 12:00:00', 5.00, NULL, NULL, NULL, NULL, NULL),"
                + " ('E2', 'E2his1', 'BYH', '20261204', 'yyy', 'zxmz', 2, 1, 1, 1, 'WECHAT', 'SUCCESS',"
                + " 'SUCCESS', 'T9', 'M9', '2026-12-04 09:00:00', 9.00, NULL, NULL, NULL, NULL, NULL)");
    }

    /**
     * Unfiltered, the list returns all four bills and counts 3 unhandled. content[0] is E2's bill,
     * shown as HIS-平台. content[3] is E1zxmz1, with 20261203 sent as 2026-12-03, zxmz as 在线问诊 and
     * error type 8 as 金额不符.
     */
    @Test
    void listsErrorBillsWithLabelsAndStatistics() throws Exception {
        mockMvc.perform(post("/errorBill/query_errorbill_list").contentType(MediaType.APPLICATION_JSON)
                .content("{\"pageNum\":1,\"pageSize\":10}"))
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.errorBillList.total").value(4))
                .andExpect(jsonPath("$.data.statisticsRespVO.errorBillTotalNumber").value(4))
                .andExpect(jsonPath("$.data.statisticsRespVO.untreatedErrorTotalNumber").value(3))
                .andExpect(jsonPath("$.data.errorBillList.content[0].bothSides").value("HIS-平台"))
                .andExpect(jsonPath("$.data.errorBillList.content[3].bothSides").value("三方-平台"))
                .andExpect(jsonPath("$.data.errorBillList.content[3].billDate").value("2026-12-03"))
                .andExpect(jsonPath("$.data.errorBillList.content[3].workServiceCode").value("在线问诊"))
                .andExpect(jsonPath("$.data.errorBillList.content[3].errorType").value("金额不符"))
                .andExpect(jsonPath("$.data.errorBillList.content[1].workServiceCode").value("在线复诊"));
        // Filters combine: E1 alone has three bills, and with handling 1 only the two unhandled
        // ones remain.
        mockMvc.perform(post("/errorBill/query_errorbill_list").contentType(MediaType.APPLICATION_JSON)
                .content("{\"pageNum\":1,\"pageSize\":10,\"batchNumber\":\"E1\",\"handling\":1}"))
                .andExpect(jsonPath("$.data.errorBillList.total").value(2));
    }

    /**
     * Exports amountErrorId, +1 and +3, which leaves out the handled refund. The sheet holds a
     * header row followed by three rows in that order.
     */
    @Test
    void exportsChosenErrorBillsWithTwentyOneColumns() throws Exception {
        byte[] xlsx = mockMvc.perform(post("/errorBill/download_errorbill_list").contentType(MediaType.APPLICATION_JSON)
                .content("{\"idList\":[" + amountErrorId + "," + (amountErrorId + 1) + "," + (amountErrorId + 3) + "]}"))
                .andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = sheet(xlsx);
        assertThat(rows).hasSize(4);
        // 21 header cells, from 对账日期 to 操作人.
        assertThat(rows.get(0)).hasSize(21).containsEntry(0, "对账日期").containsEntry(20, "操作人");
        // Codes become labels: channel WECHAT reads 微信, channel trade type SUCCESS and platform
        // state 3 both read 已支付, and handling 1 reads 待处理.
        assertThat(rows.get(1)).containsEntry(2, "E1zxmz1").containsEntry(3, "三方-平台").containsEntry(4, "微信")
                .containsEntry(5, "在线问诊").containsEntry(6, "金额不符").containsEntry(7, "待处理")
                .containsEntry(12, "已支付").containsEntry(17, "2026-12-03 09:59:58").containsEntry(18, "已支付")
                .containsEntry(19, "20.00");
        // platform missing: no platform state or fee
        assertThat(rows.get(2)).containsEntry(6, "平台漏单").containsEntry(18, "未知");
        // Checked by sign, so a zero at any scale passes.
        assertThat(new BigDecimal(rows.get(2).get(19)).signum()).isZero();
        // the HIS side's wording
        assertThat(rows.get(3)).containsEntry(3, "HIS-平台").containsEntry(6, "HIS漏单");
    }

    /**
     * Handles one E1 error bill as user 王五 with the note 已核实, and expects code 1.
     */
    private void handle(String errorBatchNumber) throws Exception {
        mockMvc.perform(post("/errorBill/update_errorbill_status").contentType(MediaType.APPLICATION_JSON)
                .content("{\"batchNumber\":\"E1\",\"errorBatchNumber\":\"" + errorBatchNumber
                        + "\",\"userId\":\"u1\",\"userName\":\"王五\",\"record\":\"已核实\"}"))
                .andExpect(jsonPath("$.code").value("1"));
    }

    /**
     * Walks E1's unhandled bills down to zero, checking the batch recount after each one.
     */
    @Test
    void handlingErrorsRecomputesTheBatchAndTurnsItNormalWhenNoneIsLeft() throws Exception {
        // a batch that can't be found leaves the error bill unhandled
        mockMvc.perform(post("/errorBill/update_errorbill_status").contentType(MediaType.APPLICATION_JSON)
                .content("{\"batchNumber\":\"none\",\"errorBatchNumber\":\"E1zxmz1\"}"))
                .andExpect(jsonPath("$.code").value("0"));
        // Still 1: the failed call changed nothing.
        assertThat(jdbc.queryForObject("SELECT handling FROM r_error_log WHERE error_batch_number = 'E1zxmz1'", Integer.class))
                .isEqualTo(1);
        handle("E1zxmz1");
        // handling and error_status both become 2, and the user and note are saved.
        assertThat(jdbc.queryForMap("SELECT handling, error_status, user_name, record FROM r_error_log"
                + " WHERE error_batch_number = 'E1zxmz1'"))
                .containsEntry("handling", 2).containsEntry("error_status", 2)
                .containsEntry("user_name", "王五").containsEntry("record", "已核实");
        // Batch recount: untreated errors go from 2 to 1 and the fee from 65.00 to 65.00 - 25.00 =
        // 40.00. Status stays 2 while one error remains.
        assertThat(jdbc.queryForMap("SELECT untreated_error, untreated_error_fee, status FROM r_reconciliation"))
                .containsEntry("untreated_error", 1).containsEntry("untreated_error_fee", new BigDecimal("40.00"))
                .containsEntry("status", 2);
        handle("E1zxmz2");
        // With the last one handled, 0 errors and 0.00 are left, so status turns to 1.
        assertThat(jdbc.queryForMap("SELECT untreated_error, untreated_error_fee, status FROM r_reconciliation"))
                .containsEntry("untreated_error", 0).containsEntry("untreated_error_fee", new BigDecimal("0.00"))
                .containsEntry("status", 1);
        // An unknown error batch number in a known batch also gives code 0.
        mockMvc.perform(post("/errorBill/update_errorbill_status").contentType(MediaType.APPLICATION_JSON)
                .content("{\"batchNumber\":\"E1\",\"errorBatchNumber\":\"none\"}"))
                .andExpect(jsonPath("$.code").value("0"));
    }

    @Test
    void showsOneErrorBill() throws Exception {
        // Looks up E1zxmz2: zxmz reads 在线问诊, SUCCESS reads 已支付, and the missing platform state
        // reads 未知.
        mockMvc.perform(get("/errorBill/errorbill_info").param("errorBatchNumber", "E1zxmz2"))
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.workServiceCode").value("在线问诊"))
                .andExpect(jsonPath("$.data.channelTradeType").value("已支付"))
                .andExpect(jsonPath("$.data.platformBillState").value("未知"));
        // An unknown number gives code 0 rather than empty data.
        mockMvc.perform(get("/errorBill/errorbill_info").param("errorBatchNumber", "none"))
                .andExpect(jsonPath("$.code").value("0"));
        // any exception in a controller becomes the generic unknown error
        mockMvc.perform(get("/errorBill/errorbill_info"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.message").value("系统未知错误"));
    }

    @Test
    void listsThePlatformServicesOfAnAppCode() throws Exception {
        // Relies on platform service rows already present for BYH: the first has bizSysSeq zxmz,
        // and the second is named 在线复诊.
        mockMvc.perform(get("/platform/query_platform_info").param("appCode", "BYH"))
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data[0].appCode").value("BYH"))
                .andExpect(jsonPath("$.data[0].bizSysSeq").value("zxmz"))
                .andExpect(jsonPath("$.data[1].serviceName").value("在线复诊"));
        // An unknown app code is a success with an empty array, unlike the failing error-bill
        // lookup.
        mockMvc.perform(get("/platform/query_platform_info").param("appCode", "NONE"))
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.length()").value(0));
    }
}
