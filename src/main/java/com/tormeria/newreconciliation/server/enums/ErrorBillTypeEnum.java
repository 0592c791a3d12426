/*
 * Lists error-bill kinds by integer code, each with a platform-side label and a HIS-side label so
 * one discrepancy can be shown from either side's view. Three linear lookups turn a code into the
 * constant, its label or its HIS label, and each returns null when no code matches.
 */
package com.tormeria.newreconciliation.server.enums;

/**
 * 平台错单枚举
 *
 */
public enum ErrorBillTypeEnum{
    /** 平台漏单 */
    PLATFORM_MISS(1,"平台漏单","HIS漏单"),
    /** 平台长款，金额不符 */
    PLATFORM_LONG_AMOUNT(2,"平台长款，金额不符","HIS长款，金额不符"),
    /** 平台长款，状态不符 */
    PLATFORM_LONG_STATE(3,"平台长款，状态不符","HIS长款，状态不符"),
    /** 平台短款，金额不符 */
    PLATFORM_SHORT_AMOUNT(4,"平台短款，金额不符","HIS短款，金额不符"),
    /** 平台短款，状态不符 */
    PLATFORM_SHORT_STATE(5,"平台短款，状态不符","HIS短款，状态不符"),
    /** 状态不符 */
    STATE_FAIL(6,"状态不符","状态不符"),
    /** 平台重复账单*/
    PLATFORM_REPEAT(7,"平台重复账单","HIS重复账单"),
    /** 金额不符*/
    PLATFORM_AMOUNT(8,"金额不符","金额不符");

    /** 枚举值 */
    private Integer value;
    /** 枚举描述 */
    private String display;
    /** HIS侧枚举描述 */
    private String hisDisplay;
    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
    public String getHisDisplay() {
        return hisDisplay;
    }
    ErrorBillTypeEnum(Integer value, String display,String hisDisplay) {
        this.value = value;
        this.display = display;
        this.hisDisplay = hisDisplay;
    }

    /**
     * Uses Integer.equals, so null or an undefined code such as 9 matches nothing and yields null.
     */
    public static ErrorBillTypeEnum getByValue(Integer value) {
        for(ErrorBillTypeEnum  c : ErrorBillTypeEnum.values()){
            if(c.getValue().equals(value)){
                return c;
            }
        }
        return null;
    }

    public static String getDisplayByValue(Integer value) {
        for(ErrorBillTypeEnum  c : ErrorBillTypeEnum.values()){
            if(c.getValue().equals(value)){
                return c.display;
            }
        }
        return null;
    }
    /**
     * For 2 this gives "HIS长款，金额不符" while getDisplayByValue gives "平台长款，金额不符"; codes 6 and 8
     * return the same text from both.
     */
    public static String getHisDisplayByValue(Integer value) {
        for(ErrorBillTypeEnum  c : ErrorBillTypeEnum.values()){
            if(c.getValue().equals(value)){
                return c.hisDisplay;
            }
        }
        return null;
    }
}
