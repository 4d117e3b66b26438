package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Envelope of the AI endpoints and of each stream event:
 * {code, message, data:{results[], illegalTexts[], outputContent}}. A message that itself holds
 * JSON with illegalTexts is parsed again as {@link IllegalBean}.
 */
public class ChatInfo {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public List<String> results;
        public List<String> illegalTexts;
        public String outputContent;

        public List<String> getIllegalTexts() {
            return illegalTexts;
        }
    }
}
