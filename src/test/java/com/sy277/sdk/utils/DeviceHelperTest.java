/*
 * Gives the activity an Android ID of "a1", passes the activity to SY277SDK, runs
 * DeviceHelper.init, and waits for the threads that init starts. It then checks the priority that
 * getDeviceId keeps: IMEI, then OAID, then GAID, then Android ID, then GUID, and "unknown" when
 * all are empty.
 */
package com.sy277.sdk.utils;

import android.app.Activity;
import android.provider.Settings;

import com.sy277.sdk.core.SY277SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    @Test
    public void initFillsTheHostsIdsAndGetDeviceIdKeepsItsOrder() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        SY277SDK.getInstance().onActivityCreated(activity);
        DeviceHelper.init();
        // init fills the ids on threads whose class is nested in DeviceHelper; joining them makes
        // sure the fields are set before the asserts read them.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(DeviceHelper.class.getName())) {
                thread.join();
            }
        }
        assertEquals("a1", DeviceHelper.mANDROIDID);
        // A UUID string with hyphens always has 36 characters.
        assertEquals(36, DeviceHelper.mGUID.length());
        // Concatenating the three fields checks all of them at once; GAID stays empty because the
        // advertising id lookup throws.
        assertEquals("", DeviceHelper.mIMEI + DeviceHelper.mOAID + DeviceHelper.mGAID);
        assertEquals("a1", DeviceHelper.getDeviceId());

        // Each step sets an id of higher priority than the last, so the result moves from a1 to g,
        // then o, then i.
        DeviceHelper.mGAID = "g";
        assertEquals("g", DeviceHelper.getDeviceId());
        DeviceHelper.mOAID = "o";
        assertEquals("o", DeviceHelper.getDeviceId());
        DeviceHelper.mIMEI = "i";
        assertEquals("i", DeviceHelper.getDeviceId());
        // Chained assignment clears all four, which leaves only the GUID.
        DeviceHelper.mIMEI = DeviceHelper.mOAID = DeviceHelper.mGAID = DeviceHelper.mANDROIDID = "";
        assertEquals(DeviceHelper.mGUID, DeviceHelper.getDeviceId());
        DeviceHelper.mGUID = "";
        assertEquals("unknown", DeviceHelper.getDeviceId());
    }
}
