/*
 * Forwards the close notification from a() to the manager's resetAndRefresh, the same step
 * FinishBuoyDialogCallback takes.
 */
package com.huawei.hms.support.api.game.floatwindow;

/**
 * 浮标关闭时重置并刷新小窗口
 */
class BuoyCloseListener implements com.huawei.hms.support.api.game.b.n {
	private final FloatWindowManager manager;

	BuoyCloseListener(FloatWindowManager manager) {
		this.manager = manager;
	}

	@Override
	public void a() {
		manager.resetAndRefresh();
	}
}
