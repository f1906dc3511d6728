package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Lists post titles and links scraped from the blog home page and hands them to
 * ListViewAdapterHealth.
 */
public class HealthTipsActivity extends Activity {

    ListView mylistview;
    ArrayList<HashMap<String, String>> arraylist;
    ProgressDialog mProgressDialog;
    String url = "http://wellness-blog.example/";
    /**
     * These are the row map keys. HealthDetailsActivity reads its extras under the same two
     * strings.
     */
    static String POST="post_name";
    static String PLINK="post_link";
    ListViewAdapterHealth adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_tips);

        new JsoupListView() .execute();


    }

    public void btnHealthHandlor(View view){

        finish();
        Intent HomeIntent = new Intent(HealthTipsActivity.this, MainActivity.class);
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
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(HealthTipsActivity.this);
            // Set progressdialog title
            mProgressDialog.setTitle("Health Tips");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            //Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // create an arraylist
            arraylist = new ArrayList<HashMap<String, String>>();

            try {
                // Connect to the Website URL
                Document doc = Jsoup.connect(url).get();
                // get the post links inside the posts list
                Elements postLinks = doc.select("ul[class=posts]").select("a[href]");


                // The title is the anchor's first child node rendered as markup, so a plain text
                // node gives its text. getElementsByTag includes the anchor itself, so the link is
                // the anchor's own href.
                for (Element PostLink : postLinks) {
                    // create a hashmap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // put each title into hashmap
                    map.put("post_name", PostLink.childNodes().get(0).toString());

                    // put each href into hashmap
                    map.put("post_link", PostLink.getElementsByTag("a").attr("href"));

                    // collect each hashmap into a list
                    arraylist.add(map);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // onPostExecute runs even after a failure, so the adapter always receives a list,
            // possibly empty.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // now create it into a custom listview

            mylistview = findViewById(R.id.post_list);

            // Pass the results into ListViewAdapterHealth.java
            adapter = new ListViewAdapterHealth(HealthTipsActivity.this, arraylist);

            //set adapter to listview
            mylistview.setAdapter(adapter);

            //dismiss progressdialog after loading list
            mProgressDialog.dismiss();
        }
    }

}
