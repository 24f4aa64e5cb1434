/*
 * Only records the close event and changes no window state, unlike BuoyCloseListener.
 */
package com.huawei.hms.support.api.game.floatwindow;

import com.huawei.hms.support.log.a_2;

/**
 * 默认的浮标监听，只记录日志
 */
class DefaultBuoyListener implements com.huawei.hms.support.api.game.b.n {
	@Override
	public void a() {
		a_2.a("FloatWindowManager", "default listener: buoy closed");
	}
}
