/*
 * Clears auto-hide first, then shows the small window. ShakeDetector calls recall only after it
 * has stopped listening.
 */
package com.huawei.hms.support.api.game.floatwindow;

/**
 * 唤回自动隐藏的小窗口
 */
class SmallWindowRecall {
	private final FloatWindowManager manager;

	SmallWindowRecall(FloatWindowManager manager) {
		this.manager = manager;
	}

	void recall() {
		manager.setAutoHide(false);
		manager.showSmallWindow();
	}
}
