// Stand-in for HMS (Huawei Mobile Services, not to be had here): the result of a sign-out.
package com.huawei.hms.support.api.hwid;

public class SignOutResult {
}
