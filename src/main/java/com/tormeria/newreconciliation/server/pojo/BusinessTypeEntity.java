/*
 * MyBatis-Plus entity mapped to the business_type table. Lombok generates its accessors, equals,
 * hashCode, toString and a no-argument constructor.
 */
package com.tormeria.newreconciliation.server.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 业务类型配置表
 */
@Data
@NoArgsConstructor
@TableName("business_type")
public class BusinessTypeEntity {
    /**
     * The key is a primitive int, so an unset id reads as 0, not null.
     */
    @TableId
    @ApiModelProperty("主键")
    private int id;

    @ApiModelProperty("业务类型")
    private String secondaryBusinessName;

    @ApiModelProperty("业务类型背后type 实际用不上")
    private String secondaryBusinessType;

}
