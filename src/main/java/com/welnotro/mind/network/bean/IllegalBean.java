package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * The JSON carried in a reply's message when the request held sensitive words:
 * {illegalTexts:[...]}.
 */
public class IllegalBean {

    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
