/*
 * Holds one row of the bill table as a MyBatis-Plus entity, pairing channel-side and his-side
 * payment, refund and transaction totals with the error figures for one reconciliation batch.
 * Lombok generates the accessors, and with chain = true each setter returns this, so several
 * fields can be set in one chained expression.
 */
package com.tormeria.newreconciliation.server.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/***
 * <p>Bill</p>
 *  对账机构汇总统计实体类
 */
@Data
@Accessors(chain = true)
@TableName("bill")
public class BillEntity implements Serializable {

    /**
     * Primitive int, so an entity whose id was never set reads as 0, not null.
     */
    @TableId
    @ApiModelProperty("主键")
    private int id;

    /**
     * The JSON pattern renders to the second in the fixed GMT+8 zone, whatever the server's
     * default zone is; updateTime below follows the same rule.
     */
    @ApiModelProperty("创建时间 对账日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;

    @ApiModelProperty("对账批次")
    private String batchNumber;

    @ApiModelProperty("对账结果")
    private String reconciliationResults;

    @ApiModelProperty("对账金额")
    private BigDecimal reconciliationAmount;

    /**
     * Counts here and in the other quantity and order-number fields are held as String, so any
     * arithmetic on them needs parsing first, while money fields use BigDecimal to keep exact
     * decimal values.
     */
    @ApiModelProperty("对账笔数")
    private String reconciliationQuantity;

    @ApiModelProperty("差错金额")
    private BigDecimal wrongAccount;

    @ApiModelProperty("差错数")
    private String wrongAccountQuantity;

    @ApiModelProperty("对账渠道")
    private String reconciliationChannel;

    @ApiModelProperty("未处理差错数")
    private String unprocessedNumber;

    /**
     * Each channel total has a his counterpart further down, and the count fields mirror the same
     * transaction, payment and refund split.
     */
    @ApiModelProperty("渠道交易总金额")
    private BigDecimal totalChannelTransactionAmount;

    @ApiModelProperty("渠道支付总金额")
    private BigDecimal totalAmountChannelPayment;

    @ApiModelProperty("渠道退款总金额")
    private BigDecimal totalAmountChannelRefund;

    @ApiModelProperty("his交易总金额")
    private BigDecimal totalAmountHisTransaction;

    @ApiModelProperty("his支付总金额")
    private BigDecimal totalAmountPaidHis;

    @ApiModelProperty("his退款总金额")
    private BigDecimal totalAmountHisRefund;


    @ApiModelProperty("his交易总单数")
    private String totalOrdersHisTransactions;

    @ApiModelProperty("his总支付总单数")
    private String totalNumberHisPaymentOrders;

    @ApiModelProperty("his退款总单数")
    private String totalNumberHisRefundOrders;

    @ApiModelProperty("渠道交易总单数")
    private String totalNumberChannelTransactions;

    @ApiModelProperty("渠道支付总单数")
    private String totalNumberChannelPaymentOrders;

    @ApiModelProperty("渠道退款总单数")
    private String totalNumberChannelRefundOrders;

    @ApiModelProperty("备注")
    private String remarks;

    @ApiModelProperty("")
    private String field1;

    @ApiModelProperty("")
    private String field2;

    @ApiModelProperty("")
    private String field3;

    @ApiModelProperty("")
    private String field4;

    @ApiModelProperty("")
    private String field5;


}
