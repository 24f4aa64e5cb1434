/*
 * Runs a game APK through GameSdk as a bound service. A client binds, gets the service from
 * LocalBinder.getService, calls init, then startGame, and later exitGame. For trial play, a
 * CountDownTimer and a polling thread share mTimeCount and mLeftTime. The thread cancels or
 * restarts the timer depending on whether the game is in the background. When the timer finishes,
 * it calls the binder's onGameTryFinish. exitGame cancels timing, starts a backup on a worker
 * thread and exits the SDK.
 */
package com.branovex.bigFinger.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.branovex.bigFinger.utils.EgameLog;
import com.galtenor.demo.gamecenter.GameSdkUtils;
import com.galtenor.kxqp.GameSdk;

public class GameControlService extends Service {

    private final String TAG = "GameControlService";
    /**
     * Returned by onBind so a bound client can reach this service instance through getService.
     */
    private LocalBinder mBinder = new LocalBinder();
    private RunningStateCheckThread mRunStateCheckThread;
    private long mSplitTime = 0;
    private TimeCount mTimeCount;

    public GameControlService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void init() {
        GameSdkUtils.initGame(getApplicationContext());
    }

    /**
     * 如果是试玩游戏，会检测游戏是否后台
     *
     * @param isTry 是否试玩
     */
    public void startGame(boolean isTry) {
        String apkPath = GameSdkUtils.getApkPath(this);
        if (!TextUtils.isEmpty(apkPath)) {
            // If the VM reports the APK as not runnable, the game is not started and the case is
            // only logged.
            if (GameSdk.getInstance().isVmRunnable(apkPath)) {
                // 下面是启动游戏进程
                boolean started = GameSdk.getInstance().startApp(GameSdkUtils.getApkPath(this));
                // Trial tracking starts whatever value startApp returned.
                if (isTry) {
                    attachGameTry();
                }
                EgameLog.d(TAG, "游戏启动结果" + started);
            } else {
                EgameLog.d(TAG, "游戏不兼容" + apkPath);
            }
        } else {
            EgameLog.d(TAG, "游戏路径不正确" + apkPath);
        }
    }


    /**
     * Set by TimeCount.onTick to mSplitTime minus the remaining time; the polling thread loops
     * only while it is above zero.
     */
    private long mLeftTime = 0;

    /**
     * 开始试玩计时，并启动线程监听游戏是否在后台
     */
    private void attachGameTry() {
        // Counts down mSplitTime milliseconds with a tick interval of zero.
        mTimeCount = new TimeCount(mSplitTime, 0);
        mTimeCount.start();
        mRunStateCheckThread = new RunningStateCheckThread();
        mRunStateCheckThread.start();
    }


    public void exitGame() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        if (mRunStateCheckThread != null && mRunStateCheckThread.isAlive()) {
            // Zeroing mLeftTime makes the polling loop condition fail on its next check, so the
            // thread ends.
            mLeftTime = 0;
        }
        String apkPath = GameSdkUtils.getApkPath(this);
        if (!TextUtils.isEmpty(apkPath)) {
            // The backup runs on its own thread, so sdkExit can be called before the backup has
            // finished.
            backupGame(apkPath);
            GameSdk.getInstance().sdkExit();
        }
    }

    public void pauseGame() {
    }

    public void resumeGame() {
    }

    /*监控游戏后台状态*/
    class RunningStateCheckThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (mLeftTime > 0) {
                try {
                    // Polls about every 300 ms.
                    Thread.sleep(300);
                    if (com.branovex.bigFinger.utils.GameSdkUtils.isGameBackground(GameControlService.this)) {
                        mTimeCount.cancel();
                    } else {
                        // Each foreground poll starts a new countdown for the current mLeftTime.
                        mTimeCount = new TimeCount(mLeftTime, 0);
                        mTimeCount.start();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*游戏试玩计时器*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBinder.onGameTryFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程中更新
            // For example, with mSplitTime 60000 and 45000 ms remaining, mLeftTime becomes 15000.
            mLeftTime = mSplitTime - millisUntilFinished;
        }
    }

    public void backupGame(String mApkPath) {
        final String pkgName = GameSdkUtils.getPackageNameFromApk(this, mApkPath);
        // A null or empty package name skips the backup.
        if (pkgName != null && pkgName.length() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 备份游戏
                    GameSdk.getInstance().backup(pkgName, 0, false);
                }
            }).start();
        }
    }


    public class LocalBinder extends Binder {
        public GameControlService getService() {
            return GameControlService.this;
        }

        /**
         * Called from TimeCount.onFinish; the body is empty.
         */
        public void onGameTryFinish() {

        }  //游戏时间到
    }
}
