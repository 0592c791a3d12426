/*
 * Defines the handling states 1 to 3 of an error record; a static map built once from values()
 * gives direct lookup by code, while lookups by label or for the label scan the constants.
 */
package com.tormeria.newreconciliation.server.enums;

import java.util.HashMap;
import java.util.Map;

public enum ErrorStatusEnum {

    NO_COMPARISON(1,"待处理"),
    CONTRAST_SUCCESS(2,"已处理"),
    AGAIN_CONTRAST(3,"处理异常");

    private Integer value;
    private String display;

    /**
     * Filled once in the static block after the constants are built; codes must stay unique or a
     * later constant replaces an earlier one here.
     */
    private static Map<Integer,ErrorStatusEnum> valueMap = new HashMap<>();
    static{
        for(ErrorStatusEnum e : ErrorStatusEnum.values()){
            valueMap.put(e.value, e);
        }
    }

    ErrorStatusEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    public static ErrorStatusEnum getByValue(Integer value) {
        return valueMap.get(value);
    }

    /**
     * Needs an exact match on the Chinese label; unknown text or null returns null.
     */
    public static ErrorStatusEnum getByDisplay(String display) {
        for(ErrorStatusEnum  c : ErrorStatusEnum.values()){
            if(c.getDisplay().equals(display)){
                return c;
            }
        }
        return null;
    }
    public static String getDisplayByValue(Integer value) {
        for(ErrorStatusEnum  c : ErrorStatusEnum.values()){
            if(c.getValue().equals(value)){
                return c.display;
            }
        }
        return null;
    }
}
