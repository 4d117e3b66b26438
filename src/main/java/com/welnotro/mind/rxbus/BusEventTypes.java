/*
 * Three event-type string constants, distinct from every value in BusEventNames.
 */
package com.welnotro.mind.rxbus;

public class BusEventTypes {
    public static final String RECORD_EVENT = "record";
    public static final String REFRESH_EVENT = "refresh";
    public static final String MUSIC_EVENT = "music";
}
