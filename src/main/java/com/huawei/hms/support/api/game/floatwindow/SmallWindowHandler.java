/*
 * Runs on the given looper and applies the small-window updates asked for by message code. Other
 * codes are ignored.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * what 1: 浮标显示时隐藏小窗口，否则显示；what 2: 刷新红点
 */
class SmallWindowHandler extends Handler {
	private final FloatWindowManager manager;

	SmallWindowHandler(FloatWindowManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The view may not exist yet or may be gone, so the visibility change is skipped when
			// it is null.
			if (manager.floatView != null) {
				manager.floatView.setVisibility(manager.isGameboxBuoyShown()
						? View.GONE : View.VISIBLE);
			}
			break;
		case 2:
			manager.updateSmallWindowVisibility();
			break;
		}
	}
}
