package com.welnotro.mind.network;

import com.welnotro.mind.BaseApplication;

/** Asks the server for the user's ban state (command 1104, UserBan). */
public class BanApi {

    public void getBanStatus(ApiCallback.Listener listener) {
        ApiRequester.requestWithRetry(BaseApplication.getAppContext(), "1104", "", listener);
    }
}
