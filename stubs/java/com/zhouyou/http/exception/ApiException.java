// Stands in for RxEasyHttp's com.zhouyou.http.exception.ApiException: the failure handed to onError.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
