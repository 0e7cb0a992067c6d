/*
 * Fills the channel fields of the SDKModel singleton from the channel string returned by
 * ChannelReaderUtil, which is parsed as JSON with keys tgid, pf and cloud. Without that string, it
 * falls back to a channel id cached in ACache, then to a fixed default id. getPlatformAppTgid
 * supplies the cached value and turns every failure into an empty string.
 */
package com.sy277.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sy277.sdk.channel.ChannelReaderUtil;
import com.sy277.sdk.model.ACache;
import com.sy277.sdk.model.CacheManager;
import com.sy277.sdk.model.SDKModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {

    /**
     * 缓存中保存渠道id的键
     */
    private static final String TARGET_TGID = "PLATFORM_APP_TGID";

    public static void readApkComment(Context context) {
        String commentStr = ChannelReaderUtil.getChannel(context);
        SDKModel model = SDKModel.getInstance();
        // The fallback path sets only channel and oldChannel, leaving pf and cloudType untouched.
        if (TextUtils.isEmpty(commentStr)) {
            //读取不到渠道信息时，从缓存中读取渠道id
            String tempTgid = getPlatformAppTgid();
            if (TextUtils.isEmpty(tempTgid))
                tempTgid = "ea00000002";//默认渠道
            model.channel = tempTgid;
            model.oldChannel = tempTgid;
            return;
        }
        try {
            L.e("zip commen : " + commentStr);
            JSONObject data = new JSONObject(commentStr);
            // A missing tgid gets the same default as the fallback path, and channel and
            // oldChannel always start equal.
            model.channel = data.optString("tgid", "ea00000002");
            model.oldChannel = data.optString("tgid", "ea00000002");

            L.e("zip commen channel: " + model.channel);
            model.pf = data.optString("pf", "277sy");

            L.e("zip commen pf: " + model.pf);
            String deviceType = data.optString("cloud", "");

            L.e("zip commen cloud: " + deviceType);
            // "hsc" maps to 1 and "zpc" maps to 2. Any other value, including a missing key, maps
            // to 0.
            if (deviceType.equals("hsc")) {
                model.cloudType = 1;
            } else if (deviceType.equals("zpc")) {
                model.cloudType = 2;
            } else {
                model.cloudType = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //从缓存读取渠道id，读取失败返回空字符串
    private static String getPlatformAppTgid() {
        try {

            CacheManager manager = CacheManager.getInstance();
            ACache aCache = ACache.get(manager.getDataCacheFileDir());
            // null, an empty value and any exception all come back as "", which readApkComment
            // treats as no cached id.
            String tgid = aCache.getAsString(TARGET_TGID);
            if (TextUtils.isEmpty(tgid))
                return "";
            return tgid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
