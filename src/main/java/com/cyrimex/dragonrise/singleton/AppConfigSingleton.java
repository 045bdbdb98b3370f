/*
 * Process-wide holder for the parsed config: getInstance lazily creates the single instance under
 * the class lock, and getAppInfo returns null until setAppInfo is first called.
 */
package com.cyrimex.dragonrise.singleton;

import com.cyrimex.dragonrise.model.AppInfoModel;

/**
 * Holds the config that ParseUtils last parsed.
 */
public class AppConfigSingleton {
    private static AppConfigSingleton instance;
    private AppInfoModel appInfo;

    public static synchronized AppConfigSingleton getInstance() {
        if (instance == null) {
            instance = new AppConfigSingleton();
        }
        return instance;
    }

    public AppInfoModel getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoModel appInfo) {
        this.appInfo = appInfo;
    }
}
