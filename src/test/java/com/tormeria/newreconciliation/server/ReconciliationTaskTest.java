/*
 * Runs the reconciliation task end to end against a local HTTP handler that answers both the
 * platform bill requests and the payment centre requests, then checks what the run wrote to the
 * r_* tables. Each test builds platform bills and channel bills as JSON and passes them to
 * remotes. That method points the BYH platform row and the config's pay bill URL at the handler,
 * and then the test calls run. The handler filters the bills by the fields each request sends.
 * Tables are emptied before each test, and the config's URL is saved then and put back afterwards
 * because remotes changes it on the injected config.
 */
package com.tormeria.newreconciliation.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.newreconciliation.server.config.ReconciliationConfig;
import com.tormeria.newreconciliation.server.task.ReconciliationTask;
import com.tormeria.newreconciliation.server.util.DateUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The daily r_* run against platform services and a payment centre answering over HTTP.
 */
class ReconciliationTaskTest extends IntegrationTest {

    @Autowired
    private ReconciliationTask reconciliationTask;

    @Autowired
    private ReconciliationConfig reconciliationConfig;

    /**
     * The bill day the run is expected to reconcile; channel bills carry it as contrastDate and
     * are returned only when a request's billDate equals it.
     */
    private final String billDate = DateUtil.getBeforeDay();

    /**
     * Date part of every trade time built below; the DATE_FORMAT check on platform_trade_time
     * compares against day + " 10:00:00", so it must be in %Y-%m-%d form.
     */
    private final String day = DateUtil.getDate(billDate);

    /**
     * Holds the config's URL from before the test so restore can undo the change remotes makes.
     */
    private String payBillUrl;

    @BeforeEach
    void clean() {
        // Empties every table the run writes, so each test's counts and error rows start from
        // zero.
        clear("r_reconciliation", "r_reconciliation_extend", "r_error_log", "r_three_bills", "r_business_bills");
        payBillUrl = reconciliationConfig.getPayBillUrl();
    }

    @AfterEach
    void restore() {
        reconciliationConfig.setPayBillUrl(payBillUrl);
    }

    /**
     * Platform bill as returned for /service, with orderAmount and dealAmount equal; the tests use
     * status 3 for pays, which gives server_pay_number 5 below, and status 6 for refunds.
     */
    private JSONObject serviceBill(String service, String tradeNo, int status, String amount) {
        return new JSONObject().fluentPut("appCode", "BYH").fluentPut("organName", "yyy").fluentPut("workServiceCode", service)
                .fluentPut("applyCode", "A1").fluentPut("paychannel", "WECHAT").fluentPut("tradeNo", tradeNo)
                .fluentPut("outTradeNo", "O" + tradeNo).fluentPut("tradeTime", day + " 10:00:00").fluentPut("status", status)
                .fluentPut("orderAmount", amount).fluentPut("dealAmount", amount);
    }

    /**
     * Payment centre bill dated billDate and UNCONTRAST; attach carries the platform and service
     * either as an underscore-joined code such as BYH_yyy_zxmz or as JSON whose serviceCode holds
     * such a code beside an env.
     */
    private JSONObject channelBill(String channel, String transactionId, String state, String amount, String attach) {
        return new JSONObject().fluentPut("applyCode", "A1").fluentPut("payChannel", channel)
                .fluentPut("contrastDate", billDate).fluentPut("contrastState", "UNCONTRAST")
                .fluentPut("transactionId", transactionId).fluentPut("mchOrderId", "M" + transactionId)
                .fluentPut("tradeTime", day + " 10:00:01").fluentPut("tradeState", state).fluentPut("totalFee", amount)
                .fluentPut("payAmount", amount).fluentPut("shouldAmount", amount).fluentPut("poundage", "0.01")
                .fluentPut("attach", attach).fluentPut("payType", "JSAPI");
    }

    /**
     * fluentPut returns the same JSONObject, so this adds refund fields to the given bill and
     * returns it; the refund amount may be below the bill's, as with R001 at 5.00 of 10.00.
     */
    private JSONObject refund(JSONObject bill, String refundNo, String amount) {
        return bill.fluentPut("refundNo", refundNo).fluentPut("refundAmount", amount)
                .fluentPut("refundId", refundNo).fluentPut("refundFee", amount);
    }

    /** Platform services (/service) and payment centre (/pay) answering from the given bills. */
    private void remotes(List<JSONObject> serviceBills, List<JSONObject> channelBills) throws Exception {
        // The handler reads the request path from request[0] and parses request[1] as the JSON
        // body; any path other than /service is answered from the channel bills.
        String base = remote(request -> {
            JSONObject asked = JSONObject.parseObject(request[1]);
            // Platform bills are picked by appCode and workServiceCode, channel bills by
            // applyCode, payChannel and contrastDate against the asked billDate, so a request for
            // another day or channel gets an empty list.
            List<JSONObject> bills = request[0].equals("/service")
                    ? serviceBills.stream().filter(b -> b.get("appCode").equals(asked.get("appCode"))
                            && b.get("workServiceCode").equals(asked.get("workServiceCode"))).collect(Collectors.toList())
                    : channelBills.stream().filter(b -> b.get("applyCode").equals(asked.get("applyCode"))
                            && b.get("payChannel").equals(asked.get("payChannel"))
                            && b.get("contrastDate").equals(asked.get("billDate"))).collect(Collectors.toList());
            // Every answer uses the same shape: code "1" with the matched bills as data, even when
            // none match.
            return new JSONObject().fluentPut("code", "1").fluentPut("data", bills).toJSONString();
        });
        // Only the BYH platform row is redirected, so platform bills for that platform alone come
        // from the handler.
        jdbc.update("UPDATE r_platform_service SET get_bill_url = ? WHERE app_code = 'BYH'", base + "/service");
        // The pay bill URL lives in the config rather than the database, which is why clean and
        // restore save and reset it.
        reconciliationConfig.setPayBillUrl(base + "/pay");
    }

    /**
     * queryForMap fails unless exactly one row comes back, so this also checks that the run wrote
     * a single batch.
     */
    private Map<String, Object> batch() {
        return jdbc.queryForMap("SELECT * FROM r_reconciliation");
    }

    @Test
    void runComparesYesterdaysBillsAndWritesTheBatchAndItsErrors() throws Exception {
        // The duplicate T008 is the repeated case, T002 differs by 5.00, T007 has no platform
        // bill, R001 has no platform refund and R003 is 3.00 at the channel against 2.00 on the
        // platform.
        remotes(List.of(
                        serviceBill("zxmz", "T001", 3, "10.00"),
                        serviceBill("zxmz", "T002", 3, "20.00"),
                        serviceBill("53110", "T003", 3, "30.00"),
                        refund(serviceBill("53110", "T006", 6, "6.00"), "R006", "6.00"),
                        refund(serviceBill("53110", "T003", 6, "30.00"), "R003", "2.00"),
                        serviceBill("zxmz", "T008", 3, "15.00"),
                        serviceBill("zxmz", "T008", 3, "15.00")),
                List.of(
                        channelBill("WECHAT", "T001", "SUCCESS", "10.00", "BYH_yyy_zxmz"),
                        channelBill("WECHAT", "T002", "SUCCESS", "25.00", "BYH_yyy_zxmz"),
                        channelBill("ALIPAY", "T003", "SUCCESS", "30.00", "{\"serviceCode\":\"BYH_yyy_53110\",\"env\":\"prod\"}"),
                        channelBill("WECHAT", "T007", "SUCCESS", "40.00", "BYH_yyy_zxmz"),
                        channelBill("WECHAT", "T008", "SUCCESS", "15.00", "BYH_yyy_zxmz"),
                        refund(channelBill("WECHAT", "T006", "REFUND", "6.00", "BYH_yyy_53110"), "R006", "6.00"),
                        refund(channelBill("WECHAT", "T001", "REFUND", "10.00", "BYH_yyy_zxmz"), "R001", "5.00"),
                        refund(channelBill("ALIPAY", "T003", "REFUND", "30.00", "BYH_yyy_53110"), "R003", "3.00"),
                        // another platform's bill, one of another env, and bills whose attach has no
                        // underscore or is missing: all left out
                        channelBill("WECHAT", "X001", "SUCCESS", "99.00", "OTH_yyy_zxmz"),
                        channelBill("ALIPAY", "X002", "SUCCESS", "88.00", "{\"serviceCode\":\"BYH_yyy_zxmz\",\"env\":\"test\"}"),
                        channelBill("WECHAT", "X003", "SUCCESS", "1.00", "BYH"),
                        channelBill("ALIPAY", "X004", "SUCCESS", "1.00", "{\"serviceCode\":\"BYH\",\"env\":\"prod\"}"),
                        channelBill("WECHAT", "X005", "SUCCESS", "1.00", null)));

        reconciliationTask.run();

        // The eight kept rows are T001, T002, T003, T007, T008 and the refunds of T006, T001 and
        // T003.
        assertThat(jdbc.queryForList("SELECT transaction_id FROM r_three_bills", String.class))
                .hasSize(8).doesNotContain("X001", "X002", "X003", "X004", "X005");
        Map<String, Object> batch = batch();
        // Only T001 and T003 match as pays and R006 as a refund, giving pay_number 2,
        // refund_number 1 and total_fee 10 + 30 + 6 = 46.00; the five errors sum to 25 + 40 + 15 +
        // 5 + 3 = 88.00.
        assertThat(batch).containsEntry("bill_date", billDate).containsEntry("status", 2)
                .containsEntry("total_number", 3).containsEntry("pay_number", 2).containsEntry("refund_number", 1)
                .containsEntry("total_fee", new BigDecimal("46.00")).containsEntry("total_error", 5)
                .containsEntry("total_error_fee", new BigDecimal("88.00")).containsEntry("untreated_error", 5);
        // amount differs, missing on the platform, repeated on the platform; the refund with no platform refund,
        // the refund whose amount differs
        assertThat(jdbc.queryForList("SELECT CONCAT(channel_trade_no, ' ', channel_trade_type, ' ', error_type, ' ',"
                + " channel_trade_fee, ' ', bill_date, ' ', work_service_code) FROM r_error_log WHERE batch_number = ?",
                String.class, batch.get("batch_number")))
                .containsExactlyInAnyOrder("T002 SUCCESS 8 25.00 " + billDate + " zxmz", "T007 SUCCESS 1 40.00 " + billDate + " zxmz",
                        "T008 SUCCESS 7 15.00 " + billDate + " zxmz", "T001 REFUND 1 5.00 " + billDate + " zxmz",
                        "T003 REFUND 8 3.00 " + billDate + " 53110");
        // The refund row whose amount differs ends with conteast_state FAIL.
        assertThat(jdbc.queryForList("SELECT conteast_state FROM r_three_bills WHERE refund_id = 'R003'", String.class))
                .containsExactly("FAIL");
        // The error row takes the platform's trade time, 10:00:00, not the channel's 10:00:01.
        assertThat(jdbc.queryForObject("SELECT DATE_FORMAT(platform_trade_time, '%Y-%m-%d %T') FROM r_error_log"
                + " WHERE channel_trade_no = 'T002'", String.class)).isEqualTo(day + " 10:00:00");
        // Platform totals count all seven bills, including the duplicate: five status-3 pays,
        // dealAmount 10 + 20 + 30 + 6 + 30 + 15 + 15 = 126.00 and refunds 6 + 2 = 8.00; the
        // channel refund fee of 6.00 is R006 alone, without the 5.00 and 3.00 refunds logged as
        // errors.
        assertThat(jdbc.queryForMap("SELECT server_total_number, server_pay_number, server_total_fee, server_refund_fee,"
                + " three_refund_fee FROM r_reconciliation_extend WHERE batch_number = ?", batch.get("batch_number")))
                .containsEntry("server_total_number", 7).containsEntry("server_pay_number", 5)
                .containsEntry("server_total_fee", new BigDecimal("126.00"))
                .containsEntry("server_refund_fee", new BigDecimal("8.00")).containsEntry("three_refund_fee", new BigDecimal("6.00"));
    }

    @Test
    void everyChannelPayBillIsAnErrorWhenThePlatformHasNoPayBills() throws Exception {
        // The platform returns only the R006 refund, so the channel pays T001 and T007 have
        // nothing to match.
        remotes(List.of(refund(serviceBill("53110", "T006", 6, "6.00"), "R006", "6.00")),
                List.of(channelBill("WECHAT", "T001", "SUCCESS", "10.00", "BYH_yyy_zxmz"),
                        channelBill("WECHAT", "T007", "SUCCESS", "40.00", "BYH_yyy_zxmz"),
                        refund(channelBill("WECHAT", "T006", "REFUND", "6.00", "BYH_yyy_53110"), "R006", "6.00")));

        reconciliationTask.run();

        // Both pays are logged with error type 1, while the matched refund adds no error.
        assertThat(jdbc.queryForList("SELECT CONCAT(channel_trade_no, ' ', error_type, ' ', bill_date) FROM r_error_log",
                String.class)).containsExactlyInAnyOrder("T001 1 " + billDate, "T007 1 " + billDate);
        // Errored pays get conteast_state FAIL and status 1; the matched refund T006 stays
        // UNCONTRAST with a null status.
        assertThat(jdbc.queryForList("SELECT CONCAT(transaction_id, ' ', conteast_state, ' ', IFNULL(status, '-'))"
                + " FROM r_three_bills", String.class))
                .containsExactlyInAnyOrder("T001 FAIL 1", "T007 FAIL 1", "T006 UNCONTRAST -");
        // total_number 1 is the refund alone, and total_error_fee is 10 + 40 = 50.00.
        assertThat(batch()).containsEntry("status", 2).containsEntry("total_number", 1).containsEntry("refund_number", 1)
                .containsEntry("total_error_fee", new BigDecimal("50.00"));
    }
}
