/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudphone.apiservice;

/** Message channel between the app and the game running in the cloud; got from VeGameEngine.getMessageChannel(). */
public interface IMessageChannel {
    /** Registers the receiver of what the game sends (replaces any earlier one). */
    void setMessageListener(IMessageReceiver receiver);

    /** Sends a payload to the game; target null means the game itself. */
    void send(String payload, String target);

    /** What the game side sends, and the channel's state; called on the main thread. */
    interface IMessageReceiver {
        void onReceiveMessage(IChannelMessage message);

        void onSentResult(boolean success, String messageId);

        void ready();

        void onError(int code, String message);

        void onRemoteOffline(String remoteId);

        void onRemoteOnline(String remoteId);
    }

    /** One message received from the game. */
    interface IChannelMessage {
        String getPayload();
    }
}
