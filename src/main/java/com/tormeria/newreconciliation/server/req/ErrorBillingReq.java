/*
 * Carries the filters and paging for an error-billing query: batch or order number, error type,
 * processing status, business type, a start and end reconciliation date held as strings, and page
 * number and size.
 */
package com.tormeria.newreconciliation.server.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ErrorBillingReq {
  /**交易流水/订单编号*/
  @ApiModelProperty(value = "交易流水对账批次号/或订单编号")
  private String serialBatch;
  /**差错类型*/
  @ApiModelProperty(value = "差错类型")
  private String wrongAccountType;
  /**处理状态*/
  @ApiModelProperty(value = "处理状态")
  private String processingStatus;
  /**业务类型*/
  @ApiModelProperty(value = "所属业务")
  private String secondaryBusinessType;
  /**开始时间*/
  @ApiModelProperty(value = "对账日期 开始时间")
  private String startingTime;
  /**结束时间*/
  @ApiModelProperty(value = "对账日期 结束时间")
  private String endTime;
  /**页码*/
  @ApiModelProperty(value = "页码")
  private Long pageNumber;
  /**页面大小*/
  @ApiModelProperty(value = "页面大小")
  private Long pageSize;
}
