/*
 * Maps the string codes REFUND and SUCCESS to payment-state constants with Chinese labels;
 * getByValue scans both constants with case-sensitive equals and returns null for any other code,
 * including null.
 */
package com.tormeria.newreconciliation.server.enums;

/**
 * 支付状态枚举
 *
 */
public enum PayStateEnum {

    /** 退款 */
    PAYSTATE_REFUND("REFUND","退款"),
    /** 正常 */
    PAYSTATE_SUCCESS("SUCCESS","正常");

    private String value;
    private String display;
    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
    PayStateEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }
    public static PayStateEnum getByValue(String value) {
        for(PayStateEnum  c : PayStateEnum.values()){
            if(c.getValue().equals(value)){
                return c;
            }
        }
        return null;
    }
}
