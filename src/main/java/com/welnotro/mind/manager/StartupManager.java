package com.welnotro.mind.manager;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.AppConfig;

/**
 * Start-up steps that run once the remote config has been fetched (SplashActivity), before the
 * main screen opens.
 */
public class StartupManager {

    private static volatile StartupManager instance;

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        if (instance == null) {
            synchronized (StartupManager.class) {
                if (instance == null) {
                    instance = new StartupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fixes the channel values, builds the request identity and loads the stored user, so the
     * first requests carry complete common params.
     */
    public void onConfigLoaded() {
        ChannelManager.ensureLoaded();
        if (ApiConstants.channel == null || ApiConstants.channel.isEmpty()) {
            ApiConstants.channel = ChannelManager.channelCode;
        }
        if (ApiConstants.appChannel == null || ApiConstants.appChannel.isEmpty()) {
            ApiConstants.appChannel = ChannelManager.channelCode;
        }
        AppConfig.getInstance().init();
        UserManager.checkSession();
        DeviceIdManager.getInstance();
    }
}
