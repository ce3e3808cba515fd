/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudphone.apiservice;

/** Told the outcome of a switch of the video stream profile (clarity). */
public interface StreamProfileChangeCallBack {
    void onVideoStreamProfileChange(boolean isSuccess, int from, int to);

    void onError(int code, String message);
}
