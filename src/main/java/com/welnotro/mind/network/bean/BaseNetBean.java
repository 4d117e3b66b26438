package com.welnotro.mind.network.bean;

/**
 * Reply envelope whose data is a single object: {code, message, data}.
 */
public class BaseNetBean<T> {

    private int code;
    private String message;
    private T data;

    public T getData() {
        return data;
    }
}
