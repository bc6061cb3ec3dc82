package com.talnetra.threejzwork;

import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.JobServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, started once at the app's address, and a user's taps and waits. */
public final class Screens {
    private static final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private static JobServer server;

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                sms.write(b);
            }
        }, true));
    }

    public static synchronized JobServer server() throws IOException {
        if (server == null) {
            server = JobServer.start(8090);
        }
        return server;
    }

    /** Takes the server off the network; the next server() starts a new one. */
    public static synchronized void down() {
        server.http.stop(0);
        server = null;
    }

    /** The code of the last SMS that the server printed. */
    public static String lastCode() {
        String text = sms.toString().trim();
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A tap, later than the app takes for a double tap. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
