/*
 * Runnable form of the step BuoyCloseListener takes: calls resetAndRefresh on the manager it was
 * built with.
 */
package com.huawei.hms.support.api.game.floatwindow;

/**
 * "finishBuoyDialog"回调：重置并刷新小窗口
 */
class FinishBuoyDialogCallback implements Runnable {
	private final FloatWindowManager manager;

	FinishBuoyDialogCallback(FloatWindowManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.resetAndRefresh();
	}
}
