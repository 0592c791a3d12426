/*
 * Carries the business order number for which a wrong-account refund is asked.
 */
package com.tormeria.newreconciliation.server.req;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 错账退款
 */
@Data
public class BdRefundReq {

  @ApiModelProperty(value = "业务订单号")
  private String orderNo;
}
