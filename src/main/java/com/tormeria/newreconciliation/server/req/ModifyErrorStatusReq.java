/*
 * Names one error by batch number plus order number, and carries the handler's name and remarks
 * for the status change.
 */
package com.tormeria.newreconciliation.server.req;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 处理错账
 */
@Data
public class ModifyErrorStatusReq {

  @ApiModelProperty(value = "对账批次号")
  private String batchNumber;

  @ApiModelProperty(value = "订单编号")
  private String orderNo;

  @ApiModelProperty(value = "处理人")
  private String handler;

  @ApiModelProperty(value = "备注")
  private String remarks;
}
