package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * Shows the festival list taken from the body of a single blog post page.
 */
public class FestivalActivity extends Activity {

    private Document HtmlDoc;
    ProgressDialog mProgressDialog;
    private String flink;
    private String HtmlBody ;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);

        flink = "http://author-blog.example/p/test.html";
        // flink must be set before this call, because doInBackground reads it.
        new JsoupFestivalDetails().execute();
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
    public void btnFestivalToHomeHandlar(View view){
        finish();
        Intent HomeIntent = new Intent(FestivalActivity.this, MainActivity.class);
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

    private class JsoupFestivalDetails extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(FestivalActivity.this);
            // Set     progressdialog title
            mProgressDialog.setTitle("Festival List");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Connect to the web site
                if( isOnline())
                {HtmlDoc = Jsoup.connect(flink).get(); }
                else{
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FestivalActivity.this, "Network isn't available", Toast.LENGTH_LONG).show();
                        }
                    });
                    return null;
                }

                // The post body element id is built from the post id meta tag
                String PostID =  HtmlDoc.select("meta[itemprop=postId]").attr("content");
                // The relaxed whitelist keeps formatting tags and drops scripts. flink resolves
                // relative links, since the page is loaded with no base URL.
                Element PostBody = HtmlDoc.getElementById( "post-body-" + PostID);
                if (PostBody != null) {
                    HtmlBody = Jsoup.clean(PostBody.html(), flink, Whitelist.relaxed());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            mWebView = findViewById(R.id.festival_webView);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // HtmlBody is null when offline, after an IOException or without a post body, and an
            // empty page is shown then.
            String summary =  HtmlBody == null ? "" : HtmlBody;
            mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
            mWebView.setWebViewClient(new WebViewClient());
            // enable zooming
            mWebView.getSettings().setBuiltInZoomControls(true);
            // Reached after every return from doInBackground, so the dialog is always closed.
            mProgressDialog.dismiss();
        }
    }

}
