/*
 * Query for one page of abnormal details within a batch; page number and size are boxed Longs, so
 * they stay null unless sent.
 */
package com.tormeria.newreconciliation.server.req;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 异常对账明细查询
 */
@Data
public class AbnormalReconciliationDetailsReq {

  @ApiModelProperty(value = "对账批次号")
  private String serialBatch;

  @ApiModelProperty(value = "页码")
  private Long pageNumber;

  @ApiModelProperty(value = "页面大小")
  private Long pageSize;
}
