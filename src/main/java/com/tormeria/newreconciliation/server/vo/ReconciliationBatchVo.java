/*
 * Holds reconciliation batch numbers as a string list, with accessors, equals and toString
 * supplied by Lombok @Data.
 */
package com.tormeria.newreconciliation.server.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description: 对账批次
 */
@Data
public class ReconciliationBatchVo {

    @ApiModelProperty("对账批次")
    private List<String> batchNumber;
}
