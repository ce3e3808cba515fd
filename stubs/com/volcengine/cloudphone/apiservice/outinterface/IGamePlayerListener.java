/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudphone.apiservice.outinterface;

import java.util.Map;

/** Session-level events, given to VeGameEngine.start(config, listener); called on the main thread. */
public interface IGamePlayerListener {
    void onPlaySuccess(String roundId, int clarityId, Map<String, String> extraMap, String gameId, String reservedId);

    void onError(int code, String message);

    void onWarning(int code, String message);

    void onNetworkChanged(int type);

    void onServiceInit();
}
