/*
 * Holds one reconciliation discrepancy for API responses: batch and order identity, the error type
 * and handling state, then the his-side and channel-side payment and refund values side by side
 * for comparison. Lombok @Data generates the accessors, equals, hashCode and toString, and the
 * Swagger labels only document the fields.
 */
package com.tormeria.newreconciliation.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class ErrorDetailsVo {

    @ApiModelProperty(value = "对账日期")
    private Date createTime;

    @ApiModelProperty(value = "对账批次号")
    private String batchNumber;

    @ApiModelProperty(value = "订单编号")
    private String orderNo;

    @ApiModelProperty(value = "对账业务")
    private String mainBusinessType;

    @ApiModelProperty(value = "二级业务类型 不一定用得上")
    private String secondaryBusinessType;

    @ApiModelProperty(value = "对账业务")
    private String reconciliationBusiness;

    @ApiModelProperty(value = "差错类型")
    private String wrongAccountType;

    /**
     * Starts as null unless a caller sets it, because nothing in this class applies the pending
     * default named in the label.
     */
    @ApiModelProperty(value = "处理状态 默认值 待处理")
    private String processingStatus;

    @ApiModelProperty(value = "对账渠道")
    private String reconciliationChannel;

    @ApiModelProperty(value = "处理时间")
    private Date processingTime;

    @ApiModelProperty(value = "处理人")
    private String handler;

    @ApiModelProperty(value = "备注")
    private String remarks;

     @ApiModelProperty(value = "his支付单号")
    private String hisPaymentNo;

     @ApiModelProperty(value = "his交易时间")//Date
    private Date hisTransactionTime;

    /**
     * Amounts on both sides are strings while times are Date values, so callers must parse amounts
     * before comparing them numerically.
     */
    @ApiModelProperty(value = "his支付金额")
    private String hisPaymentAmount;

    @ApiModelProperty(value = "his交易金额")
    private String hisTransactionAmount;

    @ApiModelProperty(value = "his交易状态")
    private String hisTransactionStatus;

    @ApiModelProperty(value = "his退款单号")
    private String hisRefundDocNo;

    @ApiModelProperty(value = "his退款金额")
    private String hisRefundAmount;

    /**
     * The channel fields mirror the his fields one for one, so each his value has a channel
     * counterpart.
     */
    @ApiModelProperty(value = "渠道支付单号")
    private String channelPaymentNo;

    @ApiModelProperty(value = "渠道交易时间")//Date
    private Date channelTransactionTime;

    @ApiModelProperty(value = "渠道支付金额")
    private String channelPaymentAmount;

    @ApiModelProperty(value = "渠道退款单号")
    private String channelRefundDocNo;

    @ApiModelProperty(value = "渠道交易金额")
    private String channelTransactionAmount;

    @ApiModelProperty(value = "渠道交易状态")
    private String channelTransactionStatus;

    @ApiModelProperty(value = "渠道退款金额")
    private String channelRefundAmount;

}
