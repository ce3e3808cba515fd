/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudphone.apiservice;

/** Switches the video stream profile (clarity) of the running session; got from VeGameEngine.getClarityService(). */
public interface ClarityService {
    void setStreamProfileChangeListener(StreamProfileChangeCallBack callBack);

    void switchVideoStreamProfileId(int streamProfileId);
}
