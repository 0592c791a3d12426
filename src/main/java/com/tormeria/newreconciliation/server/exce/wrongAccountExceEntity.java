/*
 * Holds one mismatched reconciliation record as a flat row for EasyPoi Excel import and export,
 * where each @Excel annotation sets a column header and its position. Lombok's @Data supplies
 * accessors for the fields, but not the two status setters written out below. Those setters turn
 * stored codes into readable labels before the value reaches the sheet. Columns 0 to 9 describe
 * the batch and its handling, 10 to 16 the HIS side of the transaction and 17 to 23 the channel
 * side.
 */
package com.tormeria.newreconciliation.server.exce;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description: 错账导出数据
 *
 */
@Data
public class wrongAccountExceEntity {

    /**
     * orderNum sets the column position and runs 0 to 23 across the fields, so a new field needs a
     * number that fits this sequence.
     */
    @Excel(name = "对账批次编号", orderNum = "0")
    private String batchNumber;

    /**
     * Every Date column uses yyyy-MM-dd HH:mm:ss for reading, storing and writing, so an imported
     * cell must carry both date and time of day in that pattern.
     */
    @Excel(name = "对账日期", orderNum = "1", importFormat = "yyyy-MM-dd HH:mm:ss", databaseFormat = "yyyy-MM-dd HH:mm:ss", exportFormat = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @Excel(name = "订单编号", orderNum = "2")
    private String orderNo;

    @Excel(name = "对账业务", orderNum = "3")
    private String secondaryBusinessType;

    @Excel(name = "对账渠道", orderNum = "4")
    private String reconciliationChannel;

    @Excel(name = "错帐类型", orderNum = "5")
    private String wrongAccountType;

    @Excel(name = "处理状态", orderNum = "6")
    private String processingStatus;

    @Excel(name = "处理人", orderNum = "7")
    private String handler;

    @Excel(name = "处理时间", orderNum = "8", importFormat = "yyyy-MM-dd HH:mm:ss", databaseFormat = "yyyy-MM-dd HH:mm:ss", exportFormat = "yyyy-MM-dd HH:mm:ss")
    private Date processingTime;

    @Excel(name = "备注", orderNum = "9")
    private String remarks;

    @Excel(name = "his支付单号", orderNum = "10")
    private String hisPaymentNo;

    @Excel(name = "his交易金额", orderNum = "11")
    private BigDecimal hisTransactionAmount;

    @Excel(name = "his交易时间", orderNum = "12", importFormat = "yyyy-MM-dd HH:mm:ss", databaseFormat = "yyyy-MM-dd HH:mm:ss", exportFormat = "yyyy-MM-dd HH:mm:ss")
    private Date hisTransactionTime;

    @Excel(name = "his交易状态", orderNum = "13")
    private String hisTransactionStatus;

    @ApiModelProperty("his支付金额")
    @Excel(name = "his支付金额", orderNum = "14")
    private BigDecimal hisPaymentAmount;

    @Excel(name = "his退款金额", orderNum = "15")
    private BigDecimal hisRefundAmount;

    @Excel(name = "his退款单号", orderNum = "16")
    private String hisRefundDocNo;

    @Excel(name = "渠道支付单号", orderNum = "17")
    private String channelPaymentNo;

    @Excel(name = "渠道交易金额", orderNum = "18")
    private BigDecimal channelTransactionAmount;

    @Excel(name = "渠道交易时间", orderNum = "19", importFormat = "yyyy-MM-dd HH:mm:ss", databaseFormat = "yyyy-MM-dd HH:mm:ss", exportFormat = "yyyy-MM-dd HH:mm:ss")
    private Date channelTransactionTime;

    @Excel(name = "渠道交易状态", orderNum = "20")
    private String channelTransactionStatus;

    @Excel(name = "渠道支付金额", orderNum = "21")
    private BigDecimal channelPaymentAmount;

    @Excel(name = "渠道退款金额", orderNum = "22")
    private BigDecimal channelRefundAmount;

    @ApiModelProperty("渠道退款单号")
    @Excel(name = "渠道退款单号", orderNum = "23")
    private String channelRefundDocNo;

    /**
     *  his交易状态 '交易状态(1支付 0退款)）
     */
    public void setHisTransactionStatus(String hisTransactionStatus) {
        // "0" stores 退款 and "1" stores 支付; null or any other code leaves the field unchanged, so
        // on a fresh object it stays null.
        if(hisTransactionStatus != null && hisTransactionStatus.equals("0")){
            this.hisTransactionStatus = "退款";
        }else if(hisTransactionStatus != null && hisTransactionStatus.equals("1")){
            this.hisTransactionStatus = "支付";
        }
    }
    /**
     *  渠道交易状态 '交易状态(1支付 0退款)）
     */
    public void setChannelTransactionStatus(String channelTransactionStatus) {
        // Uses the same code-to-label mapping as the HIS setter, so both status columns show the
        // same label for the same code.
        if(channelTransactionStatus != null && channelTransactionStatus.equals("0")){
            this.channelTransactionStatus = "退款";
        }else if(channelTransactionStatus != null && channelTransactionStatus.equals("1")){
            this.channelTransactionStatus = "支付";
        }
    }
}
