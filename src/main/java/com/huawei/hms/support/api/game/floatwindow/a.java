package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;

import com.huawei.hms.support.log.a_2;

/**
 * 小窗口移除后的通知
 */
class a {
	private static final a instance = new a();

	static a a() {
		return instance;
	}

	void b(Activity activity) {
		a_2.a("FloatWindowManager", "small window removed from "
				+ (activity == null ? "null" : activity.getLocalClassName()));
	}
}
