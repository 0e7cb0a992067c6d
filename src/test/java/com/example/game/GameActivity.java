/*
 * A sample game Activity that prints manifest data on create, then initializes the plugin wrapper
 * with a configuration built from system properties. The listener drives everything after that:
 * init success starts login, and the first login sets the role twice, reports a level-up, pays,
 * queries anti-addiction and finally switches account. A later login success asks the wrapper to
 * exit instead of repeating the sequence. GameListener prints and keeps every result along the
 * way.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.s.plugin.platform.SPlatformWrapper;
import com.sy277.sdk.utils.ManifestHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The host example: a game that loads the channel plugin and calls its hooks in a game's order.
 * System properties: platform.params (JSON of the platform parameters), direction, demo.
 */
public class GameActivity extends Activity {
    private final SPlatformWrapper wrapper = new SPlatformWrapper();
    /**
     * Counts login successes: the first one runs the game sequence and any later one ends it.
     */
    private int logins;

    private final GameListener listener = new GameListener() {
        @Override
        public void onInitSuccess() {
            // Calling super keeps GameListener's printing and recording of the result.
            super.onInitSuccess();
            wrapper.doLogin();
        }

        @Override
        public void onLoginSuccess(Map<String, String> user) {
            super.onLoginSuccess(user);
            // Pre-increment, so the first login makes logins 1 and passes, and the second makes it
            // 2 and exits.
            if (++logins > 1) {
                // logged in again after the account switch
                wrapper.doExit();
                return;
            }
            // The same role is sent with isNewRole "true" and then "false", which setRoleInfo
            // parses to true and false.
            wrapper.setRoleInfo(role("true"));
            wrapper.setRoleInfo(role("false"));
            wrapper.onRoleLevelUpgrade(2);
            Map<String, String> pay = new HashMap<>();
            pay.put("orderId", "order_1");
            pay.put("productName", "60元宝");
            pay.put("productPrice", "6");
            wrapper.doPay(pay);
            wrapper.doAntiAddictionQuery();
            // Switching account comes last, because its logout and new login return to
            // onLoginSuccess with logins already at 1.
            wrapper.doAccountSwitch();
        }
    };

    private static Map<String, String> role(String isNewRole) {
        Map<String, String> role = new HashMap<>();
        role.put("isNewRole", isNewRole);
        role.put("roleId", "role_1");
        role.put("roleName", "勇者");
        role.put("zoneId", "1");
        role.put("zoneName", "一区");
        return role;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManifestHelper manifest = new ManifestHelper(this);
        System.out.println("[manifest] application meta-data SY277_CHANNEL = "
                + manifest.getMetaDataFromApplicationManifest("SY277_CHANNEL"));
        System.out.println("[manifest] activity meta-data GAME_SCENE = "
                + manifest.getMetaDataFromActivityManifest("GAME_SCENE"));
        System.out.println("[manifest] activities " + manifest.getManifestActivities());
        System.out.println("[manifest] providers " + manifest.getManifestProviders());
        System.out.println("[manifest] receivers " + manifest.getManifestReceivers());
        System.out.println("[manifest] services " + manifest.getManifestServices());
        try {
            JSONObject config = new JSONObject();
            // The platform section goes under "youqu". If platform.params is set, it must be a
            // JSON object; otherwise the JSONException is rethrown as IllegalArgumentException.
            config.put("youqu", new JSONObject(System.getProperty("platform.params",
                    "{\"app_id\":\"1001\",\"game_id\":\"2001\",\"app_key\":\"example_key\"}")));
            // Integer.getInteger falls back to 0. Boolean.getBoolean is true only when the
            // property equals "true", ignoring case.
            config.put("direction", Integer.getInteger("direction", 0));
            config.put("demo", Boolean.getBoolean("demo"));
            wrapper.init(this, config, listener);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
