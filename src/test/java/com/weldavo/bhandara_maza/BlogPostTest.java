/*
 * Checks that the emergency and festival screens load only the post body of their blog page into
 * the WebView. A page with no post body must give an empty page, and going offline must give an
 * empty page plus a toast. Each test launches a screen, waits through shown for the HTML, then
 * checks both what the HTML holds and what it leaves out.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** EmergencyActivity and FestivalActivity: one blog post's body each. */
public class BlogPostTest extends AppTest {

    @Test
    public void emergencyShowsOnlyThePostBody() throws Exception {
        String page = shown(launch(EmergencyActivity.class), R.id.Emergency_webView);
        assertTrue(page, page.contains("Ambulance") && page.contains("108"));
        // The header and footer text on the served page must not survive the extraction of the
        // post body.
        assertFalse(page, page.contains("Blog header") || page.contains("Blog footer"));
    }

    @Test
    public void festivalShowsOnlyThePostBody() throws Exception {
        String page = shown(launch(FestivalActivity.class), R.id.festival_webView);
        assertTrue(page, page.contains("<li>Diwali, October or November</li>"));
        assertFalse(page, page.contains("Blog header") || page.contains("Blog footer"));
    }

    /** The posts' links are fixed, so a site of the test's own, put in the stand-in's place, serves a page without a post body. */
    @Test
    public void pageWithoutThePostBodyGivesAnEmptyPage() throws Exception {
        // Port 0 picks a free port. The server answers on its own threads until it is stopped in
        // the finally block.
        HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The single context for / answers every path with a page that has no post body, so both
        // screens' fixed links land on it.
        site.createContext("/", exchange -> {
            byte[] page = "<html><body><p>No post here</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        // Only the HTTP proxy port is swapped, so this test expects both posts to be fetched over
        // plain HTTP. The old value is restored in finally so that later tests reach the usual
        // proxy again.
        String standIn = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
        try {
            // Both launches happen while the swap is in force, so each fetch is answered by this
            // server.
            assertEquals("", shown(launch(EmergencyActivity.class), R.id.Emergency_webView));
            assertEquals("", shown(launch(FestivalActivity.class), R.id.festival_webView));
        } finally {
            System.setProperty("http.proxyPort", standIn);
            site.stop(0);
        }
    }

    @Test
    public void emergencyOfflineShowsToast() throws Exception {
        offline();
        // An empty page is still loaded, so shown returns instead of timing out. The toast checked
        // next is the latest one shown.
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
