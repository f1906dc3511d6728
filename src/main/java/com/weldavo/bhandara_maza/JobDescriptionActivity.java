/*
 * Shows one job's details. The title from the intent goes straight into a text view, and
 * JsoupJobDetails fetches the job's own page in the background. It keeps the HTML of that page's
 * detail blocks in HtmlBody and loads it into a WebView when done. A progress dialog covers the
 * fetch and is closed when the page is shown or when the screen is destroyed.
 */
package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class JobDescriptionActivity extends Activity {
    private Document HtmlDoc;
    private String HtmlBody,plink;
    private WebView mWebView;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_description);

        Intent i = getIntent();
        String pname=i.getStringExtra("post_name");
        // plink is the address doInBackground fetches. It arrives as the post_link extra that
        // ListViewAdapter puts on the intent.
        plink=i.getStringExtra("post_link");

        TextView txtPost = findViewById(R.id.txt_Health_Tips);
        txtPost.setText(pname);

        // execute calls onPreExecute at once on this thread, so mProgressDialog is set before
        // onDestroy can run.
        new JsoupJobDetails().execute();

    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    //BACK Button Click Event
    public void btnJobDescriptionHandlor(View view){
        finish();
        Intent JobIntent = new Intent(JobDescriptionActivity.this, JobActivity.class);
        startActivity(JobIntent);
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

    private class JsoupJobDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(JobDescriptionActivity.this);
            mProgressDialog.setTitle("Job Details");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                if(isOnline()) {
                    HtmlDoc = Jsoup.connect(plink).get();
                }
                else
                {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JobDescriptionActivity.this,"Network isn't available",Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // HtmlDoc is still null when the device is offline, so this check skips the
                // extraction and HtmlBody stays null as well.
                if (HtmlDoc != null) {
                    // Elements.toString joins the outer HTML of every matching div. With no match
                    // it is an empty string, and the WebView shows a blank page.
                    HtmlBody = HtmlDoc.select("div[class=job-display-level]").toString();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mWebView = findViewById(R.id.webViewDetails);
            WebSettings webSettings = mWebView.getSettings();
            // Settings are applied before the page is loaded so they take effect for this content.
            webSettings.setJavaScriptEnabled(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setBuiltInZoomControls(true);

            // A null HtmlBody, left by the offline path or by a failed fetch, is loaded as an
            // empty page.
            String summary = HtmlBody == null ? "" : HtmlBody;

            // With a null base URL, relative links and images in the fragment are not resolved
            // against the job page.
            mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
            // With a plain WebViewClient set, links tapped in the page open in this WebView and
            // are not handed to another app.
            mWebView.setWebViewClient(new WebViewClient());

            mProgressDialog.dismiss();
        }
    }
}
