// Stand-in for HMS (Huawei Mobile Services, not to be had here): the answer of a sign-in.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler {
    void onResult(int rst, SignInHuaweiId result);
}
