/*
 * Shows a short click-failure toast on the activity that the FloatWindowManager singleton holds at
 * the moment the task runs.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.widget.Toast;

import cn.egame.onesdk_huawei2.R;

/**
 * 打开游戏中心失败的提示
 */
class ClickFailToastTask implements Runnable {
	ClickFailToastTask(FloatWindowManager.GameboxBuoyCallback callback) {
	}

	@Override
	public void run() {
		Toast.makeText(FloatWindowManager.getInstance().activity,
				R.string.hms_game_floatwindow_click_fail_toast,
				Toast.LENGTH_SHORT).show();
	}
}
