/*
 * Removes the floating window on the UI thread, then clears the manager's view and parameters so
 * the next show rebuilds them.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;

import com.huawei.hms.support.log.a_2;

class RemoveSmallWindowTask implements Runnable {

	RemoveSmallWindowTask(FloatWindowManager manager, Activity activity) {
		this.owner = manager;
		this.activity = activity;
	}

	final FloatWindowManager owner;
	final Activity activity;

	@Override
	public void run() {
		// Removal failures are logged and swallowed so the steps below still run.
		try {
			a_2.a("FloatWindowManager", "removeSmallWindow");
			owner.getWindowManager(owner.unwrapContext(activity)).removeView(
					owner.floatView);
		} catch (Exception localException) {
			a_2.a("FloatWindowManager",
					"removeSmallWindow exception:", localException);
		}
		// Uses the manager's stored activity, not this task's.
		SmallWindowRemovalReporter.getInstance().onRemoved(owner.activity);

		owner.floatView = null;
		owner.layoutParams = null;
	}

}
