/* Stand-in for the cloud-game SDK (com.volcengine), not served here: no streaming or rendering; only the members this app calls. */
package com.volcengine.cloudgame;

import android.view.ViewGroup;

import com.volcengine.cloudcore.common.mode.Role;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

/** Settings of one cloud-game session, made with {@link Builder} and given to VeGameEngine.start. */
public final class GamePlayConfig {
    final String userId;
    final String ak;
    final String sk;
    final String token;
    final ViewGroup container;
    final String roundId;
    final int videoStreamProfileId;
    final String gameId;
    final boolean acceleratorSensor;
    final boolean gravitySensor;
    final boolean gyroscopeSensor;
    final boolean magneticSensor;
    final boolean orientationSensor;
    final boolean vibrator;
    final boolean locationService;
    final boolean localKeyboard;
    final boolean keyBoardEnable;
    final int autoRecycleTime;
    final boolean fileChannel;
    final Role role;
    final int roomType;
    final IStreamListener streamListener;

    private GamePlayConfig(Builder b) {
        userId = b.userId;
        ak = b.ak;
        sk = b.sk;
        token = b.token;
        container = b.container;
        roundId = b.roundId;
        videoStreamProfileId = b.videoStreamProfileId;
        gameId = b.gameId;
        acceleratorSensor = b.acceleratorSensor;
        gravitySensor = b.gravitySensor;
        gyroscopeSensor = b.gyroscopeSensor;
        magneticSensor = b.magneticSensor;
        orientationSensor = b.orientationSensor;
        vibrator = b.vibrator;
        locationService = b.locationService;
        localKeyboard = b.localKeyboard;
        keyBoardEnable = b.keyBoardEnable;
        autoRecycleTime = b.autoRecycleTime;
        fileChannel = b.fileChannel;
        role = b.role;
        roomType = b.roomType;
        streamListener = b.streamListener;
    }

    /** Every setter changes this builder and returns it. */
    public static final class Builder {
        private String userId;
        private String ak;
        private String sk;
        private String token;
        private ViewGroup container;
        private String roundId;
        private int videoStreamProfileId;
        private String gameId;
        private boolean acceleratorSensor;
        private boolean gravitySensor;
        private boolean gyroscopeSensor;
        private boolean magneticSensor;
        private boolean orientationSensor;
        private boolean vibrator;
        private boolean locationService;
        private boolean localKeyboard;
        private boolean keyBoardEnable;
        private int autoRecycleTime;
        private boolean fileChannel;
        private Role role = Role.PLAYER;
        private int roomType;
        private IStreamListener streamListener;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder ak(String ak) {
            this.ak = ak;
            return this;
        }

        public Builder sk(String sk) {
            this.sk = sk;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /** The view the stream would be rendered into (the stand-in renders nothing). */
        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder roundId(String roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder videoStreamProfileId(int videoStreamProfileId) {
            this.videoStreamProfileId = videoStreamProfileId;
            return this;
        }

        public Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder enableAcceleratorSensor(boolean enable) {
            this.acceleratorSensor = enable;
            return this;
        }

        public Builder enableGravitySensor(boolean enable) {
            this.gravitySensor = enable;
            return this;
        }

        public Builder enableGyroscopeSensor(boolean enable) {
            this.gyroscopeSensor = enable;
            return this;
        }

        public Builder enableMagneticSensor(boolean enable) {
            this.magneticSensor = enable;
            return this;
        }

        public Builder enableOrientationSensor(boolean enable) {
            this.orientationSensor = enable;
            return this;
        }

        public Builder enableVibrator(boolean enable) {
            this.vibrator = enable;
            return this;
        }

        public Builder enableLocationService(boolean enable) {
            this.locationService = enable;
            return this;
        }

        public Builder enableLocalKeyboard(boolean enable) {
            this.localKeyboard = enable;
            return this;
        }

        public Builder keyBoardEnable(boolean enable) {
            this.keyBoardEnable = enable;
            return this;
        }

        /** Seconds after a disconnect before the cloud instance is recycled. */
        public Builder autoRecycleTime(int seconds) {
            this.autoRecycleTime = seconds;
            return this;
        }

        public Builder enableFileChannel(boolean enable) {
            this.fileChannel = enable;
            return this;
        }

        public Builder role(Role role) {
            this.role = role;
            return this;
        }

        public Builder roomType(int roomType) {
            this.roomType = roomType;
            return this;
        }

        public Builder streamListener(IStreamListener listener) {
            this.streamListener = listener;
            return this;
        }

        public GamePlayConfig build() {
            return new GamePlayConfig(this);
        }
    }
}
