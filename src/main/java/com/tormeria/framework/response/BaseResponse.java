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
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(SUCCESS);
        response.setMessage("success");
        response.setData(data);
        return response;
    }

    public static <T> BaseResponse<T> error(String message) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(FAIL);
        response.setMessage(message);
        return response;
    }

    public static <T> BaseResponse<T> error(IError error) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(error.getCode());
        response.setMessage(error.getMessage());
        return response;
    }
}
