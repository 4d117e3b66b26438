/*
 * A read-only holder with no setters or constructor arguments, so its fields stay at their
 * defaults unless filled reflectively, as a JSON parser does.
 */
package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * A stream event in the chat-reply form: {code, message, data:{results[]}}.
 */
public class StreamChatErrInfo {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the event has no results; getResults passes it on unchanged.
         */
        private List<String> results;

        public List<String> getResults() {
            return results;
        }
    }
}
