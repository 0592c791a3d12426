/*
 * Seeds two batches, each with an extend row: B1 is normal with no errors, and B2 is abnormal with
 * two unhandled error bills. The tests then drive the /reconciliation endpoints through MockMvc:
 * the paged list with its statistics and filters, the 26-column export, a single batch with its
 * error bills, and the health check. Code 1 is success and 0 is failure.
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
import org.springframework.test.web.servlet.ResultActions;

/**
 * The batch endpoints.
 */
class ReconciliationControllerTest extends IntegrationTest {

    @BeforeEach
    void batches() {
        // r_reconciliation_extend is emptied too, because the export and the single-batch view
        // read it.
        clear("r_reconciliation", "r_reconciliation_extend", "r_error_log");
        // B2's error totals, 2 bills for 30.00, match its two error rows.
        jdbc.update("INSERT INTO r_reconciliation (batch_number, app_code, bill_date, total_number, total_fee, pay_number,"
                + " refund_number, total_error, total_error_fee, untreated_error, untreated_error_fee, status) VALUES"
                + " ('B1', 'BYH', '20261201', 3, 46.00, 2, 1, 0, 0, 0, 0, 1),"
                + " ('B2', 'BYH', '20261202', 4, 70.00, 3, 1, 2, 30.00, 2, 30.00, 2)");
        // DataStatistics writes no His totals: B1's extend row has none
        jdbc.update("INSERT INTO r_reconciliation_extend (batch_number, three_total_number, three_pay_number,"
                + " three_refund_number, three_total_fee, three_pay_fee, three_refund_fee, server_total_number,"
                + " server_pay_number, server_refund_number, server_total_fee, server_pay_fee, server_refund_fee) VALUES"
                + " ('B1', 3, 2, 1, 46.00, 40.00, 6.00, 3, 2, 1, 40.00, 40.00, 6.00)");
        // B2's extend row is the one with His totals: 2 orders for 50.00.
        jdbc.update("INSERT INTO r_reconciliation_extend (batch_number, three_total_number, three_pay_number,"
                + " three_refund_number, three_total_fee, three_pay_fee, three_refund_fee, server_total_number,"
                + " server_pay_number, server_refund_number, server_total_fee, server_pay_fee, server_refund_fee,"
                + " his_total_number, his_pay_number, his_refund_number, his_total_fee, his_pay_fee, his_refund_fee)"
                + " VALUES ('B2', 4, 3, 1, 70.00, 64.00, 6.00, 4, 3, 1, 60.00, 60.00, 6.00, 2, 2, 0, 50.00, 50.00, 0)");
        // 25.00 + 5.00 = 30.00, which is B2's total_error_fee.
        jdbc.update("INSERT INTO r_error_log (batch_number, error_batch_number, bill_date, both_sides, error_type,"
                + " error_status, handling, channel_trade_type, channel_trade_no, channel_trade_fee) VALUES"
                + " ('B2', 'B2zxmz1', '20261202', 1, 8, 1, 1, 'SUCCESS', 'T2', 25.00),"
                + " ('B2', 'B2zxmz2', '20261202', 1, 1, 1, 1, 'SUCCESS', 'T7', 5.00)");
    }

    private ResultActions list(String request) throws Exception {
        return mockMvc.perform(post("/reconciliation/manage_reconciliation_list")
                .contentType(MediaType.APPLICATION_JSON).content(request));
    }

    @Test
    void listsBatchesWithStatistics() throws Exception {
        // B2, with the later bill date, is listed first, with its 20261202 sent as 2026-12-02.
        // errorBatchTotalNumber 1 counts only B2, and untreatedErrorBatchTotalNumber 2 matches
        // B2's untreated_error.
        list("{\"pageNum\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.reconciliationList.total").value(2))
                .andExpect(jsonPath("$.data.reconciliationList.content[0].batchNumber").value("B2"))
                .andExpect(jsonPath("$.data.reconciliationList.content[0].billDate").value("2026-12-02"))
                .andExpect(jsonPath("$.data.statisticsRespVO.batchTotalNumber").value(2))
                .andExpect(jsonPath("$.data.statisticsRespVO.errorBatchTotalNumber").value(1))
                .andExpect(jsonPath("$.data.statisticsRespVO.untreatedErrorBatchTotalNumber").value(2));
    }

    @Test
    void listFiltersApplyOnlyWhenSetAndNoRowsIsSuccessWithoutData() throws Exception {
        // status 1 leaves only B1.
        list("{\"pageNum\":1,\"pageSize\":1,\"status\":1}")
                .andExpect(jsonPath("$.data.reconciliationList.total").value(1))
                .andExpect(jsonPath("$.data.reconciliationList.content[0].batchNumber").value("B1"));
        // startDate 20261201 keeps B1, so with pageSize 1 there are two pages, and page 2 holds
        // B1, which is listed after B2.
        list("{\"pageNum\":2,\"pageSize\":1,\"startDate\":\"20261201\",\"endDate\":\"20261231\"}")
                .andExpect(jsonPath("$.data.reconciliationList.totalPages").value(2))
                .andExpect(jsonPath("$.data.reconciliationList.content[0].batchNumber").value("B1"));
        // With no matching rows the response is code 1 with no data at all.
        list("{\"pageNum\":1,\"pageSize\":10,\"batchNumber\":\"none\"}")
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data").doesNotExist());
        // a page past the last one
        list("{\"pageNum\":3,\"pageSize\":10}").andExpect(jsonPath("$.code").value("0"));
        // Both batches fit on page 1, so page 2 of size 2 is past the end and also fails.
        list("{\"pageNum\":2,\"pageSize\":2}").andExpect(jsonPath("$.code").value("0"));
    }

    @Test
    void exportsChosenBatchesWithTwentySixColumns() throws Exception {
        // Exports B1 and B2; the sheet lists B2 first even though B1 is requested first.
        byte[] xlsx = mockMvc.perform(post("/reconciliation/download_reconciliation_info")
                .contentType(MediaType.APPLICATION_JSON).content("{\"batchNumberList\":[\"B1\",\"B2\"]}"))
                .andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = sheet(xlsx);
        assertThat(rows).hasSize(3);
        // 26 header cells, ending with His退款总单数.
        assertThat(rows.get(0)).hasSize(26).containsEntry(0, "对账日期").containsEntry(25, "His退款总单数");
        Map<Integer, String> b2 = rows.get(1);
        Map<Integer, String> b1 = rows.get(2);
        // Column 2 is the status label, column 8 three_total_fee and column 20 his_total_fee.
        assertThat(b2).containsEntry(1, "B2").containsEntry(2, "异常").containsEntry(20, "50.00");
        assertThat(b1).containsEntry(1, "B1").containsEntry(2, "正常").containsEntry(8, "46.00");
        // B1 has no His totals, so its His fee reads zero at any scale and its His order count
        // reads 0.
        assertThat(new BigDecimal(b1.get(20)).signum()).isZero();
        assertThat(b1.get(23)).isEqualTo("0");
    }

    @Test
    void showsOneBatchWithItsErrorBills() throws Exception {
        // B2's view includes its extend row and lists both of its error bills.
        mockMvc.perform(get("/reconciliation/query_reconciliation_info").param("batchNumber", "B2"))
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.reconciliationInfo.batchNumber").value("B2"))
                .andExpect(jsonPath("$.data.reconciliationInfo.threeTotalNumber").value(4))
                .andExpect(jsonPath("$.data.errorBill.length()").value(2));
        // An unknown batch gives code 0.
        mockMvc.perform(get("/reconciliation/query_reconciliation_info").param("batchNumber", "none"))
                .andExpect(jsonPath("$.code").value("0"));
    }

    @Test
    void healthCheckShowsTheNewestBatch() throws Exception {
        // Returns B2, the later of the two seeded batches.
        mockMvc.perform(get("/reconciliation/check_health"))
                .andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.data.batchNumber").value("B2"));
    }
}
