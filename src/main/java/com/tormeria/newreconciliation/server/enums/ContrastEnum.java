/*
 * Maps the string codes FAIL, SUCCESS and UNCONTRAST to comparison outcomes with Chinese labels;
 * getByValue turns a stored code back into its constant.
 */
package com.tormeria.newreconciliation.server.enums;

/**
 * 对比枚举
 *
 */
public enum  ContrastEnum{
    /** 异常 */
    CONTRAST_FAIL("FAIL","异常"),
    /** 正常 */
    CONTRAST_SUCCESS("SUCCESS","正常"),
    /** 未对比 */
    UN_CONTRAST("UNCONTRAST","未对比");


    private String value;
    private String display;
    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
    ContrastEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }
    /**
     * Scans the constants with case-sensitive equals, so an unknown code, a lowercase "success" or
     * null all return null.
     */
    public static ContrastEnum getByValue(String value) {
        for(ContrastEnum  c : ContrastEnum .values()){
            if(c.getValue().equals(value)){
                return c;
            }
        }
        return null;
    }
}
