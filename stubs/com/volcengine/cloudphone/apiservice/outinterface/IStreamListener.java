/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;

/** Stream-level events, given through GamePlayConfig.Builder.streamListener(...); called on the main thread. */
public interface IStreamListener {
    void onFirstAudioFrame(String uid);

    void onFirstRemoteVideoFrame(String uid);

    void onStreamStarted();

    void onStreamPaused();

    void onStreamResumed();

    void onStreamStats(StreamStats stats);

    void onLocalStreamStats(LocalStreamStats stats);

    void onStreamConnectionStateChanged(int state);

    void onDetectDelay(long ms);

    void onRotation(int rotation);

    void onPodExit(int code, String message);

    void onNetworkQuality(int quality);
}
