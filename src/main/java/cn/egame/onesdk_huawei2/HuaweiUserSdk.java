/*
 * Signs users in with a Huawei ID through HMSAgent and keeps their profile in the OneSdk cache.
 * After a successful sign-in, login stores the open id, display name, photo URL, access token and
 * union id. getChannelUserInfo reads the same keys back into a map, so it returns user data only
 * after a successful login. upLoadUserInfo, logout and switchLogin do nothing.
 */
package cn.egame.onesdk_huawei2;

import android.app.Activity;
import android.text.TextUtils;

import cn.egame.sdk.onesdk.OneSdk;
import cn.egame.sdk.onesdk.beans.RoleInfo;
import cn.egame.sdk.onesdk.listener.CallBackListener;
import cn.egame.sdk.onesdk.listener.IGetUserInfoListener;
import cn.egame.sdk.onesdk.plugin.IPluginUser;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignOutResult;

import java.util.HashMap;
import java.util.Map;

public class HuaweiUserSdk implements IPluginUser {
    /**
     * Method codes accepted by isSupportMethod.
     */
    private int[] supportMethods = {
            101, 105
    };

    @Override
    public void upLoadUserInfo(Activity context, RoleInfo roleInfo, HashMap<String, String> params) {

    }

    @Override
    public void login(final Activity context, Map<String, String> params, final CallBackListener listner) {

        // 是否每次登录时强制登录
        boolean forceLogin = Boolean.parseBoolean(GlobalParams.IS_FORCE_LOGIN);

        // forceLogin is true only when IS_FORCE_LOGIN is "true" in any case; a null or other value
        // signs in without forcing.
        HMSAgent.Hwid.signIn(forceLogin, new SignInHandler() {

            @Override
            public void onResult(int rst, SignInHuaweiId result) {
                // Maps the HMS sign-in code: 0 caches the profile and reports 0, 13 reports -2,
                // -1000 reports -7, and anything else reports -1 with the code as message, so rst
                // 7 gives -1 "7".
                switch (rst) {
                    case 0:
                        // These cache keys must match the ones read in getChannelUserInfo,
                        // including the spelling "disPlayName".
                        OneSdk.getInstance().putValueToCache("openId", result.getOpenId());
                        OneSdk.getInstance().putValueToCache("disPlayName", result.getDisplayName());
                        OneSdk.getInstance().putValueToCache("photoUrl", result.getPhotoUrl());
                        OneSdk.getInstance().putValueToCache("accessToken", result.getAccessToken());
                        OneSdk.getInstance().putValueToCache("unionId", result.getUnionId());
                        listner.onResult(0, "");
                        break;
                    case 13:
                        listner.onResult(-2, "");
                        break;
                    case -1000:
                        listner.onResult(-7, "");
                        break;
                    default:
                        listner.onResult(-1, String.valueOf(rst));
                        break;
                }
            }
        });
    }

    @Override
    public void logout(Activity context, Map<String, String> params, CallBackListener listner) {
    }

    /**
     * Reports 0 only when HMS returns code 0 with a non-null result; otherwise the caller gets -1.
     */
    private void signOut(final CallBackListener listner) {
        HMSAgent.Hwid.signOut(new SignOutHandler() {
            @Override
            public void onResult(int rtnCode, SignOutResult signOutResult) {
                if (rtnCode == 0 && signOutResult != null) {
                    listner.onResult(0, "signOut success");
                } else {
                    listner.onResult(-1, "signOut failed");
                }
            }
        });
    }

    @Override
    public void switchLogin(Activity context, CallBackListener listner) {

    }

    /**
     * 获取第三方登录 的用户信息
     */
    @Override
    public void getChannelUserInfo(final Activity context, IGetUserInfoListener listner) {
        // The open id decides the outcome: when it is null or empty, the listener gets -1 and a
        // null map. The other cached values are copied as they are and may be null.
        String openId = (String) OneSdk.getInstance().getValueFromCache("openId");
        if (!TextUtils.isEmpty(openId)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("openId", openId);
            map.put("disPlayName", (String) OneSdk.getInstance().getValueFromCache("disPlayName"));
            map.put("photoUrl", (String) OneSdk.getInstance().getValueFromCache("photoUrl"));
            map.put("accessToken", (String) OneSdk.getInstance().getValueFromCache("accessToken"));
            map.put("unionId", (String) OneSdk.getInstance().getValueFromCache("unionId"));
            listner.onGetResult(0, "", map);
        } else {
            listner.onGetResult(-1, "", null);
        }
    }

    @Override
    public boolean isSupportMethod(int method) {
        boolean isSupport = false;
        // Linear scan that is true only for 101 or 105.
        for (int methodValue : supportMethods) {
            if (method == methodValue) {
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }
}
