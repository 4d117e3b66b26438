/*
 * Holds an immutable pair of strings, result data and caller type, set once by the constructor and
 * read through getters.
 */
package com.welnotro.mind.rxbus;

public class BusEventPayload {

    private String resultData;
    private String callerType;

    public BusEventPayload(String resultData, String callerType) {
        this.resultData = resultData;
        this.callerType = callerType;
    }

    public String getResultData() {
        return resultData;
    }

    public String getCallerType() {
        return callerType;
    }
}
