/*
 * Checks the job list, whose rows come from a listing page served by the proxy, and the
 * description screen a row opens. Each row must show a title, a link, a last date and an
 * eligibility. The description page must drop the site's menu. Offline, the list must still
 * receive an adapter, but with no rows, and the screen must show a toast.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JobTest extends AppTest {

    @Test
    public void rowsComeFromTheListPageAndARowOpensItsJobPage() throws Exception {
        JobActivity jobs = launch(JobActivity.class);
        ListView list = jobs.findViewById(R.id.job_list);
        await(() -> list.getAdapter() != null);
        // The listing page holds two jobs, and index 1 below is the second one.
        assertEquals(2, list.getAdapter().getCount());

        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Teacher, Zilla Parishad Tumsar", text(second, R.id.txt_post_names));
        assertEquals("https://www.freshersworld.com/jobs/teacher-tumsar", text(second, R.id.txt_post_links));
        assertEquals("15 Feb 2027", text(second, R.id.txt_last_date));
        assertEquals("B.Ed", text(second, R.id.txt_eligibility));

        second.performClick();
        JobDescriptionActivity details = launch(JobDescriptionActivity.class, started(jobs));
        // The description screen shows the job title in a view whose id it shares with the health
        // details layout.
        assertEquals("Teacher, Zilla Parishad Tumsar", text(details.getWindow().getDecorView(), R.id.txt_Health_Tips));
        String page = shown(details, R.id.webViewDetails);
        assertTrue(page, page.contains("Five posts for B.Ed holders."));
        assertFalse(page, page.contains("Site menu"));
    }

    @Test
    public void offlineShowsToastAndNoRows() throws Exception {
        offline();
        ListView list = launch(JobActivity.class).findViewById(R.id.job_list);
        // An adapter is set even when offline, so the wait ends and the row count is checked
        // instead of the test timing out.
        await(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Network isn't available", ShadowToast.getTextOfLatestToast());
    }
}
