/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.androidcloud.common.model;

/** Statistics of the remote stream; the stand-in carries no figures. */
public class StreamStats {
}
