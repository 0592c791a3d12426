/*
 * Holds one reconciliation batch's summary for display: when it was created, its batch number,
 * result and channel, plus matching amount and order-count totals from the payment channel and
 * from the his side. Lombok's @Data generates the getters, setters, equals, hashCode and toString,
 * and the Swagger annotations label each field in the API docs. Jackson writes createTime as
 * yyyy-MM-dd HH:mm:ss in GMT+8, so an instant at 00:30 UTC comes out as 08:30 that day. Every
 * amount and count is kept as a String, so any number formatting or arithmetic happens outside
 * this class.
 */
package com.tormeria.newreconciliation.server.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * @Description: 对账详情功能VO
 */
@Data
public class ReconciliationDetailsVo {

    /**
     * 创建时间 对账日期
     */

    @ApiModelProperty(value = "创建时间 对账日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone="GMT+8")
    private Date createTime;

    /**
     * 对账批次
     */

    @ApiModelProperty(value = "对账批次")
    private String batchNumber;

    /**
     * 对账状态（对账结果）
     */

    @ApiModelProperty(value = "对账状态")
    private String reconciliationResults;

    /**
     * 对账金额 笔数
     */

    @ApiModelProperty(value = "对账金额")
    private String reconciliationAmount;

    /**
     * The count half of the "amount and count" comment above; it pairs with reconciliationAmount
     * and is a String, not a number.
     */
    @ApiModelProperty(value = "对账笔数")
    private String reconciliationQuantity;


    /**
     * 差错金额 差错笔数
     */

    @ApiModelProperty(value = "差错金额")
    private String wrongAccount;


    /**
     * Pairs with wrongAccount under the "error amount, error count" comment, although the API docs
     * label it "total errors".
     */
    @ApiModelProperty(value = "总差错")
    private String wrongAccountQuantity;


    /**
     * 对账渠道
     */

    @ApiModelProperty(value = "对账渠道")
    private String reconciliationChannel;

    /**
     * 未处理差错
     */

    @ApiModelProperty(value = "未处理差错")
    private String unprocessedNumber;


    /**
     * 渠道交易总金额
     */

    @ApiModelProperty(value = "渠道交易总金额")

    private String totalChannelTransactionAmount;

    /**
     * 渠道支付总金额
     */

    @ApiModelProperty(value = "渠道支付总金额")
    private String totalAmountChannelPayment;

    /**
     * 渠道退款总金额
     */

    @ApiModelProperty(value = "渠道退款总金额")
    private String totalAmountChannelRefund;

    /**
     * his交易总金额
     */

    @ApiModelProperty(value = "his交易总金额")
    private String totalAmountHisTransaction;

    /**
     * his支付总金额
     */

    @ApiModelProperty(value = "his支付总金额")
    private String totalAmountPaidHis;


    /**
     * his退款总金额
     */

    @ApiModelProperty(value = "his退款总金额")
    private String totalAmountHisRefund;

    /**
     * his交易总单数
     */

    @ApiModelProperty(value = "his交易总单数")
    private String totalOrdersHisTransactions;


    /**
     * his总支付总单数
     */

    @ApiModelProperty(value = "his总支付总单数")
    private String totalNumberHisPaymentOrders;

    /**
     * his退款总单数
     */

    @ApiModelProperty(value = "his退款总单数")
    private String totalNumberHisRefundOrders;

    /**
     * 渠道交易总单数
     */

    @ApiModelProperty(value = "渠道交易总单数")
    private String totalNumberChannelTransactions;


    /**
     * 渠道支付总单数
     */

    @ApiModelProperty(value = "渠道支付总单数")
    private String totalNumberChannelPaymentOrders;

    /**
     * 渠道退款总单数
     */

    @ApiModelProperty(value = "渠道退款总单数")
    private String totalNumberChannelRefundOrders;


}
