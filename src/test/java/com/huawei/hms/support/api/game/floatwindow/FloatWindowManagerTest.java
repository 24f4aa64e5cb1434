/*
 * Checks FloatWindowManager on a Robolectric activity: the one small window it adds to the
 * activity's window manager, where that window is placed, auto hide that waits for a shake, taps
 * with and without the gamebox app, the gamebox buoy and its red dot, and a switched account. The
 * manager is a singleton, so tearDown closes any buoy, removes the window, runs the posted work
 * and resets every flag a test may have changed, in that order.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import cn.egame.onesdk_huawei2.R;

import com.huawei.hms.support.api.game.b.h;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating window as the HMS game API shows it on a game's activity, on a 1080 x 1920 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FloatWindowManagerTest {
    /**
     * Shared by every test in the run, so anything a test changes leaks into the next unless
     * tearDown undoes it.
     */
    private final FloatWindowManager manager = FloatWindowManager.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init(activity, "key", "secret", "app");
    }

    @After
    public void tearDown() {
        // Called first because, as gameboxBuoyHidesTheSmallWindowUntilItCloses shows, it is what
        // closes an open gamebox buoy.
        manager.queryBuoyRed(activity);
        manager.dismiss(activity);
        idle();
        manager.setAutoHide(false);
        manager.resetState();
        manager.setGameboxMinVersion(0);
        h.c().setNeedRed(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<SmallWindowView> smallWindows() {
        List<SmallWindowView> windows = new ArrayList<SmallWindowView>();
        // Reads the views the shadow window manager holds for this activity and keeps only small
        // windows.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view instanceof SmallWindowView) {
                windows.add((SmallWindowView) view);
            }
        }
        return windows;
    }

    private SmallWindowView show() {
        manager.showSmallWindow();
        // The window is added only once the main looper runs, so counts are read after idling.
        idle();
        assertEquals(1, smallWindows().size());
        return smallWindows().get(0);
    }

    private void installGamebox(int versionCode) {
        PackageInfo gamebox = new PackageInfo();
        gamebox.packageName = h.GAMEBOX_PACKAGE;
        gamebox.versionCode = versionCode;
        // 90000 is the version the tests install; redDotFollowsTheGameboxAndAnOldGameboxClearsIt
        // raises the minimum to 100000 to make it too old.
        shadowOf(activity.getPackageManager()).installPackage(gamebox);
    }

    private int icon(SmallWindowView window) {
        // The resource id the drawable came from tells the normal icon from the red dot.
        return shadowOf(window.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showAddsOneWindowAtTheDefaultPlace() {
        show();
        assertEquals(0, manager.layoutParams.x);
        // The qualifiers give 360 x 640 dp at 3x, so 1080 x 1920 px; the default place is the left
        // edge, x 0, and a quarter of the height, y 480.
        assertEquals(1920 / 4, manager.layoutParams.y);
        manager.showSmallWindow();
        idle();
        assertEquals(1, smallWindows().size());
    }

    @Test
    public void showUsesTheStoredPositionRatio() {
        activity.getSharedPreferences(StoredWindowPosition.PREFS, Context.MODE_PRIVATE).edit()
                .putFloat(StoredWindowPosition.KEY_X, 0.25f).putFloat(StoredWindowPosition.KEY_Y, 0.5f).commit();
        show();
        // x is 0.25 x 1080 = 270; y is 888 rather than half of 1920 (960), so the stored y ratio
        // is not taken of the full screen height.
        assertEquals(270, manager.layoutParams.x);
        assertEquals(888, manager.layoutParams.y);
    }

    @Test
    public void dismissRemovesTheWindowAndTheNextShowBuildsANewOne() {
        SmallWindowView first = show();
        manager.dismissCurrent();
        idle();
        assertTrue(smallWindows().isEmpty());
        assertNotSame(first, show());
    }

    @Test
    public void autoHideWaitsForAShake() {
        SensorManager sensors = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        manager.setAutoHide(true);
        manager.showSmallWindow();
        // With no accelerometer available, showing with auto hide registers no sensor listener.
        assertTrue(shadowSensors.getListeners().isEmpty());

        shadowSensors.addSensor(accelerometer);
        manager.showSmallWindow();
        idle();
        assertTrue(smallWindows().isEmpty());
        // Gravity alone along y is not a shake; the x value of 25 below is, and shows the window
        // and turns auto hide off.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 9.8f, 0}).build());
        assertTrue(smallWindows().isEmpty());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {25, 9.8f, 0}).build());
        idle();
        assertEquals(1, smallWindows().size());
        assertFalse(manager.isAutoHide());

        manager.dismiss(activity);
        manager.setAutoHide(true);
        manager.showSmallWindow();
        // Exactly one listener while waiting, and dismiss unregisters it.
        assertEquals(1, shadowSensors.getListeners().size());
        manager.dismiss(activity);
        assertTrue(shadowSensors.getListeners().isEmpty());
    }

    @Test
    public void tapWithoutGameboxShowsTheFailToast() {
        show().performClick();
        idle();
        assertEquals(activity.getString(R.string.hms_game_floatwindow_click_fail_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameboxBuoyHidesTheSmallWindowUntilItCloses() {
        installGamebox(90000);
        SmallWindowView window = show();
        window.performClick();
        idle();
        assertTrue(manager.isGameboxBuoyShown());
        // While the buoy is open the small window is GONE; queryBuoyRed closes the buoy and makes
        // it VISIBLE again.
        assertEquals(View.GONE, window.getVisibility());

        manager.queryBuoyRed(activity);
        idle();
        assertFalse(manager.isGameboxBuoyShown());
        assertEquals(View.VISIBLE, window.getVisibility());
    }

    @Test
    public void closingWithNoBuoyStandingResetsTheRedStatus() {
        installGamebox(90000);
        SmallWindowView window = show();
        manager.setRedStatus(0);
        assertEquals(R.drawable.hms_game_buoy_icon_normal, icon(window));
        manager.queryBuoyRed(activity);
        idle();
        manager.updateSmallWindowVisibility();
        // Closing with no buoy open changes the red status that setRedStatus(0) gave, so the icon
        // turns to the red dot.
        assertEquals(R.drawable.hms_game_buoy_red_dot, icon(window));
    }

    @Test
    public void redDotFollowsTheGameboxAndAnOldGameboxClearsIt() {
        installGamebox(90000);
        h.c().setNeedRed(1);
        SmallWindowView window = show();
        manager.openGameboxBuoy(activity);
        idle();
        assertEquals(R.drawable.hms_game_buoy_red_dot, icon(window));
        h.c().setNeedRed(0);
        manager.openGameboxBuoy(activity);
        idle();
        assertEquals(R.drawable.hms_game_buoy_icon_normal, icon(window));

        h.c().setNeedRed(1);
        // The minimum now exceeds the installed 90000, so the icon stays normal even with 1 passed
        // to setNeedRed.
        manager.setGameboxMinVersion(100000);
        manager.openGameboxBuoy(activity);
        idle();
        assertEquals(R.drawable.hms_game_buoy_icon_normal, icon(window));
    }

    @Test
    public void switchedAccountStoresThePlayerId() {
        installGamebox(90000);
        show();
        manager.showGameboxBuoy(activity, Gravity.LEFT);
        h.c().switchAccount("player-9");
        // The id passed to switchAccount must end up under hms.game.sp.playerId in the preferences
        // named by PREFS.
        assertEquals("player-9", activity.getSharedPreferences(com.huawei.hms.support.api.game.d.c.PREFS,
                Context.MODE_PRIVATE).getString("hms.game.sp.playerId", null));
    }
}
