/*
 * Looks up a pincode through four cascading spinners filled from DatabaseAccess. The state list
 * loads in onCreate. A choice in the state, district or taluka spinner queries the next level with
 * every choice above it and refills the spinner below. The pincode button copies the four choices
 * into text views and fills the pincode spinner, and sharing sends those choices with the selected
 * pincode. Each query opens the shared DatabaseAccess instance just for that call and closes it
 * again.
 */
package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class PinCodeActivity extends Activity implements AdapterView.OnItemSelectedListener {
    Context context;
    Spinner spn_state, spn_dist, spn_tal, spn_town, spn_pincode;
    /**
     * These fields hold the choices as last read, either by onItemSelected or by the pincode
     * button. The share message uses whatever they hold at that moment.
     */
    String txtstate, txtdist, txttal, txttown, txtpincode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);

        spn_state = findViewById(R.id.state_spinner);
        spn_dist = findViewById(R.id.dist_spinner);
        spn_tal = findViewById(R.id.tal_spinner);
        spn_town = findViewById(R.id.town_spinner);
        spn_pincode = findViewById(R.id.picode_spinner);


        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        List<String> state = databaseAccess.getState();
        databaseAccess.close();

        ArrayAdapter<String> array_state = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item,
                R.id.textView1, state);
        spn_state.setAdapter(array_state);
        // Setting an adapter selects its first item, and the spinner reports that selection.
        // onItemSelected therefore runs for the state spinner without a tap, and the first state's
        // districts load.
        spn_state.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // parent is compared by identity with each spinner. The town spinner gets this listener
        // too but matches no branch, so picking a town changes nothing until the pincode button is
        // pressed.
        if (parent == findViewById(R.id.state_spinner)) {
            txtstate = spn_state.getSelectedItem().toString();

            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
            databaseAccess.open();
            List<String> Dist = databaseAccess.getDist(txtstate);
            databaseAccess.close();

            ArrayAdapter<String> array_district = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item,
                    R.id.textView1, Dist);
            // Filling the district spinner selects its first district, which calls this method
            // again for dist_spinner. One state choice thus refills district, then taluka, then
            // town, each starting at its first entry.
            spn_dist.setAdapter(array_district);
            spn_dist.setOnItemSelectedListener(this);

        } else if (parent == findViewById(R.id.dist_spinner)) {
            // Each level's query needs every choice above it, so the higher choices are read again
            // here. For example, state S and district D lead to getTal(S, D).
            txtstate = spn_state.getSelectedItem().toString();
            txtdist = spn_dist.getSelectedItem().toString();

            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
            databaseAccess.open();
            List<String> Tal = databaseAccess.getTal(txtstate, txtdist);
            databaseAccess.close();

            ArrayAdapter<String> array_taluka = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item,
                    R.id.textView1, Tal);
            spn_tal.setAdapter(array_taluka);
            spn_tal.setOnItemSelectedListener(this);

        } else if (parent == findViewById(R.id.tal_spinner)) {
            txtstate = spn_state.getSelectedItem().toString();
            txtdist = spn_dist.getSelectedItem().toString();
            txttal = spn_tal.getSelectedItem().toString();

            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
            databaseAccess.open();
            List<String> Town = databaseAccess.getTown(txtstate, txtdist, txttal);
            databaseAccess.close();

            ArrayAdapter<String> array_town = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item,
                    R.id.textView1, Town);
            spn_town.setAdapter(array_town);
            spn_town.setOnItemSelectedListener(this);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only the prompt texts change here; the lists and the stored choices stay as they are.
        spn_dist.setPrompt("Select State");
        spn_tal.setPrompt("Select District");
        spn_town.setPrompt("Select Taluka");
    }

    public void btnPinCodeHandlar(View v) {
        // The four fields are refreshed from the spinners here, so the shown texts, the pincode
        // query and a later share all use the same choices.
        txtstate = spn_state.getSelectedItem().toString();
        txtdist = spn_dist.getSelectedItem().toString();
        txttal = spn_tal.getSelectedItem().toString();
        txttown = spn_town.getSelectedItem().toString();

        final TextView STATE = findViewById(R.id.txt_state);
        final TextView DISTIRICT = findViewById(R.id.txt_district);
        final TextView TALUKA = findViewById(R.id.txt_taluka);
        final TextView TOWN = findViewById(R.id.txt_town);

        STATE.setText(txtstate);
        DISTIRICT.setText(txtdist);
        TALUKA.setText(txttal);
        TOWN.setText(txttown);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        List<String> PinCode = databaseAccess.getPincode(txtstate, txtdist, txttal, txttown);
        databaseAccess.close();

        ArrayAdapter<String> array_pincode = new ArrayAdapter<>(getApplicationContext(),
                R.layout.spinner_pincode, R.id.textView1, PinCode);
        // Until this runs, spn_pincode has no items, and sharing asks for it first.
        spn_pincode.setAdapter(array_pincode);
    }

    public void btnSharePincodeHandler(View view){
        // An empty spinner has no selected item, so this check catches a share before the pincode
        // button has filled the list.
        if (spn_pincode.getSelectedItem() == null) {
            Toast.makeText(this, "Press the Pincode button first", Toast.LENGTH_LONG).show();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pincode Details:");

        // With state A, district B, taluka C, town D and pincode P, the text is the heading line
        // followed by one labelled line each for A, B, C, D and P.
        String shareMessage = "Pincode details is given as below: \n State: " + txtstate +
                "\n District: " + txtdist + "\n Taluka: " + txttal + "\n Town: " + txttown +
                "\n Pincode: " + spn_pincode.getSelectedItem().toString();

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // createChooser makes the system show the app picker every time instead of using a
        // remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share Pincode Using:"));
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, MainActivity is started, so the back key leads home
        // just as btnPinToHomeHandlar does.
        super.onBackPressed();
        finish();
        Intent HomeIntent = new Intent(PinCodeActivity.this, MainActivity.class);
        startActivity(HomeIntent);
    }

    //BACK Button Click Event
    public void btnPinToHomeHandlar(View view){
        finish();
        Intent HomeIntent = new Intent(PinCodeActivity.this, MainActivity.class);
        startActivity(HomeIntent);
    }
}
