package com.welnotro.mind.network.bean;

import java.io.Serializable;

/**
 * A courseware example (title plus the form values it fills in); travels in an Intent extra.
 */
public class CoursewareBean implements Serializable {
    public String title;
    public String grade;
    public String course;
    public String teachingPurpose;
    public String teachingContent;
}
