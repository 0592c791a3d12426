/*
 * Carries one reconciliation batch number, with the getter and setter supplied by Lombok @Data.
 */
package com.tormeria.newreconciliation.server.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ReconciliationBatchReq {
  @ApiModelProperty(value = "对账批次")
  private String batchNumber;
}
