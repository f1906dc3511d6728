/*
 * Prints the home screen's title, then each button's label in brackets, one per line. It finds the
 * buttons by taking the parent of the bus button, so every child of that layout must be a Button
 * or the cast fails.
 */
package com.weldavo.bhandara_maza;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

/**
 * The README's start command: launches the home screen in Robolectric, with the web stand-in
 * running, and prints what it shows. Not one of the tests: surefire runs it only when named.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity home = launch(MainActivity.class);
        System.out.println(home.getTitle());
        ViewGroup buttons = (ViewGroup) home.findViewById(R.id.btnHomeToBusHandlar).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("[" + ((Button) buttons.getChildAt(i)).getText() + "]");
        }
    }
}
