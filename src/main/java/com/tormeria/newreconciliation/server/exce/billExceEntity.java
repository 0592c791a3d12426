/*
 * Holds one reconciliation batch summary as a flat row for spreadsheet import and export with
 * EasyPOI, and describes the same fields for Swagger API docs. Each field's @Excel annotation
 * gives a column header and an orderNum position. The positions put batch, date, channel, error
 * counts and status in columns 0 to 5, channel amount and order-count pairs in 6 to 11, and the
 * his pairs in 12 to 17. Values pass in and out only through plain getters and setters, with no
 * checks or conversion. Lombok generates equals, hashCode and toString over every field.
 */
package com.tormeria.newreconciliation.server.exce;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality compares all eighteen fields, including the Date and BigDecimal values, so two rows
 * with the same batch number but any other difference are unequal.
 */
@EqualsAndHashCode
@ToString
public class billExceEntity {
    /**
     * Import, storage and export share one pattern, so the date keeps second precision on a
     * 24-hour clock; changing only one of the three would make text read in differ from text
     * written out.
     */
    @ApiModelProperty(value = "创建时间 对账日期")
    @Excel(name = "对账日期", orderNum = "1",importFormat = "yyyy-MM-dd HH:mm:ss",databaseFormat = "yyyy-MM-dd HH:mm:ss",exportFormat = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * With orderNum 0 the batch number is the leftmost column, ahead of the date at 1.
     */
    @ApiModelProperty(value = "对账批次")
    @Excel(name = "对账批次编号", orderNum = "0")
    private String batchNumber;

    /**
     * Free text in column 5; no set of allowed status values is enforced here.
     */
    @ApiModelProperty(value = "对账状态")
    @Excel(name = "对账状态", orderNum = "5")
    private String reconciliationResults;

    /**
     * The count is held as a String, so the sheet gets a text cell, and any value, including
     * non-numeric text or null, passes through unchecked.
     */
    @ApiModelProperty(value = "总差错")
    @Excel(name = "总差错", orderNum = "3")
    private String wrongAccountQuantity;

    @ApiModelProperty(value = "对账渠道")
    @Excel(name = "对账渠道", orderNum = "2")
    private String reconciliationChannel;

    /**
     * Column 4 places the unprocessed count right after the total error count at 3.
     */
    @ApiModelProperty(value = "未处理差错")
    @Excel(name = "未处理差错", orderNum = "4")
    private String unprocessedNumber;

    /**
     * Amounts are BigDecimal, so no binary rounding is added on the way to the sheet. The scale
     * still matters for equals and hashCode.
     */
    @ApiModelProperty(value = "渠道交易总金额")
    @Excel(name = "渠道交易总金额", orderNum = "6")
    private BigDecimal totalChannelTransactionAmount;

    /**
     * Channel amounts and counts alternate: transaction amount 6, count 7, payment amount 8, count
     * 9, refund amount 10, count 11.
     */
    @ApiModelProperty(value = "渠道支付总金额")
    @Excel(name = "渠道支付总金额", orderNum = "8")
    private BigDecimal totalAmountChannelPayment;

    @ApiModelProperty(value = "渠道退款总金额")
    @Excel(name = "渠道退款总金额", orderNum = "10")
    private BigDecimal totalAmountChannelRefund;

    /**
     * The his block at 12 to 17 mirrors the channel block, so channel column k has its his
     * counterpart at k + 6, for example 8 and 14 for payment amounts.
     */
    @ApiModelProperty(value = "his交易总金额")
    @Excel(name = "his交易总金额", orderNum = "12")
    private BigDecimal totalAmountHisTransaction;

    @ApiModelProperty(value = "his支付总金额")
    @Excel(name = "his支付总金额", orderNum = "14")
    private BigDecimal totalAmountPaidHis;

    @ApiModelProperty(value = "his退款总金额")
    @Excel(name = "his退款总金额", orderNum = "16")
    private BigDecimal totalAmountHisRefund;

    /**
     * Like the channel counts, this is text placed right after its amount, here at 13 after 12.
     */
    @ApiModelProperty(value = "his交易总单数")
    @Excel(name = "his交易总单数", orderNum = "13")
    private String totalOrdersHisTransactions;

    @ApiModelProperty(value = "his总支付总单数")
    @Excel(name = "his总支付总单数", orderNum = "15")
    private String totalNumberHisPaymentOrders;

    @ApiModelProperty(value = "his退款总单数")
    @Excel(name = "his退款总单数", orderNum = "17")
    private String totalNumberHisRefundOrders;

    @ApiModelProperty(value = "渠道交易总单数")
    @Excel(name = "渠道交易总单数", orderNum = "7")
    private String totalNumberChannelTransactions;

    /**
     * Column 9 falls between the channel payment amount at 8 and the refund amount at 10.
     */
    @ApiModelProperty(value = "渠道支付总单数")

    @Excel(name = "渠道支付总单数", orderNum = "9")
    private String totalNumberChannelPaymentOrders;

    @ApiModelProperty(value = "渠道退款总单数")
    @Excel(name = "渠道退款总单数", orderNum = "11")
    private String totalNumberChannelRefundOrders;

    /**
     * Returns the stored reference; Date is mutable, so a caller that changes the returned Date
     * also changes this row's date and its hashCode.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getReconciliationResults() {
        return reconciliationResults;
    }

    public String getWrongAccountQuantity() {
        return wrongAccountQuantity;
    }

    public String getReconciliationChannel() {
        return reconciliationChannel;
    }

    public String getUnprocessedNumber() {
        return unprocessedNumber;
    }

    public BigDecimal getTotalChannelTransactionAmount() {
        return totalChannelTransactionAmount;
    }

    public BigDecimal getTotalAmountChannelPayment() {
        return totalAmountChannelPayment;
    }

    public BigDecimal getTotalAmountChannelRefund() {
        return totalAmountChannelRefund;
    }

    public BigDecimal getTotalAmountHisTransaction() {
        return totalAmountHisTransaction;
    }

    public BigDecimal getTotalAmountPaidHis() {
        return totalAmountPaidHis;
    }

    public BigDecimal getTotalAmountHisRefund() {
        return totalAmountHisRefund;
    }

    public String getTotalOrdersHisTransactions() {
        return totalOrdersHisTransactions;
    }

    public String getTotalNumberHisPaymentOrders() {
        return totalNumberHisPaymentOrders;
    }

    public String getTotalNumberHisRefundOrders() {
        return totalNumberHisRefundOrders;
    }

    public String getTotalNumberChannelTransactions() {
        return totalNumberChannelTransactions;
    }

    public String getTotalNumberChannelPaymentOrders() {
        return totalNumberChannelPaymentOrders;
    }

    public String getTotalNumberChannelRefundOrders() {
        return totalNumberChannelRefundOrders;
    }

    /**
     * Stores the given Date itself rather than a copy, and accepts null.
     */
    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setBatchNumber(final String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setReconciliationResults(final String reconciliationResults) {
        this.reconciliationResults = reconciliationResults;
    }

    public void setWrongAccountQuantity(final String wrongAccountQuantity) {
        this.wrongAccountQuantity = wrongAccountQuantity;
    }

    public void setReconciliationChannel(final String reconciliationChannel) {
        this.reconciliationChannel = reconciliationChannel;
    }

    public void setUnprocessedNumber(final String unprocessedNumber) {
        this.unprocessedNumber = unprocessedNumber;
    }

    /**
     * Any scale is accepted; the scale passed in is what equals compares and toString prints, so
     * 100.5 and 100.50 make rows unequal.
     */
    public void setTotalChannelTransactionAmount(final BigDecimal totalChannelTransactionAmount) {
        this.totalChannelTransactionAmount = totalChannelTransactionAmount;
    }

    public void setTotalAmountChannelPayment(final BigDecimal totalAmountChannelPayment) {
        this.totalAmountChannelPayment = totalAmountChannelPayment;
    }

    public void setTotalAmountChannelRefund(final BigDecimal totalAmountChannelRefund) {
        this.totalAmountChannelRefund = totalAmountChannelRefund;
    }

    public void setTotalAmountHisTransaction(final BigDecimal totalAmountHisTransaction) {
        this.totalAmountHisTransaction = totalAmountHisTransaction;
    }

    public void setTotalAmountPaidHis(final BigDecimal totalAmountPaidHis) {
        this.totalAmountPaidHis = totalAmountPaidHis;
    }

    public void setTotalAmountHisRefund(final BigDecimal totalAmountHisRefund) {
        this.totalAmountHisRefund = totalAmountHisRefund;
    }

    /**
     * The count is stored exactly as given; nothing checks that it is numeric or matches the his
     * amounts.
     */
    public void setTotalOrdersHisTransactions(final String totalOrdersHisTransactions) {
        this.totalOrdersHisTransactions = totalOrdersHisTransactions;
    }

    public void setTotalNumberHisPaymentOrders(final String totalNumberHisPaymentOrders) {
        this.totalNumberHisPaymentOrders = totalNumberHisPaymentOrders;
    }

    public void setTotalNumberHisRefundOrders(final String totalNumberHisRefundOrders) {
        this.totalNumberHisRefundOrders = totalNumberHisRefundOrders;
    }

    public void setTotalNumberChannelTransactions(final String totalNumberChannelTransactions) {
        this.totalNumberChannelTransactions = totalNumberChannelTransactions;
    }

    public void setTotalNumberChannelPaymentOrders(final String totalNumberChannelPaymentOrders) {
        this.totalNumberChannelPaymentOrders = totalNumberChannelPaymentOrders;
    }

    /**
     * No field is derived from another, so setting one value never updates a total, and totals are
     * not computed from payment and refund values here.
     */
    public void setTotalNumberChannelRefundOrders(final String totalNumberChannelRefundOrders) {
        this.totalNumberChannelRefundOrders = totalNumberChannelRefundOrders;
    }
}
