// Stand-in for HMS (Huawei Mobile Services, not to be had here): the answer of an update check.
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
