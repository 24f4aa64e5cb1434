/*
 * Walks once through the channel plug-in, the game control service and the floating window under
 * Robolectric, printing what each call reports instead of asserting. Each step depends on earlier
 * ones. HMS is started before the SDK calls, and the sign-in result is set before login. An APK is
 * copied into the files directory before the service starts the game, and a game-box package is
 * installed before the floating window is shown. After each floating-window step the main looper
 * is idled, so posted work has run before the window list is read.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.egame.onesdk_huawei2.HuaweiApplicationListener;
import cn.egame.onesdk_huawei2.HuaweiPaySdk;
import cn.egame.onesdk_huawei2.HuaweiSdk;
import cn.egame.onesdk_huawei2.HuaweiUserSdk;
import cn.egame.onesdk_huawei2.R;
import cn.egame.sdk.onesdk.PayParams;
import cn.egame.sdk.onesdk.listener.CallBackListener;

import com.branovex.bigFinger.service.GameControlService;
import com.galtenor.kxqp.GameSdk;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.game.b.h;
import com.huawei.hms.support.api.game.floatwindow.FloatWindowManager;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the part of the hosts (OneSdk, HMS, Android) and prints each result.
 * Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HostExample {

    /**
     * Each callback prints its step name, the code and the message cut to 40 characters.
     */
    private static CallBackListener print(final String step) {
        return (code, msg) -> System.out.println(step + ": " + code + " " + shorten(msg));
    }

    private static String shorten(String msg) {
        // A null message passes through unchanged. A 45-character message prints as its first 40
        // characters followed by "...".
        return msg != null && msg.length() > 40 ? msg.substring(0, 40) + "..." : msg;
    }

    private static List<View> windows(WindowManager windowManager) {
        // The shadow lists the views added to this window manager, which is how the example counts
        // windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private static ImageView smallWindow(WindowManager windowManager) {
        List<View> views = windows(windowManager);
        // Assumes the small window was the last view added. With the activity's own window first,
        // the list after initAndShow has two entries.
        return (ImageView) views.get(views.size() - 1);
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // setup drives the activity through create, start and resume, so it has a window manager
        // and can host added views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The channel plug-in, as the OneSdk host calls it.
        new HuaweiApplicationListener().onProxyCreate(application);
        System.out.println("onProxyCreate: HMS started for " + HMSAgent.getApplication().getPackageName());
        HuaweiSdk sdk = new HuaweiSdk();
        sdk.initSdk(activity, print("initSdk"));
        sdk.checkUpdate(activity, print("checkUpdate"));

        // The sign-in result must be set before login, which answers from it. This account is the
        // one getChannelUserInfo later prints.
        HMSAgent.Hwid.setSignInResult(0, new SignInHuaweiId("openid-1", "Player One",
                "https://example.invalid/p.png", "token-1", "union-1"));
        HuaweiUserSdk user = new HuaweiUserSdk();
        user.login(activity, null, print("login"));
        user.getChannelUserInfo(activity, (code, msg, info) -> System.out.println("getChannelUserInfo: " + code + " " + info));

        HuaweiPaySdk pay = new HuaweiPaySdk();
        // An amount of 6 is sent, which the pay request carries as "6.00".
        pay.pay(activity, new PayParams("coins-100", "100 coins", "A bag of coins", 6, null), null, print("pay"));
        // The pay request is read back from the HMS agent to get the order id used for the detail
        // query.
        String order = ((PayReq) HMSAgent.Pay.getLastRequest()).requestId;
        System.out.println("pay request " + order + " signed: " + shorten(((PayReq) HMSAgent.Pay.getLastRequest()).sign));
        pay.getOrderDetail(activity, order, null, print("getOrderDetail"));

        // The game control service, created and bound as Android does.
        File apk = new File(application.getFilesDir(), "game.apk");
        // Copies the built resource archive to files/game.apk so getApkPath finds an APK. The file
        // must already exist under target, so the project has to be built first.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        GameControlService service = Robolectric.buildService(GameControlService.class).create().get();
        // onBind hands back the LocalBinder, whose getService is then checked to be the same
        // service object.
        GameControlService.LocalBinder binder = (GameControlService.LocalBinder) service.onBind(new Intent());
        System.out.println("bound: " + (binder.getService() == service));
        binder.getService().init();
        service.startGame(false);
        System.out.println("startGame: engine runs " + GameSdk.getInstance().getRunningApk());
        service.exitGame();
        // Gives any work started by exitGame 200 ms before the engine state is read.
        Thread.sleep(200);
        System.out.println("exitGame: backups " + GameSdk.getInstance().getBackups()
                + ", engine runs " + GameSdk.getInstance().getRunningApk());

        // The floating window, as the HMS game API shows it on the game's activity.
        PackageInfo gamebox = new PackageInfo();
        // A package with the game-box name and version 90000 is installed in the shadow package
        // manager, so it is reported as installed when the floating window starts.
        gamebox.packageName = h.GAMEBOX_PACKAGE;
        gamebox.versionCode = 90000;
        shadowOf(application.getPackageManager()).installPackage(gamebox);
        FloatWindowManager manager = FloatWindowManager.getInstance();
        WindowManager windowManager = activity.getWindowManager();
        manager.initAndShow(activity, "appKey", "appSecret", "appId");
        // Idling the main looper runs the tasks posted so far before the window count is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("initAndShow: " + windows(windowManager).size() + " windows (the activity and the small window), small window at "
                + manager.getSmallWindowX() + "," + manager.getSmallWindowY());
        manager.showGameboxBuoy(activity, Gravity.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
        // Pairs the buoy state with the small window's visibility, which SmallWindowHandler sets
        // to GONE while the buoy is shown.
        System.out.println("showGameboxBuoy: buoy shown " + manager.isGameboxBuoyShown()
                + ", small window visible " + (smallWindow(windowManager).getVisibility() == View.VISIBLE));
        h.c().setNeedRed(1);
        manager.openGameboxBuoy(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The red dot is detected by the resource id the small window's drawable was created from.
        System.out.println("openGameboxBuoy: red dot shown " + (shadowOf(smallWindow(windowManager).getDrawable())
                .getCreatedFromResId() == R.drawable.hms_game_buoy_red_dot));
        manager.dismiss(activity);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("dismiss: " + windows(windowManager).size() + " window left (the activity)");
    }
}
