/*
 * Mirrors the reply's nesting as static nested classes, so a caller reads a category as
 * getData().getRecord().get(i) and checks each level for null, since nothing here fills defaults.
 */
package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the template categories (1069 listTemplateLabel): data.record[]{name, code}.
 */
public class TemplateCategoryBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Record> record;

        public List<Record> getRecord() {
            return record;
        }

        public static class Record {
            private String name;
            private int code;

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }
        }
    }
}
