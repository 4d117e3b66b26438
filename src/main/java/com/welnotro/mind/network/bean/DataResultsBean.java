package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the document summary (1066): data.results is the summary text.
 */
public class DataResultsBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** A string, or a list of strings in the chat-reply form; Gson keeps whichever came. */
        private Object results;

        /**
         * The summary text; list entries are joined with line breaks.
         */
        public String getResults() {
            if (results == null) {
                return null;
            }
            if (results instanceof List) {
                StringBuilder text = new StringBuilder();
                for (Object part : (List<?>) results) {
                    if (part == null) {
                        continue;
                    }
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(part);
                }
                return text.toString();
            }
            return String.valueOf(results);
        }
    }
}
