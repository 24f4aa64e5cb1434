// Stand-in for HMS (Huawei Mobile Services, not to be had here): the answer of a sign-out.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignOutResult;

public interface SignOutHandler {
    void onResult(int rtnCode, SignOutResult result);
}
