/*
 * Uniform response envelope built only through the static factories, which all funnel into of().
 * success() and success(data) carry the fixed message "success", error(message) uses FAIL with no
 * data, and error(IError) copies the enum's own code and message.
 */
package com.tormeria.framework.response;

import lombok.Data;

/**
 * 统一返回体: code "1" 成功, "0" 失败
 */
@Data
public class BaseResponse<T> {

    public static final String SUCCESS = "1";

    public static final String FAIL = "0";

    private String code;

    private String message;

    private T data;

    public static <T> BaseResponse<T> success() {
        return success(null);
    }

    public static <T> BaseResponse<T> success(T data) {
        return of(SUCCESS, "success", data);
    }

    public static <T> BaseResponse<T> error(String message) {
        return of(FAIL, message, null);
    }

    /**
     * The code comes from the enum rather than FAIL; the one shown constant uses "0", so it
     * matches FAIL.
     */
    public static <T> BaseResponse<T> error(IError error) {
        return of(error.getCode(), error.getMessage(), null);
    }

    private static <T> BaseResponse<T> of(String code, String message, T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }
}
