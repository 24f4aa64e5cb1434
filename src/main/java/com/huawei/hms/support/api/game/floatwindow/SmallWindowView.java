/*
 * An ImageView that shows the small-window icon. When clicked, it asks the FloatWindowManager
 * singleton to show the buoy at the gravity of its window parameters.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.egame.onesdk_huawei2.R;

/**
 * 小窗口：普通图标或红点图标，点击打开游戏中心浮标
 */
class SmallWindowView extends ImageView {
	private WindowManager.LayoutParams params;

	SmallWindowView(Context context) {
		super(context);
	}

	void setWindowParams(WindowManager.LayoutParams params) {
		this.params = params;
	}

	void setUp() {
		setImageResource(R.drawable.hms_game_buoy_icon_normal);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// params is read at click time, so setWindowParams must have been called before
				// the first click. The gravity passed is the current one, not the one at setUp.
				FloatWindowManager.getInstance().showGameboxBuoy(getContext(),
						params.gravity);
			}
		});
	}

	void setPlainIcon(boolean plain) {
		// Passing false selects the red-dot image.
		setImageResource(plain ? R.drawable.hms_game_buoy_icon_normal
				: R.drawable.hms_game_buoy_red_dot);
	}
}
