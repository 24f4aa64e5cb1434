// Stand-in for the HMS game internals (not to be had here): holds the game box's result callback.
package com.huawei.hms.support.api.game.b;

public final class q {
    public interface a {
        void a(int resultCode, String data);
    }
}
