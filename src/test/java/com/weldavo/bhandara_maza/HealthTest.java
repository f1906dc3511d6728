/*
 * Checks the health tips list, whose rows come from the posts on the blog the proxy serves, and
 * the details screen that a row opens. The second test launches the details screen directly, with
 * the post_name and post_link extras a row would send.
 */
package com.weldavo.bhandara_maza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

public class HealthTest extends AppTest {

    @Test
    public void listRowsComeFromTheBlogAndARowOpensItsPost() throws Exception {
        HealthTipsActivity tips = launch(HealthTipsActivity.class);
        ListView list = tips.findViewById(R.id.post_list);
        await(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());

        // The adapter builds this row without attaching it to the list. Its click can therefore
        // start the details screen only through a listener set on the row itself.
        View second = rows.getView(1, null, list);
        assertEquals("Walk every day", text(second, R.id.post_names));
        assertEquals("http://wellness-blog.example/2020/01/walk-daily.html",
                text(second, R.id.post_links));

        second.performClick();
        HealthDetailsActivity details = launch(HealthDetailsActivity.class, started(tips));
        assertEquals("Walk every day", text(details.getWindow().getDecorView(), R.id.txt_Health_Tips));
        String page = shown(details, R.id.Health_webView);
        assertTrue(page, page.contains("A brisk walk of thirty minutes"));
    }

    @Test
    public void missingPostOrPostBodyGivesAnEmptyPage() throws Exception {
        // The first link names a page the proxy lacks, which it answers with a 404. The second
        // names a page with no post body. Both must give an empty page.
        for (String link : new String[] {"http://wellness-blog.example/2020/01/gone.html", "http://wellness-blog.example/"}) {
            Intent intent = new Intent().putExtra("post_name", "Gone").putExtra("post_link", link);
            assertEquals(link, "", shown(launch(HealthDetailsActivity.class, intent), R.id.Health_webView));
        }
    }
}
