package com.welnotro.mind.utils;

import android.os.Environment;

import java.io.File;

/**
 * Storage folders of the app, all under one root in shared storage,
 * {@code <external storage>/MindPPT/} (writing there needs MANAGE_EXTERNAL_STORAGE, which callers
 * check first):
 * <ul>
 * <li>works/: downloaded and exported files the user keeps (shown to the user by path);</li>
 * <li>conf/: downloaded configuration;</li>
 * <li>image/ and music/: cached media, cleared by "clear cache".</li>
 * </ul>
 * Every path ends with the file separator.
 */
public final class CommonConfig {

    public static final String ROOT_FOLDER = "MindPPT";

    private CommonConfig() {
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + ROOT_FOLDER + File.separator;
    }

    public static String getWorksPath() {
        return getRootPath() + "works" + File.separator;
    }

    public static String getConfPath() {
        return getRootPath() + "conf" + File.separator;
    }

    public static String getImagePath() {
        return getRootPath() + "image" + File.separator;
    }

    public static String getMusicPath() {
        return getRootPath() + "music" + File.separator;
    }
}
