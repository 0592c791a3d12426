package com.tormeria.newreconciliation.server.exce;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the reconciliation bill summary as read and written by easypoi. Column order comes
 * from each orderNum, not from the order the fields are declared, so moving a field changes
 * nothing in the sheet. Changing an orderNum reorders the columns. Batch number is column 0, then
 * date, channel, total errors, unprocessed errors and status. From column 6 on, each total amount
 * is followed by its order count: channel totals take columns 6 to 11 and his totals take 12 to
 * 17.
 */
public class billExceEntity {
    /**
     * This field holds both the creation time and the reconciliation date. Import, database and
     * export all use the same pattern, so a value survives a round trip only if it carries a full
     * date and time of day. Reading "2024-01-05" alone will not match the pattern.
     */
    @ApiModelProperty(value = "创建时间 对账日期")
    @Excel(name = "对账日期", orderNum = "1",importFormat = "yyyy-MM-dd HH:mm:ss",databaseFormat = "yyyy-MM-dd HH:mm:ss",exportFormat = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * This is column 0, so the batch number is the first column of every row, ahead of the date.
     */
    @ApiModelProperty(value = "对账批次")
    @Excel(name = "对账批次编号", orderNum = "0")
    private String batchNumber;

    @ApiModelProperty(value = "对账状态")
    @Excel(name = "对账状态", orderNum = "5")
    private String reconciliationResults;

    /**
     * Error counts are kept as text, not as numbers. The cell therefore shows exactly the string
     * that was set, and the sheet cannot total these columns as numbers.
     */
    @ApiModelProperty(value = "总差错")
    @Excel(name = "总差错", orderNum = "3")
    private String wrongAccountQuantity;

    @ApiModelProperty(value = "对账渠道")
    @Excel(name = "对账渠道", orderNum = "2")
    private String reconciliationChannel;

    @ApiModelProperty(value = "未处理差错")
    @Excel(name = "未处理差错", orderNum = "4")
    private String unprocessedNumber;

    /**
     * Amounts are BigDecimal, so no binary rounding is added on the way to the sheet. The scale
     * still matters for equals and hashCode below.
     */
    @ApiModelProperty(value = "渠道交易总金额")
    @Excel(name = "渠道交易总金额", orderNum = "6")
    private BigDecimal totalChannelTransactionAmount;

    @ApiModelProperty(value = "渠道支付总金额")
    @Excel(name = "渠道支付总金额", orderNum = "8")
    private BigDecimal totalAmountChannelPayment;

    @ApiModelProperty(value = "渠道退款总金额")
    @Excel(name = "渠道退款总金额", orderNum = "10")
    private BigDecimal totalAmountChannelRefund;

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
     * Order counts are stored as strings, like the error counts. Comparison is textual, so "5" and
     * "05" count as different values in equals.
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
     * The blank line does not split the annotations. Both annotations still apply to the field
     * below.
     */
    @ApiModelProperty(value = "渠道支付总单数")

    @Excel(name = "渠道支付总单数", orderNum = "9")
    private String totalNumberChannelPaymentOrders;

    @ApiModelProperty(value = "渠道退款总单数")
    @Excel(name = "渠道退款总单数", orderNum = "11")
    private String totalNumberChannelRefundOrders;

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
     * The setters store the value as given, with no parsing or checks. A count string that is not
     * a number, or a null date, is accepted here and reaches the export unchanged.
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

    public void setTotalNumberChannelRefundOrders(final String totalNumberChannelRefundOrders) {
        this.totalNumberChannelRefundOrders = totalNumberChannelRefundOrders;
    }

    /**
     * Two rows are equal only if all eighteen fields match. Null matches only null. BigDecimal
     * fields compare by value and scale, so 10.0 and 10.00 make two rows unequal even though the
     * amounts are the same. Amounts should be normalised to one scale first if rows are compared
     * or deduplicated.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof billExceEntity)) {
            return false;
        }
        final billExceEntity other = (billExceEntity) o;
        // Asking the other object's canEqual keeps equality symmetric. A subclass that adds fields
        // can override canEqual to refuse plain instances. Without this check, a.equals(b) and
        // b.equals(a) could disagree.
        if (!other.canEqual(this)) {
            return false;
        }
        // The fields are compared in declaration order, and the first mismatch returns false. Any
        // field added to the class must be added here, in hashCode and in toString. Otherwise two
        // rows that differ only in the new field would count as equal.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        final Object this$batchNumber = this.getBatchNumber();
        final Object other$batchNumber = other.getBatchNumber();
        if (this$batchNumber == null ? other$batchNumber != null : !this$batchNumber.equals(other$batchNumber)) {
            return false;
        }
        final Object this$reconciliationResults = this.getReconciliationResults();
        final Object other$reconciliationResults = other.getReconciliationResults();
        if (this$reconciliationResults == null ? other$reconciliationResults != null : !this$reconciliationResults.equals(other$reconciliationResults)) {
            return false;
        }
        final Object this$wrongAccountQuantity = this.getWrongAccountQuantity();
        final Object other$wrongAccountQuantity = other.getWrongAccountQuantity();
        if (this$wrongAccountQuantity == null ? other$wrongAccountQuantity != null : !this$wrongAccountQuantity.equals(other$wrongAccountQuantity)) {
            return false;
        }
        final Object this$reconciliationChannel = this.getReconciliationChannel();
        final Object other$reconciliationChannel = other.getReconciliationChannel();
        if (this$reconciliationChannel == null ? other$reconciliationChannel != null : !this$reconciliationChannel.equals(other$reconciliationChannel)) {
            return false;
        }
        final Object this$unprocessedNumber = this.getUnprocessedNumber();
        final Object other$unprocessedNumber = other.getUnprocessedNumber();
        if (this$unprocessedNumber == null ? other$unprocessedNumber != null : !this$unprocessedNumber.equals(other$unprocessedNumber)) {
            return false;
        }
        final Object this$totalChannelTransactionAmount = this.getTotalChannelTransactionAmount();
        final Object other$totalChannelTransactionAmount = other.getTotalChannelTransactionAmount();
        if (this$totalChannelTransactionAmount == null ? other$totalChannelTransactionAmount != null : !this$totalChannelTransactionAmount.equals(other$totalChannelTransactionAmount)) {
            return false;
        }
        final Object this$totalAmountChannelPayment = this.getTotalAmountChannelPayment();
        final Object other$totalAmountChannelPayment = other.getTotalAmountChannelPayment();
        if (this$totalAmountChannelPayment == null ? other$totalAmountChannelPayment != null : !this$totalAmountChannelPayment.equals(other$totalAmountChannelPayment)) {
            return false;
        }
        final Object this$totalAmountChannelRefund = this.getTotalAmountChannelRefund();
        final Object other$totalAmountChannelRefund = other.getTotalAmountChannelRefund();
        if (this$totalAmountChannelRefund == null ? other$totalAmountChannelRefund != null : !this$totalAmountChannelRefund.equals(other$totalAmountChannelRefund)) {
            return false;
        }
        final Object this$totalAmountHisTransaction = this.getTotalAmountHisTransaction();
        final Object other$totalAmountHisTransaction = other.getTotalAmountHisTransaction();
        if (this$totalAmountHisTransaction == null ? other$totalAmountHisTransaction != null : !this$totalAmountHisTransaction.equals(other$totalAmountHisTransaction)) {
            return false;
        }
        final Object this$totalAmountPaidHis = this.getTotalAmountPaidHis();
        final Object other$totalAmountPaidHis = other.getTotalAmountPaidHis();
        if (this$totalAmountPaidHis == null ? other$totalAmountPaidHis != null : !this$totalAmountPaidHis.equals(other$totalAmountPaidHis)) {
            return false;
        }
        final Object this$totalAmountHisRefund = this.getTotalAmountHisRefund();
        final Object other$totalAmountHisRefund = other.getTotalAmountHisRefund();
        if (this$totalAmountHisRefund == null ? other$totalAmountHisRefund != null : !this$totalAmountHisRefund.equals(other$totalAmountHisRefund)) {
            return false;
        }
        final Object this$totalOrdersHisTransactions = this.getTotalOrdersHisTransactions();
        final Object other$totalOrdersHisTransactions = other.getTotalOrdersHisTransactions();
        if (this$totalOrdersHisTransactions == null ? other$totalOrdersHisTransactions != null : !this$totalOrdersHisTransactions.equals(other$totalOrdersHisTransactions)) {
            return false;
        }
        final Object this$totalNumberHisPaymentOrders = this.getTotalNumberHisPaymentOrders();
        final Object other$totalNumberHisPaymentOrders = other.getTotalNumberHisPaymentOrders();
        if (this$totalNumberHisPaymentOrders == null ? other$totalNumberHisPaymentOrders != null : !this$totalNumberHisPaymentOrders.equals(other$totalNumberHisPaymentOrders)) {
            return false;
        }
        final Object this$totalNumberHisRefundOrders = this.getTotalNumberHisRefundOrders();
        final Object other$totalNumberHisRefundOrders = other.getTotalNumberHisRefundOrders();
        if (this$totalNumberHisRefundOrders == null ? other$totalNumberHisRefundOrders != null : !this$totalNumberHisRefundOrders.equals(other$totalNumberHisRefundOrders)) {
            return false;
        }
        final Object this$totalNumberChannelTransactions = this.getTotalNumberChannelTransactions();
        final Object other$totalNumberChannelTransactions = other.getTotalNumberChannelTransactions();
        if (this$totalNumberChannelTransactions == null ? other$totalNumberChannelTransactions != null : !this$totalNumberChannelTransactions.equals(other$totalNumberChannelTransactions)) {
            return false;
        }
        final Object this$totalNumberChannelPaymentOrders = this.getTotalNumberChannelPaymentOrders();
        final Object other$totalNumberChannelPaymentOrders = other.getTotalNumberChannelPaymentOrders();
        if (this$totalNumberChannelPaymentOrders == null ? other$totalNumberChannelPaymentOrders != null : !this$totalNumberChannelPaymentOrders.equals(other$totalNumberChannelPaymentOrders)) {
            return false;
        }
        final Object this$totalNumberChannelRefundOrders = this.getTotalNumberChannelRefundOrders();
        final Object other$totalNumberChannelRefundOrders = other.getTotalNumberChannelRefundOrders();
        if (this$totalNumberChannelRefundOrders == null ? other$totalNumberChannelRefundOrders != null : !this$totalNumberChannelRefundOrders.equals(other$totalNumberChannelRefundOrders)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds state should override this to accept only its own type, so equals stays
     * symmetric across the class hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof billExceEntity;
    }

    /**
     * This must use exactly the fields that equals uses, so that equal rows always give equal
     * hashes. Every field is read through its getter and is mutable. A row changed after being put
     * in a HashSet or used as a HashMap key can no longer be found there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, letting int
        // overflow wrap silently. With every field null, the first step gives 1 * 59 + 43 = 102,
        // and the next gives 102 * 59 + 43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $createTime = this.getCreateTime();
        // A null field adds the fixed value 43. Rows that differ only in which fields are null
        // still tend to hash apart, because each field's position changes its weight.
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $batchNumber = this.getBatchNumber();
        result = result * PRIME + ($batchNumber == null ? 43 : $batchNumber.hashCode());
        final Object $reconciliationResults = this.getReconciliationResults();
        result = result * PRIME + ($reconciliationResults == null ? 43 : $reconciliationResults.hashCode());
        final Object $wrongAccountQuantity = this.getWrongAccountQuantity();
        result = result * PRIME + ($wrongAccountQuantity == null ? 43 : $wrongAccountQuantity.hashCode());
        final Object $reconciliationChannel = this.getReconciliationChannel();
        result = result * PRIME + ($reconciliationChannel == null ? 43 : $reconciliationChannel.hashCode());
        final Object $unprocessedNumber = this.getUnprocessedNumber();
        result = result * PRIME + ($unprocessedNumber == null ? 43 : $unprocessedNumber.hashCode());
        final Object $totalChannelTransactionAmount = this.getTotalChannelTransactionAmount();
        // BigDecimal's hash depends on scale as well as value. It stays consistent with equals, so
        // 10.0 and 10.00 also land in different buckets.
        result = result * PRIME + ($totalChannelTransactionAmount == null ? 43 : $totalChannelTransactionAmount.hashCode());
        final Object $totalAmountChannelPayment = this.getTotalAmountChannelPayment();
        result = result * PRIME + ($totalAmountChannelPayment == null ? 43 : $totalAmountChannelPayment.hashCode());
        final Object $totalAmountChannelRefund = this.getTotalAmountChannelRefund();
        result = result * PRIME + ($totalAmountChannelRefund == null ? 43 : $totalAmountChannelRefund.hashCode());
        final Object $totalAmountHisTransaction = this.getTotalAmountHisTransaction();
        result = result * PRIME + ($totalAmountHisTransaction == null ? 43 : $totalAmountHisTransaction.hashCode());
        final Object $totalAmountPaidHis = this.getTotalAmountPaidHis();
        result = result * PRIME + ($totalAmountPaidHis == null ? 43 : $totalAmountPaidHis.hashCode());
        final Object $totalAmountHisRefund = this.getTotalAmountHisRefund();
        result = result * PRIME + ($totalAmountHisRefund == null ? 43 : $totalAmountHisRefund.hashCode());
        final Object $totalOrdersHisTransactions = this.getTotalOrdersHisTransactions();
        result = result * PRIME + ($totalOrdersHisTransactions == null ? 43 : $totalOrdersHisTransactions.hashCode());
        final Object $totalNumberHisPaymentOrders = this.getTotalNumberHisPaymentOrders();
        result = result * PRIME + ($totalNumberHisPaymentOrders == null ? 43 : $totalNumberHisPaymentOrders.hashCode());
        final Object $totalNumberHisRefundOrders = this.getTotalNumberHisRefundOrders();
        result = result * PRIME + ($totalNumberHisRefundOrders == null ? 43 : $totalNumberHisRefundOrders.hashCode());
        final Object $totalNumberChannelTransactions = this.getTotalNumberChannelTransactions();
        result = result * PRIME + ($totalNumberChannelTransactions == null ? 43 : $totalNumberChannelTransactions.hashCode());
        final Object $totalNumberChannelPaymentOrders = this.getTotalNumberChannelPaymentOrders();
        result = result * PRIME + ($totalNumberChannelPaymentOrders == null ? 43 : $totalNumberChannelPaymentOrders.hashCode());
        final Object $totalNumberChannelRefundOrders = this.getTotalNumberChannelRefundOrders();
        result = result * PRIME + ($totalNumberChannelRefundOrders == null ? 43 : $totalNumberChannelRefundOrders.hashCode());
        return result;
    }

    /**
     * Every field is printed through its getter, in declaration order, not in column order.
     * createTime appears in Date's default text form, not in the yyyy-MM-dd HH:mm:ss pattern used
     * for the sheet. Null fields print as "null".
     */
    @Override
    public String toString() {
        return "billExceEntity(createTime=" + this.getCreateTime() + ", batchNumber=" + this.getBatchNumber() + ", reconciliationResults=" + this.getReconciliationResults() + ", wrongAccountQuantity=" + this.getWrongAccountQuantity() + ", reconciliationChannel=" + this.getReconciliationChannel() + ", unprocessedNumber=" + this.getUnprocessedNumber() + ", totalChannelTransactionAmount=" + this.getTotalChannelTransactionAmount() + ", totalAmountChannelPayment=" + this.getTotalAmountChannelPayment() + ", totalAmountChannelRefund=" + this.getTotalAmountChannelRefund() + ", totalAmountHisTransaction=" + this.getTotalAmountHisTransaction() + ", totalAmountPaidHis=" + this.getTotalAmountPaidHis() + ", totalAmountHisRefund=" + this.getTotalAmountHisRefund() + ", totalOrdersHisTransactions=" + this.getTotalOrdersHisTransactions() + ", totalNumberHisPaymentOrders=" + this.getTotalNumberHisPaymentOrders() + ", totalNumberHisRefundOrders=" + this.getTotalNumberHisRefundOrders() + ", totalNumberChannelTransactions=" + this.getTotalNumberChannelTransactions() + ", totalNumberChannelPaymentOrders=" + this.getTotalNumberChannelPaymentOrders() + ", totalNumberChannelRefundOrders=" + this.getTotalNumberChannelRefundOrders() + ")";
    }
}
