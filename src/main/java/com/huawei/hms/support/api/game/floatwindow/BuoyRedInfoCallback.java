/*
 * Passes the data of a successful red-dot query (result code 0) to the manager for parsing. Any
 * other code is only recorded through a_2.b, and its data is dropped.
 */
package com.huawei.hms.support.api.game.floatwindow;

import com.huawei.hms.support.log.a_2;

/**
 * 红点信息的回调
 */
class BuoyRedInfoCallback implements com.huawei.hms.support.api.game.b.q.a {
	private final FloatWindowManager manager;

	BuoyRedInfoCallback(FloatWindowManager manager) {
		this.manager = manager;
	}

	@Override
	public void a(int resultCode, String data) {
		a_2.b("FloatWindowManager", "getBuoyRedInfo onResult:" + resultCode);
		if (resultCode == 0) {
			manager.parseBuoyRedInfo(data);
		}
	}
}
