/*
 * Serves as the home screen. Each of its seven public handlers starts one feature screen with an
 * explicit Intent and leaves this activity on the back stack.
 */
package com.weldavo.bhandara_maza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen and launcher. Each button opens one screen of the app, and every Home button of the
 * app comes back here.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No listeners are attached in code. Each button reaches its handler through the layout,
        // which is why every handler is public, returns void and takes the clicked View.
        setContentView(R.layout.activity_main);
    }

    /**
     * None of the handlers calls finish, so leaving a feature screen by Back shows this screen
     * again. HomeTest checks each button against its target screen in this order.
     */
    public void btnHomeToBusHandlar(View view){
        startActivity(new Intent(MainActivity.this, BusTimeActivity.class));
    }

    public void btnHomeToEmergencyHandlar(View view){
        startActivity(new Intent(MainActivity.this, EmergencyActivity.class));
    }

    public void btnHomeToFestivalHandlar(View view){
        startActivity(new Intent(MainActivity.this, FestivalActivity.class));
    }

    public void btnHomeToHealthHandlar(View view){
        startActivity(new Intent(MainActivity.this, HealthTipsActivity.class));
    }

    public void btnHomeToJobHandlar(View view){
        startActivity(new Intent(MainActivity.this, JobActivity.class));
    }

    public void btnHomeToPinCodeHandlar(View view){
        startActivity(new Intent(MainActivity.this, PinCodeActivity.class));
    }

    public void btnHomeToContactUsHandlar(View view){
        startActivity(new Intent(MainActivity.this, ContactUSActivity.class));
    }
}
