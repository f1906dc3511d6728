/*
 * Serves as the base class for the Robolectric tests. Before the first test class runs, it starts
 * the local proxy from stubs/WebStub.java and routes this JVM's HTTP and HTTPS through it.
 * Subclasses then launch a screen, click or wait while the helpers run the main looper until a
 * background fetch has delivered its result, and finally read the loaded HTML, a TextView's text
 * or the Intent the screen started. The offline helper changes the shadowed network state for the
 * current test only.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in Robolectric, with its fetches going to the web stand-in from stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Starts the stand-in once, in a JVM of its own, and only then points this JVM's proxy and trust
     * store at it, so that Robolectric's own set-up goes around it.
     */
    @BeforeClass
    public static void webStandIn() throws Exception {
        // The port property persists for the life of the JVM. Later test classes therefore find it
        // already set and reuse the proxy the first class started.
        if (System.getProperty("https.proxyPort") != null) {
            return;
        }
        // Runs the source file with this JVM's own java launcher. Port 0 lets the child take any
        // free port, and its error output is shown in this process.
        Process stub = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/WebStub.java", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The child's accept loop never ends on its own, so this hook kills it when the test JVM
        // exits.
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        // Blocks until the child prints its first line, which it does only after its socket is
        // bound. For example, a line ending in localhost:41327 yields the port 41327.
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        String port = line.substring(line.lastIndexOf(':') + 1);
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "localhost");
            System.setProperty(scheme + ".proxyPort", port);
        }
        // The trust store holds the proxy's certificate, so HTTPS fetches through the tunnel pass
        // the TLS checks. Like the source path above, this path is relative, so tests must run
        // from the project root.
        System.setProperty("javax.net.ssl.trustStore", "stubs/stub.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so any fetch the screen
        // starts in those steps is already under way when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        // Builds an explicit Intent with no extras, for screens that read none.
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen's AsyncTask fetches on a background thread and posts its result to the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 rounds of 50 ms, about ten seconds in all. Each round runs whatever the
        // background thread has posted to the paused main looper, then checks the condition again.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the page that the screen loads into its WebView, and returns it. */
    static String shown(Activity screen, int webViewId) throws InterruptedException {
        WebView web = screen.findViewById(webViewId);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Only pages passed to loadDataWithBaseURL count here. A page loaded any other way would
        // leave the wait to time out.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screens treat the device as offline. The tests expect them to
        // show the "Network isn't available" toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The text of the TextView with this id below the given view: a list row or a screen's decor view. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent started(Activity screen) {
        // Removes the Intent from Robolectric's queue as it returns it, so a second call gives the
        // next started Intent, or null when there is none.
        return shadowOf(screen).getNextStartedActivity();
    }
}
