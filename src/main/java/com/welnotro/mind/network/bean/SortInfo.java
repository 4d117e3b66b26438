package com.welnotro.mind.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A generation form from the assets sort.data / prompt_to_ppt.data. The file's top level holds
 * the forms in sorts; each form has its inputs (creaters) and worked examples (example).
 */
public class SortInfo implements Serializable {
    public List<SortInfo> sorts;
    public String promptId;
    public String title;
    public String projectType;
    public List<CreaterInfo> creaters;
    public List<ExampleBean> example;
}
