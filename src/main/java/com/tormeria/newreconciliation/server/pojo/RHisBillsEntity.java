/*
 * One HIS bill row: order number, amount and a bill date kept as text.
 */
package com.tormeria.newreconciliation.server.pojo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * HIS账单 r_his_bills
 */
@Data
public class RHisBillsEntity {

    private Long id;

    private String billDate;

    private String orderNo;

    private BigDecimal money;
}
