/*
 * Catches any exception that escapes a controller, logs the request URI together with the
 * exception, and returns one generic system-error response body, so callers never see a raw stack
 * trace or a Spring error page.
 */
package com.tormeria.newreconciliation.server.config;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class GlobalDefaultExceptionConfig{
    private static final Logger log = LoggerFactory.getLogger(GlobalDefaultExceptionConfig.class);

    /**
     * 异常处理函数
     * @param req 请求参数
     * @param ex 异常对象
     * @return BaseResponse<IError>
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex) {
        log.error("系统错误！uri:{},错误信息:{}", req.getRequestURI(), ex);
        // Because the handler is marked with status OK, clients always get HTTP 200 here and must
        // detect the failure from the error code in the body; every exception type maps to the
        // same unknown-system error.
        return BaseResponse.error(IError.SYSYTEM_UNKNOW);
    }


}
