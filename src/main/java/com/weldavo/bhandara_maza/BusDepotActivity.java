/*
 * Shows one bus depot's timetable. The depot name and page URL arrive as intent extras, and a
 * background task downloads the page with Jsoup, cleans it to allowed HTML and loads the result
 * into a WebView. onCreate starts the task, onPreExecute shows a progress dialog, doInBackground
 * fills HtmlBody, and onPostExecute renders it and closes the dialog. If the device is offline or
 * the download fails, HtmlBody stays null and an empty page is shown.
 */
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
import org.jsoup.safety.Whitelist;

public class BusDepotActivity extends Activity {

    private WebView mWebView;
    private Document HtmlDoc;
    private String HtmlBody, plink ;
    /**
     * Created in onPreExecute and dismissed in onPostExecute and in onDestroy, whichever runs
     * first.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_depot);

        Intent i =getIntent();
        String pname = i.getStringExtra("Bus_Depot");
        // These extra keys match the ones BusTimeActivity puts, and it passes a full http URL for
        // each depot.
        plink = i.getStringExtra("bus_time_table");

        TextView txtBusDepo = findViewById(R.id.txt_bus_depot);
        txtBusDepo.setText(pname);

        // execute runs onPreExecute on this thread at once, so the dialog is showing before the
        // download starts on a worker thread.
        new JsoupBusDepotDetails().execute();
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * online, so the download can still fail with an IOException.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Finishing first takes this screen off the back stack, and then a new BusTimeActivity is
     * started.
     */
    public void btnBusTimeViewHandlor(View view){

        finish();
        Intent BusTimeIntent = new Intent(BusDepotActivity.this, BusTimeActivity.class);
        startActivity(BusTimeIntent);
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

    private class JsoupBusDepotDetails extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(BusDepotActivity.this);
            // Set progressdialog title
            mProgressDialog.setTitle("Bus Time Table");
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
                { HtmlDoc = Jsoup.connect(plink).get(); }
                else{
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BusDepotActivity.this, "Network isn't available", Toast.LENGTH_LONG).show();
                        }
                    });
                    // HtmlBody stays null, so onPostExecute shows an empty page.
                    return null;
                }
                // Renames the document tag and takes its html
                HtmlBody = Jsoup.clean(HtmlDoc.tagName("table").toString(), plink, Whitelist.relaxed());

            } catch (IOException e) {
                // The error is only logged, and HtmlBody stays null, so an empty page is shown.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            mWebView = findViewById(R.id.bus_webView);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            String summary =  HtmlBody == null ? "" : HtmlBody;
            mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
            // A plain WebViewClient keeps tapped links inside this WebView instead of handing them
            // to a browser app.
            mWebView.setWebViewClient(new WebViewClient());
            // enable zooming
            mWebView.getSettings().setBuiltInZoomControls(true);
            mProgressDialog.dismiss();
        }
    }
}
