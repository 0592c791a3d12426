/*
 * Maps integer payment-channel codes to a channel code string and a Chinese label; lookup by
 * number uses a static map and falls back to UNKNOWN, while lookup by code string scans the
 * constants and returns null when nothing matches.
 */
package com.tormeria.newreconciliation.server.enums;

import java.util.HashMap;
import java.util.Map;

public enum PayChanEnum {

    WECHAT(1,"WECHAT","微信"),
    /** 支付宝 */
    ALIPAY(2,"ALIPAY","支付宝"),
    /**  未知 */
    UNKNOWN(0,"UNKNOWN","未知"),

    /** 银联 */
    UNIONPAY(3,"UNIONPAY","银联");

    private String display;
    private String strDisplay;
    private Integer value;

    private static Map<Integer,PayChanEnum> valueMap = new HashMap<>();

    static{
        for(PayChanEnum e : PayChanEnum.values()){
            valueMap.put(e.value, e);
        }
    }


    PayChanEnum(Integer value, String display,String strDisplay) {
        this.value = value;
        this.display = display;
        this.strDisplay=strDisplay;
    }


    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
    public String getStrDisplay() {
        return strDisplay;
    }


    /**
     * 按值查找，未定义的值返回UNKNOWN
     */
    public static PayChanEnum getByValue(Integer value) {
        // Null and undefined codes such as 5 both miss the map and come back as UNKNOWN, the same
        // constant as code 0.
        PayChanEnum result = valueMap.get(value);
        if(result==null) {
            return UNKNOWN;
        }
        return result;
    }


    /**
     * Matches the code string held in display, not the label: "ALIPAY" gives "支付宝", "alipay" gives
     * null.
     */
    public static String getStrDisplayByDisplay(String value) {
        for(PayChanEnum  c : PayChanEnum.values()){
            if(c.getDisplay().equals(value)){
                return c.strDisplay;
            }
        }
        return null;
    }
}
