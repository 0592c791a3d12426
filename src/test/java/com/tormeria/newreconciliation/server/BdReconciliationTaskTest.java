/*
 * Runs BdReconciliationTask end to end against one local HTTP stub that acts as both HIS and the
 * bank. It then checks what the run stores: the fetched orders in the two temporary tables, the
 * wrong_account rows and the single bill row with its totals. The stub returns only the canned
 * orders that fall within the dates each request asks for, so the fixtures must be dated yesterday
 * to be seen. A second test calls WrongAccountTypeCalculate directly on in-memory lists. Every
 * test starts from emptied tables.
 */
package com.tormeria.newreconciliation.server;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.newreconciliation.server.pojo.ChanneltemporaryOrderEntity;
import com.tormeria.newreconciliation.server.pojo.HistemporaryOrderEntity;
import com.tormeria.newreconciliation.server.service.WrongAccountService;
import com.tormeria.newreconciliation.server.task.BdReconciliationTask;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The daily HIS run against HIS and the bank answering over HTTP.
 */
class BdReconciliationTaskTest extends IntegrationTest {

    @Autowired
    private BdReconciliationTask bdReconciliationTask;

    @Autowired
    private WrongAccountService wrongAccountService;

    /**
     * Yesterday as yyyy-MM-dd, the day the run reconciles.
     */
    private final String day = DateUtil.formatDate(DateUtil.yesterday());

    @BeforeEach
    void clean() {
        // bill must be emptied too: the run is expected to leave exactly one bill row, which is
        // read below with queryForObject.
        clear("histemporary_order", "channeltemporary_order", "wrong_account", "bill");
    }

    /**
     * orderTransType 1 is a payment and 0 is a refund, as the HIS totals asserted below show.
     */
    private JSONObject hisOrder(String orderNo, String money, int type) {
        return new JSONObject().fluentPut("orderNo", orderNo).fluentPut("money", money).fluentPut("orderTransType", type)
                .fluentPut("operDate", day + " 08:00:00").fluentPut("orderType", "就诊卡充值");
    }

    /**
     * transStatus 支付 is stored as 1 and 退款 as 0. Orders with payWay 701 are not kept, as H006
     * shows.
     */
    private JSONObject bankOrder(String orderNo, String amt, String status, String payWay) {
        return new JSONObject().fluentPut("businessOrderNo", orderNo).fluentPut("orderNo", "CZ" + orderNo)
                .fluentPut("cardNo", "C" + orderNo).fluentPut("patientName", "张三").fluentPut("amt", amt)
                .fluentPut("tradeTime", day + " 08:00:05").fluentPut("transStatus", status).fluentPut("payWay", payWay);
    }

    @Test
    void runComparesYesterdaysOrdersAndWritesWrongAccountsAndTheBill() throws Exception {
        // H003 exists only in HIS, H007 is a refund only, and H009 is both paid and refunded.
        List<JSONObject> his = List.of(hisOrder("H001", "50.00", 1), hisOrder("H002", "60.00", 1),
                hisOrder("H003", "70.00", 1), hisOrder("H004", "80.00", 1), hisOrder("H007", "20.00", 0),
                hisOrder("H009", "30.00", 1), hisOrder("H009", "30.00", 0));
        // H002 sends 60 without decimals, H004 differs by 5.00, H005 exists only at the bank, H006
        // uses payWay 701, and H009 is only a refund, at a later time.
        List<JSONObject> bank = List.of(bankOrder("H001", "50.00", "支付", "702"), bankOrder("H002", "60", "支付", "702"),
                bankOrder("H004", "85.00", "支付", "702"), bankOrder("H005", "90.00", "支付", "702"),
                bankOrder("H007", "20.00", "退款", "702"), bankOrder("H006", "100.00", "支付", "701"),
                bankOrder("H009", "30.00", "退款", "702").fluentPut("tradeTime", day + " 08:45:05"));
        String base = remote(request -> {
            JSONObject asked = JSONObject.parseObject(request[1]);
            // HIS requests carry startDate and endDate. An order is returned when its date is at
            // least startDate and before endDate.
            if (request[0].equals("/his")) {
                return new JSONObject().fluentPut("checkFeeDataList", his.stream().filter(o -> {
                    String date = o.getString("operDate").substring(0, 10);
                    return date.compareTo(asked.getString("startDate")) >= 0 && date.compareTo(asked.getString("endDate")) < 0;
                }).collect(Collectors.toList())).toJSONString();
            }
            // Bank requests carry one tradeDate, which is matched against the start of tradeTime.
            List<JSONObject> orders = bank.stream().filter(o -> o.getString("tradeTime").startsWith(asked.getString("tradeDate")))
                    .collect(Collectors.toList());
            // The reply shape the task reads: resultCode 0000, a record count, and the orders
            // under Records.Record.
            return new JSONObject().fluentPut("resultCode", "0000").fluentPut("recordCount", orders.size())
                    .fluentPut("Records", new JSONObject().fluentPut("Record", orders)).toJSONString();
        });
        // Points every request_configuration row at the stub.
        jdbc.update("UPDATE request_configuration SET his_url = ?, bank_url = ?", base + "/his", base + "/bank");

        bdReconciliationTask.run();

        // Six bank orders are kept: H006 is dropped, statuses are mapped to 1 or 0, and 60 is
        // stored as 60.00.
        assertThat(jdbc.queryForList("SELECT CONCAT(business_order_no, ' ', trans_status, ' ', amt) FROM channeltemporary_order",
                String.class)).containsExactlyInAnyOrder("H001 1 50.00", "H002 1 60.00", "H004 1 85.00", "H005 1 90.00", "H007 0 20.00", "H009 0 30.00");
        // All seven HIS orders are kept, including both H009 rows.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM histemporary_order", Integer.class)).isEqualTo(7);
        String batch = jdbc.queryForObject("SELECT batch_number FROM bill", String.class);
        // The matching orders H001, H002 and H007 give no row. HIS-only H003 is 长款, bank-only H005
        // is 短款, and H004 and H009 differ in amount.
        assertThat(jdbc.queryForList("SELECT CONCAT(order_no, ' ', wrong_account_type, ' ', processing_status) FROM wrong_account"
                + " WHERE batch_number = ?", String.class, batch))
                .containsExactlyInAnyOrder("H003 长款 待处理", "H004 金额不一致 待处理", "H005 短款 待处理", "H009 金额不一致 待处理");
        // Both sides' amounts are stored on the mismatch row.
        assertThat(jdbc.queryForMap("SELECT his_transaction_amount, channel_transaction_amount FROM wrong_account"
                + " WHERE order_no = 'H004'")).containsEntry("his_transaction_amount", new BigDecimal("80.00"))
                .containsEntry("channel_transaction_amount", new BigDecimal("85.00"));
        // the channel's refund gives the time of an order it refunded
        assertThat(jdbc.queryForObject("SELECT DATE_FORMAT(channel_transaction_time, '%Y-%m-%d %T') FROM wrong_account"
                + " WHERE order_no = 'H009'", String.class)).isEqualTo(day + " 08:45:05");
        // wrong_account 195.00 equals 70.00 for H003 + 90.00 for H005 + 30.00 for H009 + the 5.00
        // gap of H004. HIS pays 290.00 over five orders and refunds 50.00, for a net of 240.00.
        // The channel pays 285.00 over H001, H002, H004 and H005 and refunds 50.00, for a net of
        // 235.00. Counts come back as strings.
        assertThat(jdbc.queryForMap("SELECT * FROM bill"))
                .containsEntry("reconciliation_results", "异常").containsEntry("wrong_account_quantity", "4")
                .containsEntry("unprocessed_number", "4").containsEntry("wrong_account", new BigDecimal("195.00"))
                .containsEntry("total_amount_paid_his", new BigDecimal("290.00"))
                .containsEntry("total_amount_his_refund", new BigDecimal("50.00"))
                .containsEntry("total_amount_his_transaction", new BigDecimal("240.00"))
                .containsEntry("total_orders_his_transactions", "7").containsEntry("total_number_his_refund_orders", "2")
                .containsEntry("total_amount_channel_payment", new BigDecimal("285.00"))
                .containsEntry("total_channel_transaction_amount", new BigDecimal("235.00"))
                .containsEntry("total_number_channel_payment_orders", "4").containsEntry("total_number_channel_refund_orders", "2");
    }

    /**
     * Amounts compare by value, so A's 10.0 equals 10.00 and gives null. HIS-only B is 长款,
     * channel-only D is 短款, and C, at 10.00 against 12.00, is 金额不一致.
     */
    @Test
    void wrongAccountTypeFollowsWhichSideHasTheOrderAndItsAmount() {
        List<HistemporaryOrderEntity> his = List.of(
                new HistemporaryOrderEntity().setOrderNo("A").setMoney(new BigDecimal("10.0")).setOrderTransType(1),
                new HistemporaryOrderEntity().setOrderNo("B").setMoney(new BigDecimal("10.00")).setOrderTransType(1),
                new HistemporaryOrderEntity().setOrderNo("C").setMoney(new BigDecimal("10.00")).setOrderTransType(1));
        List<ChanneltemporaryOrderEntity> channel = List.of(
                new ChanneltemporaryOrderEntity().setBusinessOrderNo("A").setAmt(new BigDecimal("10.00")).setTransStatus("1"),
                new ChanneltemporaryOrderEntity().setBusinessOrderNo("C").setAmt(new BigDecimal("12.00")).setTransStatus("1"),
                new ChanneltemporaryOrderEntity().setBusinessOrderNo("D").setAmt(new BigDecimal("12.00")).setTransStatus("1"));
        assertThat(wrongAccountService.WrongAccountTypeCalculate(his, channel, "b", "A")).isNull();
        assertThat(wrongAccountService.WrongAccountTypeCalculate(his, channel, "b", "B")).isEqualTo("长款");
        assertThat(wrongAccountService.WrongAccountTypeCalculate(his, channel, "b", "C")).isEqualTo("金额不一致");
        assertThat(wrongAccountService.WrongAccountTypeCalculate(his, channel, "b", "D")).isEqualTo("短款");
    }
}
