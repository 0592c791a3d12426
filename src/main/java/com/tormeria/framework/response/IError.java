/*
 * Error codes paired with messages, read by BaseResponse.error(IError). The single constant's code
 * "0" equals BaseResponse.FAIL.
 */
package com.tormeria.framework.response;

/**
 * 错误码
 */
public enum IError {

    SYSYTEM_UNKNOW("0", "系统未知错误");

    private final String code;

    private final String message;

    IError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
