/*
 * Bundles order numbers and reconciliation batches as two string lists, with accessors and
 * equality generated by Lombok @Data.
 */
package com.tormeria.newreconciliation.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class OrderNoListVo {

    @ApiModelProperty("订单编号")
    List<String> orderNo;

    @ApiModelProperty("对账批次")
    List<String> reconciliationBatch;

}
