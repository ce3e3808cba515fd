package com.sy277.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sy277.app.core.view.FragmentHolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.PlatformServer;

/**
 * The start command (see README), not one of the tests: surefire runs it only when named,
 * {@code mvn -q test -Dtest=StartScreen [-Dscreen=<class>] [-Darg.<name>=<value>] [-Dsy277.api=<url>]}. It starts the
 * platform server stand-in (unless sy277.api names a server), opens the screen under Robolectric:
 * the launcher activity, or the activity or fragment (in FragmentHolderActivity) named by screen,
 * lets it load, and writes target/screen.png and target/screen.txt (the texts shown).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    /** Shown while the app has no launcher activity and no screen is named. */
    private static final String DEFAULT_SCREEN = "com.sy277.v22.ui.Step2Fragment";

    @SuppressWarnings("unchecked")
    @Test
    public void start() throws Exception {
        PlatformServer server = System.getProperty("sy277.api") == null ? PlatformServer.start(0) : null;
        if (server != null) AppBuildConfig.INSTANCE.setAPI_URL(server.url());
        Context app = ApplicationProvider.getApplicationContext();
        String screen = System.getProperty("screen");
        Intent intent = screen == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) : null;
        if (intent == null) {
            Class<?> c = Class.forName(screen == null ? DEFAULT_SCREEN : screen);
            intent = Activity.class.isAssignableFrom(c) ? new Intent(app, c)
                    : new Intent(app, FragmentHolderActivity.class).putExtra(FragmentHolderActivity.EXTRA_FRAGMENT, c.getName())
                            .putExtra("args", args());
        }
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        Files.write(Paths.get("target/screen.txt"), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(activityClass.getName() + (screen != null ? " " + screen : "")
                + ": target/screen.png, target/screen.txt\n" + texts);
        if (server != null) server.stop();
    }

    /** The fragment's arguments, -Darg.<name>=<value>: an Int when the value is a number, else a String. */
    private static Bundle args() {
        Bundle args = new Bundle();
        for (String name : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(name);
            if (!name.startsWith("arg.")) continue;
            if (value.matches("-?\\d+")) args.putInt(name.substring(4), Integer.parseInt(value));
            else args.putString(name.substring(4), value);
        }
        return args;
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
