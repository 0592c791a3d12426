/*
 * One channel order taken from a comparison difference; transStatus uses the same "1"/"0" text
 * that BillServiceImpl counts.
 */
package com.tormeria.newreconciliation.server.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 渠道差集订单
 */
@Data
public class ChannelDiffVo {

    @ApiModelProperty(value = "业务订单号 = his订单号")
    private String businessOrderNo;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal amt;

    @ApiModelProperty(value = "支付状态  1支付 0退款")
    private String transStatus;
}
