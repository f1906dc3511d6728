package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * Shows emergency contacts taken from the body of a single blog post page.
 */
public class EmergencyActivity extends Activity {

    private WebView mWebView;
    private Document HtmlDoc;
    private String HtmlBody ;
    ProgressDialog mProgressDialog;
    private String EmergencyContactlink ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency);
        EmergencyContactlink = "http://author-blog.example/p/contact.html";
        // The fetch starts right after the link is set, because doInBackground reads it.
        new JsoupEmergentContactDetails().execute();
    }

    /**
     * A connecting network counts as online, so the fetch can still fail with a caught
     * IOException.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }


    /**
     * Finishing before going home keeps this screen off the back stack.
     */
    public void btnEmergencyToHomeHandlar(View view){
        finish();
        Intent HomeIntent = new Intent(EmergencyActivity.this, MainActivity.class);
        startActivity(HomeIntent);
    }


    /**
     * A screen left while it still loads closes its dialog here, so that the dialog's window does
     * not outlive it. The later dismiss in onPostExecute then does nothing.
     */
    @Override
    protected void onDestroy() {
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    private class JsoupEmergentContactDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(EmergencyActivity.this);
            // Set progressdialog title
            mProgressDialog.setTitle("Emergncy Contacts");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Connect to the website
                if( isOnline())
                {HtmlDoc = Jsoup.connect(EmergencyContactlink).get(); }
                else{
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EmergencyActivity.this, "Network isn't available", Toast.LENGTH_LONG).show();
                        }
                    });
                    return null;
                }

                // The post body element id is built from the post id meta tag
                String PostID = HtmlDoc.select("meta[itemprop=postId]").attr("content");
                // The relaxed whitelist keeps formatting tags and drops scripts. The link is the
                // base for turning relative URLs absolute.
                Element PostBody = HtmlDoc.getElementById( "post-body-" + PostID);
                if (PostBody != null) {
                    HtmlBody = Jsoup.clean(PostBody.html(), EmergencyContactlink, Whitelist.relaxed());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            mWebView = findViewById(R.id.Emergency_webView);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // HtmlBody is null when offline, after an IOException or without a post body, and an
            // empty page is shown then.
            String summary =  HtmlBody == null ? "" : HtmlBody;
            mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
            mWebView.setWebViewClient(new WebViewClient());
            // Runs after every return from doInBackground, so the dialog is always closed.
            mProgressDialog.dismiss();
        }
    }

}
