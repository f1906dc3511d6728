package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** EmergencyActivity and FestivalActivity: one blog post's body each. */
public class BlogPostTest extends AppTest {

    @Test
    public void emergencyShowsOnlyThePostBody() throws Exception {
        String page = shown(launch(EmergencyActivity.class), R.id.Emergency_webView);
        assertTrue(page, page.contains("Ambulance") && page.contains("108"));
        assertFalse(page, page.contains("Blog header") || page.contains("Blog footer"));
    }

    @Test
    public void festivalShowsOnlyThePostBody() throws Exception {
        String page = shown(launch(FestivalActivity.class), R.id.festival_webView);
        assertTrue(page, page.contains("<li>Diwali, October or November</li>"));
        assertFalse(page, page.contains("Blog header") || page.contains("Blog footer"));
    }

    @Test
    public void emergencyOfflineShowsToast() throws Exception {
        offline();
        assertEquals("", shown(launch(EmergencyActivity.class), R.id.Emergency_webView));
        assertEquals("Network isn't available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void festivalOfflineShowsToast() throws Exception {
        offline();
        assertEquals("", shown(launch(FestivalActivity.class), R.id.festival_webView));
        assertEquals("Network isn't available", ShadowToast.getTextOfLatestToast());
    }
}
