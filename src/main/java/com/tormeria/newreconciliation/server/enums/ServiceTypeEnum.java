/*
 * Maps service-type codes to Chinese labels; both lookups scan the constants and return null when
 * no code matches.
 */
package com.tormeria.newreconciliation.server.enums;

public enum ServiceTypeEnum {

    /**
     * Codes mix cases and digits and need not equal the constant name; ZXWZ holds "zxmz".
     */
    YCHZ("YCHZ","远程会诊"),
    ZXWZ("zxmz","在线问诊"),
    ZXFZ("53110","在线复诊"),
    JKGL("jkgl","健康管理"),
    ZHJY("51140","智慧就医");

    private String value;
    private String display;

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    ServiceTypeEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * Matching is case-sensitive, so "ZXMZ" returns null.
     */
    public static ServiceTypeEnum getByValue(String value) {
        for(ServiceTypeEnum  c : ServiceTypeEnum.values()){
            if(c.getValue().equals(value)){
                return c;
            }
        }
        return null;
    }

    public static String getDisplayByValue(String value) {
        for(ServiceTypeEnum  c : ServiceTypeEnum.values()){
            if(c.getValue().equals(value)){
                return c.display;
            }
        }
        return null;
    }
}
