package com.welnotro.mind.network.bean;

import java.util.List;
import java.util.Map;

/**
 * One event of a chat stream: {code, message, data}. code 200 carries the next piece of text,
 * 400 an error message, 406 a ban.
 */
public class StreamChatStrInfo {
    public int code;
    public String message;
    public String type;
    /** The text piece; an object in the chat-reply form ({results[]} / outputContent) also works. */
    public Object data;

    /**
     * The text this event adds: data when it is a string, else data.results[0] or
     * data.outputContent; null when the event has none.
     */
    public String getChatInfo() {
        if (data == null) {
            return null;
        }
        if (data instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) data;
            Object results = map.get("results");
            if (results instanceof List && !((List<?>) results).isEmpty()) {
                Object first = ((List<?>) results).get(0);
                return first == null ? null : String.valueOf(first);
            }
            if (results instanceof String) {
                return (String) results;
            }
            Object output = map.get("outputContent");
            return output == null ? null : String.valueOf(output);
        }
        return String.valueOf(data);
    }
}
