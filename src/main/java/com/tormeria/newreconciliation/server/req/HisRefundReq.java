/*
 * Holds the card number, order number and refund amount for a refund entered into HIS.
 */
package com.tormeria.newreconciliation.server.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 *退款入HIS
 */
@Data
public class HisRefundReq {
  @ApiModelProperty(value = "卡号")
  private String cardNo;

  @ApiModelProperty(value = "订单号")
  private String outTradeNo;

  /**
   * BigDecimal keeps the amount exact.
   */
  @ApiModelProperty(value = "退款金额")
  private BigDecimal totalFee;
}
