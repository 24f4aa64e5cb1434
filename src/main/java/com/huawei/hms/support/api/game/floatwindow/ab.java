package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸(像素)，显示小窗口前由a(Activity)读取
 */
class ab {
	private static int screenWidth;
	private static int screenHeight;

	static void a(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	static int f(Context context) {
		return screenWidth;
	}

	static int b(Context context) {
		return screenHeight;
	}

	/**
	 * 状态栏高度
	 */
	static int a(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * 默认位置：屏幕左边缘
	 */
	static int d(Context context) {
		return 0;
	}

	/**
	 * 默认位置：屏幕高度的四分之一处
	 */
	static int c(Context context) {
		return b(context) / 4;
	}
}
