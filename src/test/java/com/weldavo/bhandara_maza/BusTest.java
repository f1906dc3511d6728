/*
 * Checks the bus flow. A depot button on the bus menu must start the depot screen, which titles
 * itself with the depot name and loads that depot's time table from the proxy. The same flow
 * offline must give an empty page and a toast. The Intent the menu starts is passed to launch by
 * hand, because Robolectric only records started activities and does not run them.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BusTest extends AppTest {

    @Test
    public void depotButtonShowsThatDepotsTimeTable() throws Exception {
        BusTimeActivity menu = launch(BusTimeActivity.class);
        menu.findViewById(R.id.btnBusToTumsarHandlar).performClick();
        BusDepotActivity depot = launch(BusDepotActivity.class, started(menu));

        assertEquals("Tumsar Bus Depot", text(depot.getWindow().getDecorView(), R.id.txt_bus_depot));
        String page = shown(depot, R.id.bus_webView);
        assertTrue(page, page.contains("<td>11:00</td>") && page.contains("<td>Gondia</td>"));
    }

    @Test
    public void offlineShowsToastAndEmptyPage() throws Exception {
        offline();
        BusTimeActivity menu = launch(BusTimeActivity.class);
        menu.findViewById(R.id.btnBusToPawniHandlar).performClick();
        BusDepotActivity depot = launch(BusDepotActivity.class, started(menu));

        assertEquals("", shown(depot, R.id.bus_webView));
        assertEquals("Network isn't available", ShadowToast.getTextOfLatestToast());
    }
}
