/*
 * MyBatis-Plus entity for table histemporary_order, holding one HIS order. @Accessors(chain =
 * true) makes each setter return this, so setters can be chained. HistemporaryOrderServiceImpl
 * saves these as parsed.
 */
package com.tormeria.newreconciliation.server.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * HIS临时订单信息
 */
@Data
@NoArgsConstructor
@Accessors(chain = true)
@TableName("histemporary_order")
public class HistemporaryOrderEntity implements Serializable {

    /**
     * Primitive int, so an id that was never set reads as 0, not null.
     */
    @TableId
    @ApiModelProperty("主键")
    private int id;

    @ApiModelProperty("订单号")
    private String orderNo;

    @ApiModelProperty("金额")
    private BigDecimal money;

    /**
     * BillServiceImpl counts 1 as payment and 0 as refund; a null value falls into neither group.
     */
    @ApiModelProperty("交易类型 1支付 0退款")
    private Integer orderTransType;

    @ApiModelProperty("交易时间")
    private Date operDate;

    @ApiModelProperty("订单类型")
    private String orderType;
}
