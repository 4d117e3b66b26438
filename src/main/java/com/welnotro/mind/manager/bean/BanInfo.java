package com.welnotro.mind.manager.bean;

/**
 * Ban record of one user as BanManager stores it: state "1" while the server reports the account
 * as banned (reply code 406), "0" once it reports it free again.
 */
public class BanInfo {
    public String userId;
    /** "1" banned, "0" not banned. */
    public String state = "0";
    /** Number of times the server refused this user's requests as violations. */
    public int count;
    /** When state last changed, epoch milliseconds. */
    public long time;

    public BanInfo() {
    }

    public BanInfo(String userId) {
        this.userId = userId;
    }
}
