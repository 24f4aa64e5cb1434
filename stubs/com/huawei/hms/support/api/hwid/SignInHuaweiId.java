// Stand-in for HMS (Huawei Mobile Services, not to be had here): a signed-in account.
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String openId;
    private final String displayName;
    private final String photoUrl;
    private final String accessToken;
    private final String unionId;

    public SignInHuaweiId(String openId, String displayName, String photoUrl, String accessToken, String unionId) {
        this.openId = openId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.accessToken = accessToken;
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnionId() {
        return unionId;
    }
}
