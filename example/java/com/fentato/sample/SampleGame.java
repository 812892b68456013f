/*
 * Plays the whole sample flow under Robolectric. It reads the server address from the asset
 * tyr_sdk_para.json, starts StandInServer on that port and tees System.out into a buffer. It then
 * checks that the splash opens GameActivity and runs GameActivity through a pause-and-restart
 * cycle. Finally it pumps the main looper until the output shows both a pay result and a role
 * report, failing after 20 seconds. System.out and the server are restored in finally, even when
 * an assertion fails.
 */
package com.fentato.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fentato.sdk.core.TYRGameSplashActivity;
import com.fentato.standin.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.time.Duration;
import java.util.Scanner;

/**
 * Runs the sample game on Robolectric against the stand-in servers:
 * mvn -B -q test -Dtest=SampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SampleGame {

    @Test
    public void play() throws Exception {
        // Only the port of the host URL is used, e.g. a URL ending in :8080 gives 8080; a URL
        // without a port gives -1.
        int port = URI.create(new JSONObject(asset("tyr_sdk_para.json")).getString("host")).getPort();
        StandInServer server = StandInServer.start(port);
        System.out.println("stand-in server at " + server.url());
        final PrintStream out = System.out;
        final ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Each byte goes both to the real stdout and to seen, so the loop below can search what
        // the listener and channel printed; autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                seen.write(b);
            }
        }, true));
        try {
            System.out.println("launcher splash");
            TYRGameSplashActivity splash = Robolectric.buildActivity(TYRGameSplashActivity.class).setup().get();
            // Advances the main looper by three seconds of virtual time so that work the splash
            // posted with a delay can run and start the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertNotNull("the splash started no activity", next);
            assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
            System.out.println("splash jumped to " + next.getComponent().getClassName());

            System.out.println("game activity: create, start, resume, then pause, stop, restart, start, resume");
            // Built with the splash's intent, so GameActivity receives what the splash sent; setup
            // runs create through resume.
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, next).setup();
            // Pausing and restarting exercises the SDK's onPause, onStop and onRestart forwarding
            // as well.
            game.pause().stop().restart().start().resume();

            long end = System.currentTimeMillis() + 20000;
            // Waits in real time: each pass runs pending main-looper tasks, then sleeps 50 ms so
            // work on other threads can progress.
            while (!done(seen.toString()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("no pay result and role report within 20 s", done(seen.toString()));
            System.out.println("done");
        } finally {
            System.setOut(out);
            server.stop();
        }
    }

    private static boolean done(String output) {
        // Both markers are needed: onPayResult( is printed by GameActivity's listener and the
        // role-report text by ChannelSDK.
        return output.contains("onPayResult(") && output.contains("role report reached the channel");
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \\A delimiter makes the scanner return the whole stream as one token; an empty
            // asset gives "".
            return s.hasNext() ? s.next() : "";
        }
    }
}
