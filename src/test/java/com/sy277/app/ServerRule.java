package com.sy277.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import server.PlatformServer;

/**
 * Starts the platform server stand-in on 127.0.0.1 for each test and points the app at it.
 */
public class ServerRule extends ExternalResource {

    public PlatformServer server;

    @Override
    protected void before() throws Throwable {
        server = PlatformServer.start(0);
        AppBuildConfig.INSTANCE.setAPI_URL(server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
