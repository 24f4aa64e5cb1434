// Stand-in for the HMS game internals (not to be had here): a listener the game box client tells when its
// buoy closes.
package com.huawei.hms.support.api.game.b;

public interface n {
    void a();
}
