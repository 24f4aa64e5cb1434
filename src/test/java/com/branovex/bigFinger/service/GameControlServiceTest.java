/*
 * Drives GameControlService through its lifecycle under Robolectric and checks what it leaves in
 * the GameSdk singleton: the context handed over by init, the APK path started, and the package
 * names backed up on exit. setUp builds, binds and initialises the service, then clears any
 * running APK. Tests that need a game first copy a real APK archive to game.apk in the service's
 * files directory.
 */
package com.branovex.bigFinger.service;

import android.content.Intent;
import android.os.Looper;

import com.galtenor.kxqp.GameSdk;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The service as Android creates and binds it, running a game APK in the engine. */
@RunWith(RobolectricTestRunner.class)
public class GameControlServiceTest {
    private GameControlService service;
    private File apk;

    @Before
    public void setUp() {
        service = Robolectric.buildService(GameControlService.class).create().get();
        GameControlService.LocalBinder binder = (GameControlService.LocalBinder) service.onBind(new Intent());
        assertSame(service, binder.getService());
        binder.getService().init();
        // GameSdk outlives each test, so a path started by an earlier test is cleared here; its
        // backup list is never cleared, which is why the exit tests compare against a size read
        // just before exitGame.
        GameSdk.getInstance().sdkExit();
        apk = new File(service.getFilesDir(), "game.apk");
    }

    private void copyGameApk() throws Exception {
        // The build's packaged resources archive holds AndroidManifest.xml, which is what
        // GameSdk.isVmRunnable asks of an APK.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
    }

    @Test
    public void bindAndInitHandTheServiceToTheEngine() {
        assertSame(service.getApplicationContext(), GameSdk.getInstance().getContext());
    }

    @Test
    public void startGameRunsTheApkInTheEngine() throws Exception {
        copyGameApk();
        service.startGame(true);
        // Only this call, with true, is checked after idling the main looper; the calls with false
        // below are checked at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apk.getAbsolutePath(), GameSdk.getInstance().getRunningApk());
    }

    @Test
    public void startGameStartsNothingWithoutARunnableApk() throws Exception {
        service.startGame(false);
        assertNull(GameSdk.getInstance().getRunningApk());
        // A readable file that is not a zip archive still fails the runnable check, so nothing
        // starts.
        Files.write(apk.toPath(), "not an apk".getBytes("UTF-8"));
        service.startGame(false);
        assertNull(GameSdk.getInstance().getRunningApk());
    }

    @Test
    public void exitGameBacksUpUnderThePackageNameAndExits() throws Exception {
        copyGameApk();
        service.startGame(false);
        int before = GameSdk.getInstance().getBackups().size();
        service.exitGame();
        assertNull(GameSdk.getInstance().getRunningApk());
        List<String> backups = GameSdk.getInstance().getBackups();
        // Polls every 20 ms, at most 100 times (about 2 s), in case the backup lands on another
        // thread after exitGame returns.
        for (int wait = 0; backups.size() == before && wait < 100; wait++) {
            Thread.sleep(20);
            backups = GameSdk.getInstance().getBackups();
        }
        assertEquals("com.branovex.bigFinger.gamecenter", backups.get(backups.size() - 1));
    }

    @Test
    public void exitGameWithoutApkNeitherBacksUpNorExits() throws Exception {
        copyGameApk();
        service.startGame(false);
        // With the APK gone after the start, exitGame must skip both the backup and the engine
        // exit, so the path stays running.
        apk.delete();
        int before = GameSdk.getInstance().getBackups().size();
        service.exitGame();
        // A fixed wait gives a late backup time to appear before the count is checked as
        // unchanged.
        Thread.sleep(100);
        assertEquals(before, GameSdk.getInstance().getBackups().size());
        assertEquals(new File(service.getFilesDir(), "game.apk").getAbsolutePath(), GameSdk.getInstance().getRunningApk());
    }
}
