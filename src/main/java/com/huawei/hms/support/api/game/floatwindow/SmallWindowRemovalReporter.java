/*
 * A single shared instance whose onRemoved only records which activity the window left, by local
 * class name, or "null" when no activity is given.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;

import com.huawei.hms.support.log.a_2;

/**
 * 小窗口移除后的通知
 */
class SmallWindowRemovalReporter {
	private static final SmallWindowRemovalReporter instance = new SmallWindowRemovalReporter();

	static SmallWindowRemovalReporter getInstance() {
		return instance;
	}

	void onRemoved(Activity activity) {
		a_2.a("FloatWindowManager", "small window removed from "
				+ (activity == null ? "null" : activity.getLocalClassName()));
	}
}
