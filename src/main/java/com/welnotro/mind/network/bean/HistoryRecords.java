package com.welnotro.mind.network.bean;

/**
 * A saved generation result (the history table).
 */
public class HistoryRecords {
    public long id;
    public String record;
    /** When it was saved, in ms. */
    public long createTime = System.currentTimeMillis();
}
