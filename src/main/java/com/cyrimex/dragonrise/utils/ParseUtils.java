package com.cyrimex.dragonrise.utils;

import com.cyrimex.dragonrise.model.AppInfoModel;
import com.cyrimex.dragonrise.singleton.AppConfigSingleton;
import com.google.gson.Gson;

public class ParseUtils {
    /**
     * The JSON keys are the models' field names, and the network fields hold AdNetworkName
     * constant names.
     */
    public static void parseConfig(String json) {
        AppInfoModel appInfo = new Gson().fromJson(json, AppInfoModel.class);
        AppConfigSingleton.getInstance().setAppInfo(appInfo);
    }
}
