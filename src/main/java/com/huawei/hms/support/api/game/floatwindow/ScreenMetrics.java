/*
 * Keeps the screen size in static fields that read(Activity) fills and the getters return. The
 * default small-window position is derived from that size.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸(像素)，显示小窗口前由read(Activity)读取
 */
class ScreenMetrics {
	private static int screenWidth;
	private static int screenHeight;

	static void read(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Returns the last value stored by read; before the first read it is 0.
	 */
	static int getScreenWidth(Context context) {
		return screenWidth;
	}

	static int getScreenHeight(Context context) {
		return screenHeight;
	}

	/**
	 * 状态栏高度
	 */
	static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// When the platform dimension is not found, the height is taken as 0.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * 默认位置：屏幕左边缘
	 */
	static int getDefaultX(Context context) {
		return 0;
	}

	/**
	 * 默认位置：屏幕高度的四分之一处
	 */
	static int getDefaultY(Context context) {
		// A 1920-pixel tall screen gives 480; before read is called, this gives 0.
		return getScreenHeight(context) / 4;
	}
}
