// Stand-in for HMS (Huawei Mobile Services, not to be had here): the answer of a connection to HMS.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
