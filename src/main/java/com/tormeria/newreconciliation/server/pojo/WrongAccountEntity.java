/*
 * Maps one row of the wrong_account table through MyBatis-Plus, pairing a HIS-side transaction and
 * refund with the matching payment-channel transaction and refund under a reconciliation batch
 * number. Lombok generates accessors, equals, hashCode and toString, and chained setters return
 * this, so a record can be filled in one expression. Jackson writes the Date fields marked with
 * @JsonFormat as "yyyy-MM-dd HH:mm:ss" in GMT+8.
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

@TableName(value = "wrong_account")
@Data
@Accessors(chain = true)
public class WrongAccountEntity implements Serializable {

    /**
     * A primitive int, so an entity that has not been given a key reads as 0 rather than null.
     */
    @TableId
    @ApiModelProperty(value = "主键")
    private int id;
    /**
     * Nothing in this class sets the create and update times, so they stay null until a caller or
     * the database supplies them.
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    @ApiModelProperty(value = "修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
    @ApiModelProperty(value = "对账批次号")
    private String batchNumber;
    @ApiModelProperty(value = "订单编号")
    private String orderNo;
    @ApiModelProperty(value = "主业务类型 不一定用得上")
    private String mainBusinessType;
    @ApiModelProperty(value = "二级业务类型 不一定用得上")
    private String secondaryBusinessType;
    @ApiModelProperty(value = "差错类型")
    private String wrongAccountType;
    /**
     * The field has no initializer, so a new entity holds null here until something sets the
     * status.
     */
    @ApiModelProperty(value = "处理状态 默认值 待处理")
    private String processingStatus;
    @ApiModelProperty(value = "对账渠道")
    private String reconciliationChannel;
    @ApiModelProperty(value = "处理时间")
    private Date processingTime;
    @ApiModelProperty(value = "对账业务")
    private String reconciliationBusiness;
    @ApiModelProperty(value = "处理人")
    private String handler;
    @ApiModelProperty(value = "备注")
    private String remarks;
    @ApiModelProperty(value = "his支付单号")
    private String hisPaymentNo;
    @ApiModelProperty(value = "his交易时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date hisTransactionTime;
    /**
     * The generated equals compares BigDecimal with equals, which counts scale, so 10.0 and 10.00
     * make two records unequal.
     */
    @ApiModelProperty(value = "his支付金额")
    private BigDecimal hisPaymentAmount;
    @ApiModelProperty(value = "his交易金额")
    private BigDecimal hisTransactionAmount;
    @ApiModelProperty(value = "his交易状态")
    private String hisTransactionStatus;
    @ApiModelProperty(value = "his退款单号")
    private String hisRefundDocNo;
    @ApiModelProperty(value = "his退款金额")
    private BigDecimal hisRefundAmount;
    @ApiModelProperty(value = "渠道支付单号")
    private String channelPaymentNo;
    @ApiModelProperty(value = "渠道交易时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date channelTransactionTime;
    @ApiModelProperty(value = "渠道支付金额")
    private BigDecimal channelPaymentAmount;
    @ApiModelProperty(value = "渠道退款单号")
    private String channelRefundDocNo;
    @ApiModelProperty(value = "渠道交易金额")
    private BigDecimal channelTransactionAmount;
    @ApiModelProperty(value = "渠道交易状态")
    private String channelTransactionStatus;
    @ApiModelProperty(value = "渠道退款金额")
    private BigDecimal channelRefundAmount;
    /**
     * This field tells which side, HIS or channel, the record belongs to, and so which of the two
     * groups of fields above is filled.
     */
    @ApiModelProperty(value = "订单渠道 这笔错账是his的还是 支付渠道的")
    private String orderChannel;
    /**
     * The generic columns field1 to field5 carry only the meanings in their annotations, and
     * field4 and field5 have none.
     */
    @ApiModelProperty(value = "患者卡号")
    private String field1;
    @ApiModelProperty(value = "患者姓名")
    private String field2;
    @ApiModelProperty(value = "微信账单号")
    private String field3;
    @ApiModelProperty(value = "")
    private String field4;
    @ApiModelProperty(value = "")
    private String field5;


}
