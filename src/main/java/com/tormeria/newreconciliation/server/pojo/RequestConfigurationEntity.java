/*
 * MyBatis-Plus entity for the request_configuration table, holding two request URL strings. Lombok
 * generates its accessors, and chained setters return this.
 */
package com.tormeria.newreconciliation.server.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 请求配置实体
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@TableName("request_configuration")
public class RequestConfigurationEntity {
    /**
     * The key is a primitive int, so an unset id is 0.
     */
    @TableId
    @ApiModelProperty("主键")
    private int id;

    @ApiModelProperty("his请求地址")
    private String hisUrl;

    @ApiModelProperty("承德银行请求地址")
    private String bankUrl;
}
