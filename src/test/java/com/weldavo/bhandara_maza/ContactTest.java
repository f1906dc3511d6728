/*
 * Fills the contact form's five fields, presses send and checks the email that the screen wraps in
 * a chooser. The email must be a plain-text ACTION_SEND to one fixed address. Its subject must be
 * the typed subject, and its body must join the name, mobile and email lines with the message.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

public class ContactTest extends AppTest {

    @Test
    public void sendPutsTheTypedValuesInTheChooser() {
        ContactUSActivity form = launch(ContactUSActivity.class);
        int[] fields = {R.id.txt_c_name, R.id.txt_c_mobile, R.id.txt_c_email, R.id.txt_c_subject, R.id.txt_c_message};
        String[] typed = {"Asha", "9876543210", "asha@mail.example", "Bus times", "Please add Lakhandur."};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(typed[i]);
        }
        form.findViewById(R.id.btnSendEmailHandler).performClick();

        Intent chooser = started(form);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {"feedback@app-owner.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Bus times", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected body keeps the two spaces after the greeting and the single space on the
        // blank line. Any change to those separators in the screen fails this check.
        assertEquals("Hi,  \nName: Asha\nMobile: 9876543210\nEmail: asha@mail.example\n \nPlease add Lakhandur.",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
