/*
 * Walks the pincode screen's spinners from state down to town against the bundled pincode data. At
 * each step it checks that the choice narrows the next spinner. It then checks that the Pincode
 * button fills the summary views and the pincode spinner, and that sharing builds the expected
 * text. Pressing share before the Pincode button must only show a toast.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PinCodeTest extends AppTest {

    /**
     * Reads a spinner's entries through its adapter. A spinner that has no adapter yet gives an
     * empty list instead of failing.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    /** Picks a value as a user would; the screen's listener then fills the next spinner. */
    private static void choose(Spinner spinner, String value) {
        // indexOf returns -1 for a value the spinner does not offer. The list assertion before
        // each call confirms the value is there.
        spinner.setSelection(items(spinner).indexOf(value));
        // Selection callbacks are posted to the main looper. Idling runs the screen's listener
        // before the next spinner is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choicesNarrowDownToTheTownsPincodesAndShareNamesEach() {
        PinCodeActivity pin = launch(PinCodeActivity.class);
        View screen = pin.getWindow().getDecorView();
        // Runs the callbacks posted while the screen came up, so the state spinner's list is in
        // place before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner state = pin.findViewById(R.id.state_spinner);
        Spinner dist = pin.findViewById(R.id.dist_spinner);
        Spinner tal = pin.findViewById(R.id.tal_spinner);
        Spinner town = pin.findViewById(R.id.town_spinner);
        Spinner pincode = pin.findViewById(R.id.picode_spinner);

        pin.findViewById(R.id.btnSharePincodeHandler).performClick();
        // No share Intent may start before the pincode list exists, so started must still give
        // null.
        assertNull(started(pin));
        assertEquals("Press the Pincode button first", ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("Maharashtra", "Madhya Pradesh"), items(state));
        choose(state, "Maharashtra");
        assertEquals(Arrays.asList("Bhandara", "Nagpur"), items(dist));
        choose(dist, "Nagpur");
        assertEquals(Arrays.asList("Nagpur Urban", "Kamptee"), items(tal));
        choose(tal, "Nagpur Urban");
        assertEquals(Arrays.asList("Nagpur", "Sitabuldi"), items(town));
        choose(town, "Nagpur");

        // This press both copies the four choices into the summary views and loads the chosen
        // town's pincodes into the last spinner.
        pin.findViewById(R.id.btnPinCodeHandlar).performClick();
        assertEquals(Arrays.asList("Maharashtra", "Nagpur", "Nagpur Urban", "Nagpur"), Arrays.asList(text(screen, R.id.txt_state),
                text(screen, R.id.txt_district), text(screen, R.id.txt_taluka), text(screen, R.id.txt_town)));
        assertEquals(Arrays.asList("440001", "440002"), items(pincode));

        choose(pincode, "440002");
        pin.findViewById(R.id.btnSharePincodeHandler).performClick();
        // The share goes through a chooser. The text sits on the wrapped Intent, with the chosen
        // pincode on the last line.
        Intent share = started(pin).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Pincode details is given as below: \n State: Maharashtra\n District: Nagpur"
                + "\n Taluka: Nagpur Urban\n Town: Nagpur\n Pincode: 440002", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
