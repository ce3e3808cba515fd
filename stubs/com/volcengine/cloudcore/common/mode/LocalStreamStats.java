/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudcore.common.mode;

/** Statistics of the local (uplink) stream; the stand-in carries no figures. */
public class LocalStreamStats {
}
