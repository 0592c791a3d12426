/*
 * Summarises one reconciliation batch for a bill listing, giving the date, batch number, result,
 * amount, count, error amount and pending errors, all held as strings with @Data-generated
 * accessors.
 */
package com.tormeria.newreconciliation.server.res;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class BillRes {

    @ApiModelProperty(value = "对账日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private String reconciliationDate;

    @ApiModelProperty(value = "对账批次编号")
    private String reconciliationBatchNumber;

    @ApiModelProperty(value = "对账结果")
    private String reconciliationResult;

    @ApiModelProperty(value = "对账金额")
    private String reconciliationAmount;

    @ApiModelProperty(value = "对账笔数")
    private String numberReconciliations;

    @ApiModelProperty(value = "差错金额")
    private String wrongAmount;

    @ApiModelProperty(value = "待处理差错")
    private String NumberPendingErrors;


}
