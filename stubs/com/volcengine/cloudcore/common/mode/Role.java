/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudcore.common.mode;

/** The part a user plays in a cloud-game session. */
public enum Role {
    PLAYER
}
