/*
 * Wraps a list of secondary business names for API responses; Lombok generates accessors on both
 * classes.
 */
package com.tormeria.newreconciliation.server.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * @Description: 二级业务类型
 */
@Data
public class TheBusinessVo {

    @ApiModelProperty(value = "业务类型")
    private List<Business> businesses;

    @Data
    public class Business{

        private String secondaryBusinessName;

    }
}
