/*
 * Menu of bus depots. Each depot button starts BusDepotActivity with that depot's timetable URL
 * and display name as extras, and the home button returns to MainActivity.
 */
package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class BusTimeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_time);


    }



    public void btnBusToBhandaraHandlar(View view){

        Intent DepotIntent = new Intent(BusTimeActivity.this, BusDepotActivity.class);
        // The keys "bus_time_table" and "Bus_Depot" must match what BusDepotActivity reads, or it
        // gets null for the URL and the title.
        DepotIntent.putExtra("bus_time_table", "http://bhandara.nic.in/public_html/bhandarabus.htm");
        DepotIntent.putExtra("Bus_Depot", "Bhandara Bus Depot");
        startActivity(DepotIntent);
    }
    public void btnBusToTumsarHandlar(View view){

        Intent DepotIntent = new Intent(BusTimeActivity.this, BusDepotActivity.class);
        // Spaces in the page name are already written as %20, so Jsoup can request the URL as
        // given.
        DepotIntent.putExtra("bus_time_table","http://bhandara.nic.in/public_html/tumsar%20timetable.htm");
        DepotIntent.putExtra("Bus_Depot", "Tumsar Bus Depot");
        startActivity(DepotIntent);
    }
    public void btnBusToPawniHandlar(View view){

        Intent DepotIntent = new Intent(BusTimeActivity.this, BusDepotActivity.class);
        DepotIntent.putExtra("bus_time_table","http://bhandara.nic.in/public_html/Pauni%20bus%20timetable.htm");
        DepotIntent.putExtra("Bus_Depot", "Pawni Bus Depot");
        startActivity(DepotIntent);
    }


    public void btnBusToHomeHandlar(View view){

        // This screen finishes before MainActivity starts, so Back from the home screen does not
        // return here.
        finish();
        Intent HomeIntent = new Intent(BusTimeActivity.this, MainActivity.class);
        startActivity(HomeIntent);
    }



}
