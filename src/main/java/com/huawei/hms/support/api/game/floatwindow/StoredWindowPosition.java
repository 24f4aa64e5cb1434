/*
 * Reads the saved small-window position ratios from a private SharedPreferences file. of() wraps a
 * fresh handle on each call.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存的小窗口位置，以屏幕宽高的比例表示；没有保存时为-1
 */
class StoredWindowPosition {
	static final String PREFS = "hms_game_floatwindow";
	static final String KEY_X = "x_ratio";
	static final String KEY_Y = "y_ratio";

	private final SharedPreferences preferences;

	private StoredWindowPosition(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	static StoredWindowPosition of(Context context) {
		return new StoredWindowPosition(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
	}

	float getYRatio() {
		// The -1 default lets callers tell a missing value apart from a stored 0.
		return preferences.getFloat(KEY_Y, -1);
	}

	float getXRatio() {
		return preferences.getFloat(KEY_X, -1);
	}
}
