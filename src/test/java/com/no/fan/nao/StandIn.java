package com.no.fan.nao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs stubs/server/StandInServer.java in its own process, over a data folder of the test's, and
 * points the app's HTTP and HTTPS at it through the JVM's proxy settings.
 */
public final class StandIn {
    /**
     * Shared by every test in the JVM; start() sets it from the system property in each sandbox.
     */
    public static Path data;

    /**
     * Starts the server once in the JVM, whichever sandbox asks first, over a copy of stubs/server's
     * data; tests may rewrite it.
     */
    public static void start() throws Exception {
        // Each Robolectric sandbox loads its own copy of this class, so a static field cannot tell
        // whether the server runs; a system property is JVM-wide.
        if (System.getProperty("stand-in.data") == null) {
            data = Files.createTempDirectory("stand-in");
            Files.copy(Path.of("stubs/server/foods.txt"), data.resolve("foods.txt"));
            // Port 0 lets the server pick its own ports and report them on its first output line.
            Process server = new ProcessBuilder("java", "stubs/server/StandInServer.java", "0", data.toString(), "target/stand-in.p12")
                    .redirectErrorStream(true).start();
            // Stops the server when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("http.proxyHost", "127.0.0.1");
            // A line such as "http:41000,https:41001" gives 41000 here and 41001 below.
            System.setProperty("http.proxyPort", line.substring(line.indexOf(':') + 1, line.indexOf(',')));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", line.substring(line.lastIndexOf(':') + 1));
            System.setProperty("stand-in.data", data.toString());
        }
        data = Path.of(System.getProperty("stand-in.data"));
        // The config is rewritten from the stub's file on every call, so a change made through
        // config lasts until the next start.
        config(new String(Files.readAllBytes(Path.of("stubs/server/config.properties")), StandardCharsets.UTF_8));
    }

    public static void config(String properties) throws Exception {
        Files.write(data.resolve("config.properties"), properties.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, with its clock, until the condition holds; work off it gets real time. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds: 30 s of looper time and about 6 s of real sleep before the wait
        // fails.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Taps the row at the position of the list with the given id, once the list is laid out. */
    public static void tap(Activity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static String title(Activity activity, int topBarId) {
        return ((QMUITopBarLayout) activity.findViewById(topBarId)).getTopBar().getTitle().toString();
    }

    /** The next activity the given one starts, waited for. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the one found is kept in the array for
        // the return.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
