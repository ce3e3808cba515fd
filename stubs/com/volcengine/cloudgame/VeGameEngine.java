/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudgame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.volcengine.cloudphone.apiservice.ClarityService;
import com.volcengine.cloudphone.apiservice.IMessageChannel;
import com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The cloud-game engine, one per process.
 *
 * <p>Status: {@link #getStatus()} is 1 until {@link #init(Application)}, then 2. {@link #start} opens a session:
 * on the main thread the core-manager listeners are told the core is ready (from then on
 * {@link #getMessageChannel()} is not null), then the player listener gets {@code onPlaySuccess} and the config's
 * stream listener {@code onStreamStarted}. {@link #stop()} ends the session: the channel goes, the core-manager
 * listeners and the clarity callback are dropped, pending callbacks of the session are not delivered.
 * pause/resume/rotate/muteAudio only change state; all of them are safe without a session.
 *
 * <p>For tests: {@link #receiveFromGame(String)} plays the game side sending a message, and
 * {@link #getSentMessages()} lists what the app sent to the game in the latest session.
 */
public final class VeGameEngine {

    /** Told, on the main thread, that the session's core is ready and its message channel can be had. */
    public interface CloudCoreManagerListener {
        void onPrepared();
    }

    private static VeGameEngine instance;

    private int status = 1;
    private boolean running;
    private boolean prepared;
    private boolean paused;
    private boolean audioMuted;
    private int orientation;
    private int session;
    private int streamProfileId;
    private Channel channel;
    private StreamProfileChangeCallBack profileCallBack;
    private final List<CloudCoreManagerListener> coreListeners = new ArrayList<>();
    private final List<String> sentMessages = new ArrayList<>();
    private final ClarityService clarityService = new Clarity();

    private VeGameEngine() {
    }

    public static synchronized VeGameEngine getInstance() {
        if (instance == null) {
            instance = new VeGameEngine();
        }
        return instance;
    }

    /** 1 = not initialised (call init), 2 = initialised. */
    public synchronized int getStatus() {
        return status;
    }

    public synchronized void init(Application application) {
        status = 2;
    }

    /** Opens a session with the config; a running session is replaced. */
    public void start(final GamePlayConfig config, final IGamePlayerListener listener) {
        Objects.requireNonNull(config, "config");
        final int s;
        synchronized (this) {
            s = ++session;
            running = true;
            prepared = false;
            paused = false;
            streamProfileId = config.videoStreamProfileId;
            sentMessages.clear();
            channel = new Channel(s);
        }
        post(() -> {
            List<CloudCoreManagerListener> listeners;
            synchronized (VeGameEngine.this) {
                if (!isLive(s)) {
                    return;
                }
                prepared = true;
                listeners = new ArrayList<>(coreListeners);
            }
            for (CloudCoreManagerListener l : listeners) {
                l.onPrepared();
            }
            if (listener != null && isLive(s)) {
                listener.onPlaySuccess(orEmpty(config.roundId), config.videoStreamProfileId,
                        Collections.<String, String>emptyMap(), orEmpty(config.gameId), "");
            }
            IStreamListener streamListener = config.streamListener;
            if (streamListener != null && isLive(s)) {
                streamListener.onStreamStarted();
            }
        });
    }

    public synchronized void stop() {
        running = false;
        prepared = false;
        paused = false;
        channel = null;
        profileCallBack = null;
        coreListeners.clear();
    }

    public synchronized void pause() {
        if (running) {
            paused = true;
        }
    }

    public synchronized void resume() {
        paused = false;
    }

    public synchronized void muteAudio(boolean mute) {
        audioMuted = mute;
    }

    /** @param orientation a Configuration.orientation value */
    public synchronized void rotate(int orientation) {
        this.orientation = orientation;
    }

    /** Adds a listener; if the running session's core is already ready it is told at once (on the main thread). */
    public void addCloudCoreManagerListener(final CloudCoreManagerListener listener) {
        final int s;
        synchronized (this) {
            if (listener == null || coreListeners.contains(listener)) {
                return;
            }
            coreListeners.add(listener);
            if (!prepared) {
                return;
            }
            s = session;
        }
        post(() -> {
            if (isLive(s)) {
                listener.onPrepared();
            }
        });
    }

    /** The running session's message channel, null without a session. */
    public synchronized IMessageChannel getMessageChannel() {
        return running ? channel : null;
    }

    public ClarityService getClarityService() {
        return clarityService;
    }

    /**
     * Test hook: the game sends {@code payload}; the receiver set on the channel gets it on the main thread.
     *
     * @return false (nothing delivered) when there is no session or no receiver
     */
    public boolean receiveFromGame(final String payload) {
        final IMessageChannel.IMessageReceiver receiver;
        final int s;
        synchronized (this) {
            if (!running || channel == null || channel.receiver == null) {
                return false;
            }
            receiver = channel.receiver;
            s = session;
        }
        final IMessageChannel.IChannelMessage message = () -> payload;
        post(() -> {
            if (isLive(s)) {
                receiver.onReceiveMessage(message);
            }
        });
        return true;
    }

    /** Test hook: the payloads the app sent to the game in the latest session, oldest first. */
    public synchronized List<String> getSentMessages() {
        return Collections.unmodifiableList(new ArrayList<>(sentMessages));
    }

    private synchronized boolean isLive(int s) {
        return running && session == s;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The message channel of one session; once the session ends it neither sends nor delivers. */
    private final class Channel implements IMessageChannel {
        private final int session;
        private IMessageReceiver receiver;
        private int nextId;

        Channel(int session) {
            this.session = session;
        }

        @Override
        public void setMessageListener(final IMessageReceiver receiver) {
            synchronized (VeGameEngine.this) {
                this.receiver = receiver;
            }
            if (receiver != null) {
                post(() -> {
                    if (isLive(session)) {
                        receiver.ready();
                    }
                });
            }
        }

        @Override
        public void send(String payload, String target) {
            final IMessageReceiver r;
            final String id;
            synchronized (VeGameEngine.this) {
                if (!isLive(session)) {
                    return;
                }
                sentMessages.add(payload);
                id = "msg-" + (++nextId);
                r = receiver;
            }
            if (r != null) {
                post(() -> {
                    if (isLive(session)) {
                        r.onSentResult(true, id);
                    }
                });
            }
        }
    }

    /** Every switch succeeds: the callback hears (true, from, to) on the main thread. */
    private final class Clarity implements ClarityService {
        @Override
        public void setStreamProfileChangeListener(StreamProfileChangeCallBack callBack) {
            synchronized (VeGameEngine.this) {
                profileCallBack = callBack;
            }
        }

        @Override
        public void switchVideoStreamProfileId(final int to) {
            final int from;
            final StreamProfileChangeCallBack cb;
            synchronized (VeGameEngine.this) {
                from = streamProfileId;
                streamProfileId = to;
                cb = profileCallBack;
            }
            if (cb != null) {
                post(() -> cb.onVideoStreamProfileChange(true, from, to));
            }
        }
    }
}
