package com.huawei.hms.support.api.game.floatwindow;

/**
 * 唤回自动隐藏的小窗口
 */
class n {
	private final FloatWindowManager manager;

	n(FloatWindowManager manager) {
		this.manager = manager;
	}

	void a() {
		manager.setAutoHide(false);
		manager.showSmallWindow();
	}
}
