/*
 * Reads the manager's floatView and layoutParams when the task runs, not when it is built, so the
 * values set after posting are the ones added.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.view.WindowManager;

/**
 * 在UI线程添加小窗口
 */
class AddSmallWindowTask implements Runnable {
	private final FloatWindowManager manager;
	private final WindowManager windowManager;

	AddSmallWindowTask(FloatWindowManager manager, WindowManager windowManager) {
		this.manager = manager;
		this.windowManager = windowManager;
	}

	@Override
	public void run() {
		windowManager.addView(manager.floatView, manager.layoutParams);
	}
}
