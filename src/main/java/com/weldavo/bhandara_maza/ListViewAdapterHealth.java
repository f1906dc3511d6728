/*
 * Works like ListViewAdapter for a second list. Each row shows the two fields read with
 * HealthTipsActivity's key constants. A tap starts HealthDetailsActivity with that row's name and
 * link.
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

public class ListViewAdapterHealth extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    HashMap<String, String> resultp = new HashMap<String, String>();
    ArrayList<HashMap<String, String>> data;

    public ListViewAdapterHealth(Context context, ArrayList<HashMap<String, String>> arraylist) {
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

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated from health_tips_list_item with the parent's layout params but is
        // not attached, because the list adds the returned view itself.
        View itemView = inflater.inflate(R.layout.health_tips_list_item, parent, false);

        resultp = data.get(position);

        // Locate the TextViews in health_tips_list_item.xml
        post_name = itemView.findViewById(R.id.post_names);
        post_link = itemView.findViewById(R.id.post_links);

        // A key missing from the map gives null, which the TextView shows as empty text.
        post_name.setText(resultp.get(HealthTipsActivity.POST));
        post_link.setText(resultp.get(HealthTipsActivity.PLINK));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Get the row data for this position
                resultp = data.get(position);
                Intent intent = new Intent(context, HealthDetailsActivity.class);
                // Pass the post name and link
                intent.putExtra("post_name", resultp.get(HealthTipsActivity.POST));
                // The extras are always put under the literal keys post_name and post_link,
                // whatever strings HealthTipsActivity's constants hold.
                intent.putExtra("post_link", resultp.get(HealthTipsActivity.PLINK));

                context.startActivity(intent);

            }
        });

        return itemView;
    }
}
