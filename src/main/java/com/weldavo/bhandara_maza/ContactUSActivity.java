/*
 * Feedback form. Five text fields are bound in onCreate, and the send button joins their current
 * text into one plain-text message. That message goes out with a fixed recipient and the entered
 * subject to whichever app the user picks from a chooser.
 */
package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.jsoup.nodes.Document;

public class ContactUSActivity extends Activity {

    private WebView mWebView;
    private Document HtmlDoc;
    private String HtmlBody;
    ProgressDialog mProgressDialog;
    private String about_link = "http://author-blog.example/p/contact.html";
    /**
     * Bound in onCreate, and btnSendEmailHandler reads their text only when it is tapped.
     */
    EditText c_name, c_mobile, c_email , c_subject, c_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        c_name = findViewById(R.id.txt_c_name);
        c_mobile = findViewById(R.id.txt_c_mobile);
        c_email = findViewById(R.id.txt_c_email);
        c_subject = findViewById(R.id.txt_c_subject);
        c_msg = findViewById(R.id.txt_c_message);
    }

    public void btnSendEmailHandler(View view){

        // sending implicit intent
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // With type text/plain, the chooser lists every app that accepts a plain-text send, not
        // only mail apps.
        shareIntent.setType("text/plain");
        // set email address
        shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@app-owner.example"});
        // set email subject
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, c_subject.getText().toString());
        // sending formatted text with \n
        String shareMessage= "Hi,  \nName: " + c_name.getText().toString() + "\nMobile: " + c_mobile.getText().toString() + "\nEmail: "+ c_email.getText().toString() +"\n \n" + c_msg.getText().toString();
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage );
        // Wrapping the intent in a chooser makes Android ask each time instead of using a default
        // app.
        startActivity(Intent.createChooser(shareIntent,"Share App Using:"));


    }


    public void btnHomeHandlar(View view){

        finish();
        Intent HomeIntent = new Intent(ContactUSActivity.this, MainActivity.class);
        startActivity(HomeIntent);
    }
}
