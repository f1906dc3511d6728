/*
 * Binds the scraped job rows to a list. Each row view shows one map's four fields, read with
 * JobActivity's key constants. A tap opens JobDescriptionActivity with that row's name and link as
 * extras. The adapter holds the activity's list object itself, so getCount follows that list's
 * size.
 */
package com.weldavo.bhandara_maza;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    HashMap<String, String> resultp = new HashMap<String, String>();
    /**
     * This is the list JobActivity built. Each entry maps JobActivity's key strings to the text of
     * one row.
     */
    ArrayList<HashMap<String, String>> data;

    public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declare Variables
        TextView post_name;
        TextView post_link;
        TextView last_date;
        TextView eligibility;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated from list_item with the parent's layout params but is not attached
        // to it, because the list adds the returned view itself.
        View itemView = inflater.inflate(R.layout.list_item, parent, false);

        resultp = data.get(position);

        // Locate the TextViews in list_item.xml
        post_name = itemView.findViewById(R.id.txt_post_names);
        post_link = itemView.findViewById(R.id.txt_post_links);
        last_date = itemView.findViewById(R.id.txt_last_date);
        eligibility = itemView.findViewById(R.id.txt_eligibility);

        post_name.setText(resultp.get(JobActivity.POST));
        post_link.setText(resultp.get(JobActivity.PLINK));
        last_date.setText(resultp.get(JobActivity.LDATE));
        eligibility.setText(resultp.get(JobActivity.ELIGIBILITY));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Get the row data for this position
                resultp = data.get(position);
                Intent intent = new Intent(context, JobDescriptionActivity.class);
                // Pass the post name and link
                intent.putExtra("post_name", resultp.get(JobActivity.POST));
                // These literal extra keys must match the ones JobDescriptionActivity reads with
                // getStringExtra.
                intent.putExtra("post_link", resultp.get(JobActivity.PLINK));

                // context is the JobActivity passed in, so the new screen is started from an
                // activity.
                context.startActivity(intent);

            }
        });

        return itemView;
    }
}
