package com.lanvelor.common.realname;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Process-wide settings of the real-name UI that the caller gives: the flavour type (0 or 1) and
 * whether the award tip shows.
 */
public class RealNameManager {
    private static RealNameManager instance = new RealNameManager();
    private int type;
    private boolean showAwardTips;

    private RealNameManager() {
    }

    public static RealNameManager getInstance() {
        return instance;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowAwardTips() {
        return this.showAwardTips;
    }

    public void setShowAwardTips(boolean showAwardTips) {
        this.showAwardTips = showAwardTips;
    }

    /**
     * Read from the IS_BANSHU_VER meta-data of the app's manifest; false when it is absent.
     */
    public boolean isBanShuVer(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.getBoolean("IS_BANSHU_VER", false);
        } catch (Exception e) {
            return false;
        }
    }
}
