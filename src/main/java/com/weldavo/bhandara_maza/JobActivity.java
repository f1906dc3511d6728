/*
 * Scrapes a page of government job listings in the background and shows them in a list.
 * JsoupListView builds a fresh list with one map per job posting row and hands it to a
 * ListViewAdapter when the fetch is done. Tapping a row in that adapter opens
 * JobDescriptionActivity. The progress dialog shown before the fetch is closed when the list
 * appears or when the screen is destroyed.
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
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JobActivity extends Activity {
    ListView mylistview;
    ListViewAdapter adapter;
    ProgressDialog mProgressDialog;
    ArrayList <HashMap<String, String>> arraylist;

    /**
     * ListViewAdapter reads rows with these keys, while doInBackground writes the same keys as
     * literal strings. A key changed here must be changed there too, or the rows show empty text.
     */
    static String POST = "post_name";
    static String PLINK = "post_link";
    static String LOCATION = "location";
    static String LDATE = "ldate";
    static String ELIGIBILITY = "eligibility";

    String url = "https://www.freshersworld.com/jobs/category/Govt-Sector-job-vacancies?&limit=50&offset=0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);

        // execute calls onPreExecute at once on this thread, so mProgressDialog is already set
        // before onCreate returns, which onDestroy relies on.
        new JsoupListView().execute();

    }

    /**
     * A network that is still connecting counts as online, so a fetch after a true result can
     * still throw the IOException that doInBackground catches.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    //BACK Button Click Event
    public void btnJobToHomeHandlar(View view){
        finish();
        Intent HomeIntent = new Intent(JobActivity.this, MainActivity.class);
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

    private class JsoupListView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(JobActivity.this);
            mProgressDialog.setTitle("Jobs Alert");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A new list is made on each run. When offline or when the fetch throws, onPostExecute
            // therefore gets an empty list and shows no rows.
            arraylist = new ArrayList<HashMap<String, String>>();
            try {
                if(isOnline()) {
                    Document doc = Jsoup.connect(url).get();
                    // The attribute selector compares the whole class value as one string. A table
                    // with the same classes in another order, or with one more class, is not
                    // matched and JobRows stays empty.
                    Elements jobLists = doc.select("table[class=jobs_details table search]");

                    Elements JobRows = jobLists.select("tr[itemtype=http://schema.org/JobPosting]");

                    for(Element JobRow: JobRows) {
                        HashMap<String, String> map = new HashMap<String, String>();

                        // Elements.attr takes the value from the first link in the row that has
                        // the attribute, or an empty string if none has it.
                        map.put("post_name",JobRow.getElementsByTag("a").attr("title"));
                        map.put("post_link",JobRow.getElementsByTag("a").attr("href"));

                        // The indexes count the row's cells only, not the whitespace between them.
                        // A missing cell gives an empty text.
                        map.put("ldate",JobRow.children().eq(3).text());
                        map.put("eligibility",JobRow.children().eq(2).text());


                        arraylist.add(map);
                    }
                }
                else
                {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JobActivity.this,"Network isn't available",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mylistview = findViewById(R.id.job_list);

            // The adapter keeps this same list object, so its row count is the size of arraylist.
            adapter = new ListViewAdapter(JobActivity.this, arraylist);
            mylistview.setAdapter(adapter);

            mProgressDialog.dismiss();
        }
    }
}
