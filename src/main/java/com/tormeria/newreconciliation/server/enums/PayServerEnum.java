/*
 * Defines payment and refund states with integer codes 0 to 7. Lookup by number goes through a
 * static map and falls back to UNKNOWN, while getDisplayByValue scans the constants and returns
 * null instead.
 */
package com.tormeria.newreconciliation.server.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付状态枚举
 *
 */
public enum PayServerEnum {

    /** 未知 */
    UNKNOWN(0,"未知"),
    /** 待支付*/
    WAIT_PAY(1, "待支付"),
    /** 支付中 */
    PAY_IN(2,"支付中"),
    /** 已支付 */
    PAID(3,"已支付"),
    /** 支付失败 */
    PAY_FAIL(4,"支付失败"),
    /** 退款中*/
    REFUND_IN(5, "退款中"),
    /** 已退款 */
    REFUNDED(6,"已退款"),
    /** 退款失败 */
    REFUND_FAIL(7,"退款失败");

    /**
     * Declared before the fields, yet the static block still sees filled values, because enum
     * constants are constructed before any later static initializer runs.
     */
    private static Map<Integer,PayServerEnum> valueMap = new HashMap<>();
    static{
        for(PayServerEnum e : PayServerEnum.values()){
            valueMap.put(e.value, e);
        }
    }

    private String display;
    private Integer value;

    PayServerEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }


    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }


    /**
     * 按值查找，未定义的值返回UNKNOWN
     */
    public static PayServerEnum getByValue(Integer value) {
        PayServerEnum result = valueMap.get(value);
        if(result==null) {
            return UNKNOWN;
        }
        return result;
    }

    /**
     * For 9 this returns null whereas getByValue(9) returns UNKNOWN; for 0 both lead to "未知".
     */
    public static String getDisplayByValue(Integer value) {
        for(PayServerEnum  c : PayServerEnum.values()){
            if(c.getValue().equals(value)){
                return c.display;
            }
        }
        return null;
    }
}
