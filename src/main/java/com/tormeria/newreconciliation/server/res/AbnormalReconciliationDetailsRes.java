/*
 * Carries one mismatched order for the abnormal-reconciliation detail view, pairing the HIS side's
 * amount, status and time with the payment channel's, plus the error type and handling status.
 * Lombok's @Data generates the accessors, equals, hashCode and toString that Jackson serialisation
 * uses.
 */
package com.tormeria.newreconciliation.server.res;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class AbnormalReconciliationDetailsRes {

    @ApiModelProperty(value = "订单编号")
    private String orderNo;

    @ApiModelProperty(value = "差错类型")
    private String wrongAccountType;

    @ApiModelProperty(value = "处理状态")
    private String processingStatus;

    /**
     * Amounts are held as text, so no rounding or number formatting happens here; the string as
     * set is what gets serialised.
     */
    @ApiModelProperty(value = "his交易金额")
    private String hisTransactionAmount;

    @ApiModelProperty(value = "his交易状态")
    private  String hisTransactionStatus;

    @ApiModelProperty(value = "his交易时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date hisTransactionTime;

    @ApiModelProperty(value = "渠道交易金额")
    private  String channelTransactionAmount;

    @ApiModelProperty(value = "渠道交易状态")
    private  String channelTransactionStatus;

    @ApiModelProperty(value = "渠道交易时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date channelTransactionTime;

    @ApiModelProperty(value = "患者卡号")
    private String field1;

    @ApiModelProperty(value = "患者姓名")
    private String field2;

    @ApiModelProperty(value = "微信账单")
    private String field3;

}
