package com.s.plugin.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.game.GameListener;
import com.sy277.sdk.core.SY277SDK;
import com.sy277.sdk.model.PayParams;
import com.sy277.sdk.server.SY277Server;
import com.sy277.sdk.utils.DeviceHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
    /**
     * The three keys init needs with non-blank values; initSucceeds shows all three come back
     * unchanged from getExtraParams.
     */
    static final String PARAMS = "{\"app_id\":\"1\",\"game_id\":\"2\",\"app_key\":\"k\"}";

    private final GameListener game = new GameListener();
    private final SPlatformWrapper wrapper = new SPlatformWrapper();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        // These lists and the paid flag are static, so they outlive the test instance; without
        // clearing, one test's events and orders would show up in the next.
        SY277Server.events.clear();
        SY277Server.orders.clear();
        // Makes every pay answer unpaid unless a test switches it, as
        // payBuildsPayParamsAndUnpaidIsAFailure does halfway through.
        SY277Server.answerPaid(false);
        // setup() runs create, start and resume, so the first controller.pause() in the lifecycle
        // test is the activity's first pause.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    private void start(String params) throws JSONException {
        // The wrapper reads its settings from the object under "youqu", so params is wrapped
        // rather than passed as is.
        wrapper.init(activity, new JSONObject().put("youqu", new JSONObject(params)), game);
    }

    /**
     * Pairs the arguments as key, value, key, value: map("a", "1", "b", "2") gives {a=1, b=2}. An
     * odd count throws at keysAndValues[i + 1].
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void initSucceeds() throws JSONException {
        start(PARAMS);
        assertEquals(Arrays.asList("initSuccess"), game.results);
        assertEquals("k", wrapper.getAppKey());
        assertEquals(map("app_id", "1", "game_id", "2", "app_key", "k"), wrapper.getExtraParams());
    }

    @Test
    public void blankAppIdFailsAndALoginAskedBeforeGoesOnOnceInitSucceeds() throws JSONException {
        // An app_id of only a space counts as empty, so init fails. A doLogin before a good init
        // reports the same initFailure instead of signing in.
        start("{\"app_id\":\" \",\"game_id\":\"2\",\"app_key\":\"k\"}");
        wrapper.doLogin();
        assertEquals(Arrays.asList("initFailure 初始化参数不能为空", "initFailure 初始化参数不能为空"), game.results);

        // A second init with good params gives initSuccess at index 2, and the login asked for
        // earlier then runs by itself at index 3.
        start(PARAMS);
        assertEquals(4, game.results.size());
        assertEquals("initSuccess", game.results.get(2));
        assertEquals("login " + wrapper.getUser(), game.results.get(3));
    }

    @Test
    public void loginGivesTheGuestAccountAndToken() throws JSONException {
        start(PARAMS);
        wrapper.doLogin();
        // The expected account comes from the stub with the same device id, so the test holds
        // whatever id DeviceHelper finds.
        String[] account = SY277Server.login(DeviceHelper.getDeviceId());
        assertEquals(map("username", account[0], "token", account[1]), wrapper.getUser());
        assertEquals("login " + wrapper.getUser(), game.results.get(1));
    }

    @Test
    public void accountSwitchLogsOutAndLogsInAgain() throws JSONException {
        start(PARAMS);
        wrapper.doLogin();
        // The guest account depends only on the device id, so the login after the logout at index
        // 2 is identical to the first one.
        wrapper.doAccountSwitch();
        assertEquals("logout", game.results.get(2));
        assertEquals(game.results.get(1), game.results.get(3));
    }

    @Test
    public void roleInfoReportsCreationEnteringAndLevel() throws JSONException {
        start(PARAMS);
        // "true" gives createRole, while "false" or a missing isNewRole gives enterGame; the level
        // report uses the last roleId set, r2.
        wrapper.setRoleInfo(map("isNewRole", "true", "roleId", "r1"));
        wrapper.setRoleInfo(map("isNewRole", "false", "roleId", "r1"));
        wrapper.setRoleInfo(map("roleId", "r2"));
        wrapper.onRoleLevelUpgrade(7);
        assertEquals(Arrays.asList("r1 createRole", "r1 enterGame", "r2 enterGame", "r2 upLevel 7"), SY277Server.events);
    }

    @Test
    public void payBuildsPayParamsAndUnpaidIsAFailure() throws JSONException {
        start(PARAMS);
        wrapper.doLogin();
        wrapper.setRoleInfo(map("roleId", "r1", "roleName", "n", "zoneId", "z1", "zoneName", "zone"));
        wrapper.doPay(map("orderId", "o1", "productName", "gold", "productPrice", "6"));

        PayParams params = SY277Server.orders.get(0);
        // orderId fills both out_trade_no and extendsinfo, and the role and zone fields come from
        // the last setRoleInfo.
        assertEquals(Arrays.asList("o1", "o1", "gold", "6", "r1", "n", "z1", "zone"), Arrays.asList(params.out_trade_no,
                params.extendsinfo, params.product_name, params.amount, params.role_id, params.role_name,
                params.serverid, params.servername));
        assertEquals(wrapper.getUser().get("username"), params.username);
        assertEquals(wrapper.getUser().get("token"), params.token);
        assertEquals("payFailure 支付未完成", game.results.get(2));

        SY277Server.answerPaid(true);
        // An order with only orderId still reaches the server and, now answered paid, gives
        // paySuccess at index 3.
        wrapper.doPay(map("orderId", "o2"));
        assertEquals("paySuccess", game.results.get(3));
    }

    @Test
    public void exitCancelKeepsTheGameAndConfirmEndsIt() throws JSONException {
        start(PARAMS);
        wrapper.doExit();
        // Cancel only closes the dialog; idling the main looper runs any posted work before
        // isFinishing is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        wrapper.doExit();
        // Turns System.exit into a SecurityException so the test JVM keeps running. The empty
        // checkPermission lets the finally block remove this manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only if confirming never calls System.exit.
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // exit(0) threw, so the activity must have been finished before it. Neither button sends a
        // callback to the game.
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("initSuccess"), game.results);
    }

    @Test
    public void antiAddictionGivesTwo() throws JSONException {
        start(PARAMS);
        wrapper.doAntiAddictionQuery();
        assertEquals("antiAddiction 2", game.results.get(1));
    }

    @Test
    public void lifecycleReachesTheSdkAfterTheBaseClass() throws JSONException {
        start(PARAMS);
        wrapper.doLogin();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the view that login adds to the content is its last child.
        View floatView = content.getChildAt(content.getChildCount() - 1);
        controller.pause();
        assertEquals(View.GONE, floatView.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, floatView.getVisibility());
        // finish comes before pause and stop so that stop runs on a finishing activity, which
        // removes the float view from its parent.
        activity.finish();
        controller.pause().stop();
        assertNull(floatView.getParent());

        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SCore")) {
            // Each SCore message carries the wrapper's class name; stripping it leaves the arrow
            // and method, in call order.
            logs.add(item.msg.replace(SPlatformWrapper.class.getName(), ""));
        }
        assertEquals(Arrays.asList("->doLogin", "->onPause", "->onResume", "->onPause", "->onStop"), logs);
    }

    @Test
    public void applicationForwardsCreateAndTerminate() {
        // No test code hands the application to the SDK: Robolectric's application start does it,
        // and onTerminate clears it.
        assertSame(RuntimeEnvironment.getApplication(), SY277SDK.getInstance().getApplication());
        RuntimeEnvironment.getApplication().onTerminate();
        assertNull(SY277SDK.getInstance().getApplication());
    }
}
