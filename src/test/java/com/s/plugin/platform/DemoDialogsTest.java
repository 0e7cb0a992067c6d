/*
 * Checks SPlatformWrapper's demo mode, in which each platform step is answered through an
 * AlertDialog instead of a real SDK. Every test initializes the wrapper with demo set to true on a
 * Robolectric Activity. It then presses dialog buttons and compares what GameListener received and
 * what toasts appeared. Most tests first accept the init dialog and clear the results, so only the
 * step under test is counted.
 */
package com.s.plugin.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.example.game.GameListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoDialogsTest {
    private final GameListener game = new GameListener();
    private final SPlatformWrapper wrapper = new SPlatformWrapper();
    private Activity activity;

    @Before
    public void setUp() throws JSONException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The config holds only demo, with no platform section. init leaves its dialog open, and
        // each test answers it first.
        wrapper.init(activity, new JSONObject("{\"demo\":true}"), game);
    }

    private static AlertDialog dialog() {
        // The most recently created dialog, which after a press is the next one opened, if any.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int which) {
        dialog().getButton(which).performClick();
        // Idling the main looper runs work the click posted, such as opening the next dialog or
        // calling the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void initialized() {
        press(AlertDialog.BUTTON_POSITIVE);
        // Drops the initSuccess entry so later assertions see only the step under test.
        game.results.clear();
    }

    @Test
    public void initDialogSucceedsAndALoginAskedBeforeGoesOn() {
        // Login is asked for while init is still pending. Accepting init then leads
        // doInitSDKSuccess to resume the waiting login, so the login dialog appears.
        wrapper.doLogin();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("initSuccess"), game.results);
        assertEquals("登录", shadowOf(dialog()).getTitle());
    }

    @Test
    public void initDialogFails() {
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("initFailure 初始化失败"), game.results);
    }

    @Test
    public void loginDialogKeepsTheIdAndPassesItAsUid() {
        initialized();
        // Stores an earlier id in the Activity's default preferences; the login dialog is expected
        // to start with that text.
        activity.getPreferences(0).edit().putString("_DemoUserName_", "last").commit();
        wrapper.doLogin();
        EditText editText = (EditText) shadowOf(dialog()).getView();
        assertEquals("last", editText.getText().toString());
        // A blank id only shows a toast: no result reaches the game and nothing is saved.
        editText.setText("  ");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        wrapper.doLogin();
        ((EditText) shadowOf(dialog()).getView()).setText(" p1 ");
        press(AlertDialog.BUTTON_POSITIVE);
        wrapper.doLogin();
        // Cancelling login reports SErrorPlatform.getLoginFailure's fixed message.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("login {uid=p1}", "loginFailure 登录失败"), game.results);
        assertEquals("p1", activity.getPreferences(0).getString("_DemoUserName_", null));
    }

    @Test
    public void payDialogPaidOrNot() {
        initialized();
        // An empty map still opens the pay dialog, with a null order id.
        wrapper.doPay(new HashMap<String, String>());
        press(AlertDialog.BUTTON_POSITIVE);
        wrapper.doPay(new HashMap<String, String>());
        press(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling reports SErrorPlatform.getPayCancel's fixed message.
        assertEquals(Arrays.asList("paySuccess", "payFailure 支付取消"), game.results);
    }

    @Test
    public void exitDialogQuitsShowsTheGamesDialogOrCancels() {
        initialized();
        wrapper.doExit();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("请退出游戏", ShadowToast.getTextOfLatestToast());
        wrapper.doExit();
        // The three buttons map to quit, show the game's own dialog, and cancel; cancel only shows
        // a toast.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("请显示游戏退出对话框", ShadowToast.getTextOfLatestToast());
        wrapper.doExit();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("取消退出，不作处理", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("exitGame", "showExitDialog"), game.results);
    }

    @Test
    public void antiAddictionDialogAdultOrMinor() {
        initialized();
        wrapper.doAntiAddictionQuery();
        // The expected list pins the positive button to result 2 and the negative button to 1.
        press(AlertDialog.BUTTON_POSITIVE);
        wrapper.doAntiAddictionQuery();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("antiAddiction 2", "antiAddiction 1"), game.results);
    }

    @Test
    public void accountSwitchDialogConfirmsOrFails() {
        initialized();
        wrapper.doAccountSwitch();
        // Confirming the switch reports logout and opens the login dialog again. The game's list
        // gets no login, because that dialog is left unanswered.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("切换账号成功，此时SDK会重新调起登录，游戏请返回登录前的页面", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", shadowOf(dialog()).getTitle());
        wrapper.doAccountSwitch();
        // A failed switch only shows a toast and reaches the game with nothing.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("切换账号失败，不作处理", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("logout"), game.results);
    }

    @Test
    public void userCentreDialogOnlyCloses() {
        initialized();
        // The user-centre dialog only closes and sends the game nothing.
        wrapper.doEnterPlatform();
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
        assertEquals(Collections.emptyList(), game.results);
    }
}
