package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity home = launch(MainActivity.class);
        int[] buttons = {R.id.btnHomeToBusHandlar, R.id.btnHomeToEmergencyHandlar, R.id.btnHomeToFestivalHandlar,
                R.id.btnHomeToHealthHandlar, R.id.btnHomeToJobHandlar, R.id.btnHomeToPinCodeHandlar,
                R.id.btnHomeToContactUsHandlar};
        Class<?>[] screens = {BusTimeActivity.class, EmergencyActivity.class, FestivalActivity.class,
                HealthTipsActivity.class, JobActivity.class, PinCodeActivity.class, ContactUSActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
    }
}
