// Stand-in for egame's network library (not to be had here): the callback of a JSON request.
package cn.egame.terminal.net.listener;

import cn.egame.terminal.net.exception.TubeException;

import org.json.JSONObject;

public interface JSONTubeListener<T> {
    T doInBackground(JSONObject jsonObject) throws Exception;

    void onSuccess(T result);

    void onFailed(TubeException e);
}
