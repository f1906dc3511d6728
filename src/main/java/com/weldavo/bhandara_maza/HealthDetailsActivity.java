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
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * Shows one health tip post. Its title and link are passed in by the tips list.
 */
public class HealthDetailsActivity extends Activity {

    private Document HtmlDoc;
    ProgressDialog mProgressDialog;
    private String tlink;
    private String HtmlBody ;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_details);
        Intent i =getIntent();
        String tname = i.getStringExtra("post_name");
        // The keys "post_name" and "post_link" are the same strings as HealthTipsActivity.POST and
        // PLINK.
        tlink = i.getStringExtra("post_link");
        TextView txtPost = findViewById(R.id.txt_Health_Tips);
        txtPost.setText(tname);

        // tlink must be set before this call, because doInBackground reads it.
        new JsoupHealthDetails().execute();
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
     * Finishing before returning to the list keeps this screen off the back stack.
     */
    public void btnHealthDetailsHandlar(View view){
        finish();
        Intent HealthIntent = new Intent(HealthDetailsActivity.this, HealthTipsActivity.class);
        startActivity(HealthIntent);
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

    private class JsoupHealthDetails extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(HealthDetailsActivity.this);
            // Set     progressdialog title
            mProgressDialog.setTitle("Tips Details");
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
                { HtmlDoc = Jsoup.connect(tlink).get(); }
                else{
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(HealthDetailsActivity.this, "Network isn't available", Toast.LENGTH_LONG).show();
                        }
                    });
                    return null;
                }

                // The post body element id is built from the post id meta tag
                String PostID = HtmlDoc.select("meta[itemprop=postId]").attr("content");
                // The relaxed whitelist keeps formatting tags and drops scripts. tlink resolves
                // relative links to absolute ones.
                Element PostBody = HtmlDoc.getElementById("post-body-" + PostID);
                if (PostBody != null) {
                    HtmlBody  = Jsoup.clean(PostBody.html(), tlink, Whitelist.relaxed());
                }

            } catch (IOException e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            mWebView = findViewById(R.id.Health_webView);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Single-column layout, overview mode and wide viewport together fit long post text to
            // the screen width.
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            // enable zooming
            mWebView.getSettings().setBuiltInZoomControls(true);

             // HtmlBody is null when offline, after an IOException or without a post body, and an
             // empty page is shown then.
             String summary =  HtmlBody == null ? "" : HtmlBody;

            // loadData would read the page as a URL, so a '#' would end it and '%' escapes be
            // decoded. The page is handed over as it is.
            mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);

            mWebView.setWebViewClient(new WebViewClient());
            // Reached after every return from doInBackground, so the dialog is always closed.
            mProgressDialog.dismiss();
        }
    }

}
