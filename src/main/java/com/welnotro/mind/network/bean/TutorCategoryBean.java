/*
 * A read-only reply holder; data is a flat list, so a category is getData().get(i), and data stays
 * null when the reply has none.
 */
package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the course categories (1178 pptCourseType): data[]{name, typeid}.
 */
public class TutorCategoryBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;
        private int typeid;

        public String getName() {
            return name;
        }

        public int getTypeid() {
            return typeid;
        }
    }
}
