package com.welnotro.mind.network.bean;

/**
 * One event of an outline stream: {code, type, message, data}; with type "stream" and code 200,
 * data is the next outline node (read through a TypeToken with T = PptOutlineItemBean).
 */
public class StreamPPTOutlineInfo<T> {
    public int code;
    public String type;
    public String message;
    public T data;
}
