/*
 * Checks navigation across every screen. Home buttons must start their feature screens, and each
 * screen's Home or back button must finish it and start the screen above it. Closing a screen
 * while its fetch is held back must leave no loading dialog showing. A shared Intent carries the
 * extras that the depot and details screens read, so the loops can launch every screen with the
 * same Intent.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class HomeTest extends AppTest {

    /**
     * Both extras ride on one Intent, so each loop below can pass the same Intent to every screen.
     */
    private final Intent links = new Intent().putExtra("bus_time_table", "http://bhandara.nic.in/public_html/bhandarabus.htm")
            .putExtra("post_link", "http://wellness-blog.example/2020/01/walk-daily.html");

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity home = launch(MainActivity.class);
        int[] buttons = {R.id.btnHomeToBusHandlar, R.id.btnHomeToEmergencyHandlar, R.id.btnHomeToFestivalHandlar,
                R.id.btnHomeToHealthHandlar, R.id.btnHomeToJobHandlar, R.id.btnHomeToPinCodeHandlar,
                R.id.btnHomeToContactUsHandlar};
        Class<?>[] screens = {BusTimeActivity.class, EmergencyActivity.class, FestivalActivity.class,
                HealthTipsActivity.class, JobActivity.class, PinCodeActivity.class, ContactUSActivity.class};
        // The arrays are parallel: index i pairs a button with the screen it must start, so both
        // must keep the same order.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // started removes each Intent from the queue, so every check sees only the Intent from
            // the click just made.
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
    }

    @Test
    public void eachHomeAndBackButtonOpensTheScreenAbove() {
        Class<?>[] screens = {BusTimeActivity.class, EmergencyActivity.class, FestivalActivity.class,
                HealthTipsActivity.class, JobActivity.class, PinCodeActivity.class, ContactUSActivity.class,
                BusDepotActivity.class, HealthDetailsActivity.class, JobDescriptionActivity.class};
        int[] buttons = {R.id.btnBusToHomeHandlar, R.id.btnEmergencyToHomeHandlar, R.id.btnFestivalToHomeHandlar,
                R.id.btnHealthHandlor, R.id.btnJobToHomeHandlar, R.id.btnPinToHomeHandlar, R.id.btnHomeHandlar,
                R.id.btnBusTimeViewHandlor, R.id.btnHealthDetailsHandlar, R.id.btnJobDescriptionHandlor};
        Class<?>[] above = {MainActivity.class, MainActivity.class, MainActivity.class, MainActivity.class,
                MainActivity.class, MainActivity.class, MainActivity.class,
                BusTimeActivity.class, HealthTipsActivity.class, JobActivity.class};
        // Three parallel arrays hold each screen, its button and the screen above. For example,
        // index 7 pairs the depot screen with the bus menu.
        for (int i = 0; i < screens.length; i++) {
            Activity screen = launch(screens[i].asSubclass(Activity.class), links);
            screen.findViewById(buttons[i]).performClick();
            // isFinishing proves the screen called finish, so Back after the button does not
            // return to it.
            assertTrue(screen.isFinishing());
            assertEquals(above[i].getName(), started(screen).getComponent().getClassName());
        }
    }

    /** The fetches wait until each screen is gone, as when a user leaves or turns the phone while it loads. */
    @Test
    public void leavingAScreenWhileItLoadsClosesItsDialog() {
        List<Runnable> fetches = new ArrayList<>();
        // From here on, every AsyncTask is stored in this list instead of being run, so each
        // screen is torn down while its fetch is still pending.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        Class<?>[] screens = {BusDepotActivity.class, EmergencyActivity.class, FestivalActivity.class, HealthTipsActivity.class,
                HealthDetailsActivity.class, JobActivity.class, JobDescriptionActivity.class};
        for (Class<?> screen : screens) {
            // Runs the whole lifecycle down from resumed to destroyed, as leaving the screen or
            // rotating the phone would.
            Robolectric.buildActivity(screen.asSubclass(Activity.class), links).setup().pause().stop().destroy();
            // The latest dialog belongs to the screen just destroyed. Its teardown must have
            // dismissed it, and this call would fail outright if the screen had shown no dialog at
            // all.
            assertFalse(screen.getName(), ShadowDialog.getLatestDialog().isShowing());
        }
        // The held fetches run only after every screen is gone, and idling then delivers their
        // results. Any exception thrown while handling a result on a destroyed screen fails the
        // test.
        fetches.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
