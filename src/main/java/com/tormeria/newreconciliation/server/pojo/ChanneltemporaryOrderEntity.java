/*
 * Holds one row of the channeltemporary_order table: a channel payment or refund record with
 * patient, order numbers, amounts, times and status text. Lombok supplies accessors and a
 * no-argument constructor. Chained accessors make each setter return this, so a row can be filled
 * in one expression. The class is Serializable.
 */
package com.tormeria.newreconciliation.server.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * @ClassName ChanneltemporaryOrderEntity
 * @Description 渠道临时订单信息
 **/
@Data
@NoArgsConstructor
@Accessors(chain = true)
@TableName("channeltemporary_order")
public class ChanneltemporaryOrderEntity implements Serializable {
    /**
     * The primitive int key defaults to 0 when unset.
     */
    @TableId
    @ApiModelProperty("主键")
    private int id;

    @ApiModelProperty("创建时间 对账日期")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;

    @ApiModelProperty("患者卡号")
    private String cardNo;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("支付信息 例如就诊卡充值")
    private String body;

    @ApiModelProperty("支付渠道")
    private String deviceNo;

    @ApiModelProperty("业务订单号 例如  2022071416512200001 ")
    private String businessOrderNo;

    @ApiModelProperty("订单号 例如  CZ202207141640583684")
    private String orderNo;

    @ApiModelProperty("商业退款编号")
    private String businessRefundNo;

    @ApiModelProperty("退款编号 说明 只有退款订单才有此编号")
    private String refundNo;

    /**
     * The amount is a BigDecimal, so values stay exact. Compare amounts with compareTo, because
     * equals also checks scale: 1.0 and 1.00 are not equal.
     */
    @ApiModelProperty("总支付金额  对账 全部以这个支付金额为准")
    private BigDecimal amt;

    @ApiModelProperty("服务金额 用不上")
    private BigDecimal serviceAmt;

    @ApiModelProperty("实际支付金额 用不上 ")
    private BigDecimal realAmt;

    @ApiModelProperty("订单支付时间")
    private Date tradeTime;

    @ApiModelProperty("支付类型 例如 微信小程序支付")
    private String transType;

    /**
     * This class does no conversion and holds whatever status text is set.
     */
    @ApiModelProperty("支付状态 中文  例如 支付  或 退款 需要转换为0退款 和1支付 ")
    private String transStatus;

    @ApiModelProperty("例如 聚合支付")
    private String billSource;

    @ApiModelProperty("付款方式 只筛选702的订单入库")
    private String payWay;

    /**
     * These spare string columns have empty descriptions, and this class gives them no meaning.
     */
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
