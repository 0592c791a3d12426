/*
 * Carries the running total of errors and of pending errors, both as strings rather than numbers.
 */
package com.tormeria.newreconciliation.server.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 累计差错与累计待处理差错
 */
@Data
public class CumulativePendingErrorsVo {

    @ApiModelProperty(value = "累计差错数")
    private String cumulativeNumberErrors;

    @ApiModelProperty(value = "累计待处理差错数")
    private String cumulativeNumberPendingErrors;
}
