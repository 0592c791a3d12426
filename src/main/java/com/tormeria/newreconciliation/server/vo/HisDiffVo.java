/*
 * Holds one his-side order entry: order number, BigDecimal amount and a transaction flag.
 */
package com.tormeria.newreconciliation.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class HisDiffVo {

    @ApiModelProperty(value = "网银订单号 = his订单号")
    private String orderNo;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal money;

    /**
     * An unset primitive reads as 0, which is the refund code.
     */
    @ApiModelProperty(value = "支付状态  1支付 0退款")
    private int orderTransType;
}
