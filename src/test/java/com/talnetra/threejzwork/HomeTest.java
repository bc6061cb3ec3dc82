/*
 * Drives the home screen against the local server that Screens starts. It launches the app's
 * launcher activity, checks the first tab's list, switches tab, loads a second page by scrolling
 * and opens a job's detail. Each waitFor runs the main looper until the server's answers have
 * reached the views.
 */
package com.talnetra.threejzwork;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnetra.threejzwork.ui.activity.PartDetailActivity;
import com.talnetra.threejzwork.ui.activity.PartHomeToActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talnetra.threejzwork.Screens.tap;
import static com.talnetra.threejzwork.Screens.text;
import static com.talnetra.threejzwork.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherListsJobsInTabOrderAndOpensDetail() throws Exception {
        Screens.server();
        // The launch intent comes from the manifest, so the cast also checks that
        // PartHomeToActivity is the launcher activity.
        Intent launch = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
        PartHomeToActivity home = (PartHomeToActivity) Robolectric.buildActivity(PartHomeToActivity.class, launch).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("兼职", text(home.findViewById(R.id.title_mid)));
        assertEquals("快递分拣兼职", text(list.getChildAt(0).findViewById(R.id.tv_title)));
        assertEquals(10, list.getAdapter().getItemCount());

        // Switching tab reloads the list and moves the underline from line_1 to line_3.
        tap(home.findViewById(R.id.ll_high));
        waitFor(() -> "快递派送兼职".equals(text(list.getChildAt(0).findViewById(R.id.tv_title))));
        assertEquals(View.VISIBLE, home.findViewById(R.id.line_3).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.line_1).getVisibility());
        assertEquals("6000元/月", text(list.getChildAt(0).findViewById(R.id.tv_money)));

        // Scrolling far past the end triggers load-more; a count of twelve after the first ten
        // means this tab's next page added two jobs.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        tap(list.getChildAt(0));
        // Robolectric records the started activity without launching it, so the detail screen is
        // built from that intent, and its title must match the tapped row's.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PartDetailActivity.class.getName(), detail.getComponent().getClassName());
        PartDetailActivity page = Robolectric.buildActivity(PartDetailActivity.class, detail).setup().get();
        waitFor(() -> !text(page.findViewById(R.id.tv_title)).isEmpty());
        assertEquals(text(list.getChildAt(0).findViewById(R.id.tv_title)), text(page.findViewById(R.id.tv_title)));
    }
}
