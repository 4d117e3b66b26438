package com.welnotro.mind.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A worked example of a generation form. The top level has a title and sub-examples; each
 * sub-example fills the input at promptIndex with content (only type 2, text, inputs are filled).
 */
public class ExampleBean implements Serializable {
    public String title;
    public int type;
    public String content;
    public int promptIndex;
    public List<ExampleBean> examples;
}
