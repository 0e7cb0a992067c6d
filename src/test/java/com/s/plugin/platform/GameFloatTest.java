/*
 * Drives the float view that SY277SDK adds after a non-demo login, and checks it by rendering real
 * pixels with native graphics. The test covers the icon drawn at the right edge three quarters of
 * the way down and its later half-hidden gray state. It also covers a drag that moves the icon to
 * the left and stores side and top in preferences, a tap that logs out and back in, and drawing a
 * replacement bitmap.
 */
package com.s.plugin.platform;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.game.GameListener;
import com.sy277.sdk.ui.Yq277FloatView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFloatTest {

    private static int pixel(Yq277FloatView view, int x, int y) {
        // Draws the whole view into a fresh ARGB bitmap and reads one pixel, so assertions see
        // exactly what draw produced.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static void touch(Yq277FloatView view, int action, int x, int y) {
        // The down time is 0 and there is no meta state. Coordinates are in the view's own space,
        // since the event goes straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void floatShowsSnapsSleepsAndATapLogsOutAndIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameListener game = new GameListener();
        SPlatformWrapper wrapper = new SPlatformWrapper();
        // Not demo: the PARAMS under "youqu" send login to SY277SDK, which adds the float.
        wrapper.init(activity, new JSONObject().put("youqu", new JSONObject(SPlatformWrapperTest.PARAMS)), game);
        wrapper.doLogin();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends, so the float is the content frame's last child.
        Yq277FloatView view = (Yq277FloatView) content.getChildAt(content.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int w = view.getWidth();
        int h = view.getHeight();
        // The icon is 50 dp in pixels, so at density 1 icon is 50.
        int icon = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        // The icon is expected to be centred at three quarters of the height; with h 800 and icon
        // 50, top is 600 - 25 = 575.
        int top = h * 3 / 4 - icon / 2;
        // The centre of an icon flush with the right edge is orange.
        assertEquals(Color.rgb(255, 140, 0), pixel(view, w - icon / 2, top + icon / 2));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After 3000 ms more the icon is expected half past the edge: the quarter still inside is
        // gray and the spot where the left quarter was is now transparent.
        assertEquals(Color.rgb(128, 128, 128), pixel(view, w - icon / 4, top + icon / 2));
        assertEquals(Color.TRANSPARENT, pixel(view, w - icon * 3 / 4, top + icon / 2));

        touch(view, MotionEvent.ACTION_DOWN, w - icon / 4, top + icon / 2);
        // Dropping at x 40 puts the icon on the left side. With icon 50, a drop at y 100 stores
        // top 100 - 25 = 75.
        touch(view, MotionEvent.ACTION_MOVE, 40, 100);
        touch(view, MotionEvent.ACTION_UP, 40, 100);
        SharedPreferences sp = activity.getSharedPreferences("yq277_float", 0);
        assertFalse(sp.getBoolean("DRAG_VIEW_ALIGN_RIGHT", true));
        assertEquals(75, sp.getInt("DRAG_VIEW_POSITION_TOP", 0));
        // After the drag the icon is orange again, centred at x icon/2 on the drop height.
        assertEquals(Color.rgb(255, 140, 0), pixel(view, icon / 2, 100));

        // Moving by only 5 and 4 pixels counts as a tap. The tap logs out and then logs in again,
        // which gives the second login in the list.
        touch(view, MotionEvent.ACTION_DOWN, 20, 100);
        touch(view, MotionEvent.ACTION_UP, 25, 104);
        // The login text depends on the account the server returns, so it is read from the results
        // instead of written out.
        String login = game.results.get(1);
        assertEquals(Arrays.asList("initSuccess", login, "logout", login), game.results);

        // With icon 50 this bitmap is 30 by 40, smaller than the icon slot; the check reads its
        // centre pixel.
        Bitmap tall = Bitmap.createBitmap(icon - 20, icon - 10, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.BLUE);
        view.setBitmap(tall);
        assertEquals(Color.BLUE, pixel(view, icon / 2, 100));
    }
}
