/*
 * One row of the error-record list as returned to clients. Both Date fields are serialised with
 * pattern yyyy-MM-dd HH:mm:ss in GMT+8, whatever the server's zone. CustomListTimeSortUtil orders
 * these rows by createTime, newest first. Business, channel, type and status values are plain
 * strings.
 */
package com.tormeria.newreconciliation.server.res;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 差错记录列表的一行
 */
@Data
public class ErrorBillingRes {

    /**
     * Labelled as the reconciliation date, yet the pattern still prints hours, minutes and
     * seconds.
     */
    @ApiModelProperty(value = "对账日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    @ApiModelProperty(value = "对账批次号")
    private String batchNumber;

    @ApiModelProperty(value = "订单编号")
    private String orderNo;

    @ApiModelProperty(value = "对账业务")
    private String reconciliationBusiness;

    @ApiModelProperty(value = "二级业务类型")
    private String secondaryBusinessType;

    @ApiModelProperty(value = "对账渠道")
    private String reconciliationChannel;

    @ApiModelProperty(value = "差错类型")
    private String wrongAccountType;

    @ApiModelProperty(value = "处理状态")
    private String processingStatus;

    @ApiModelProperty(value = "处理人")
    private String handler;

    @ApiModelProperty(value = "处理时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date processingTime;
}
