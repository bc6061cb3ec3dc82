/*
 * Drives the search screen against the local server. Hot words load, an empty search is refused,
 * and a search pages through its results. Load-more recovers after the server stops and starts
 * again, a hot word runs its own search and opens a job, and a word with no match shows the empty
 * view.
 */
package com.talnetra.threejzwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talnetra.threejzwork.ui.activity.PartSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talnetra.threejzwork.Screens.tap;
import static com.talnetra.threejzwork.Screens.text;
import static com.talnetra.threejzwork.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void hotWordsSearchMorePagesNoResultAndDetail() throws Exception {
        Screens.server();
        PartSearchActivity search = Robolectric.setupActivity(PartSearchActivity.class);
        RecyclerView words = search.findViewById(R.id.recycle_1);
        RecyclerView results = search.findViewById(R.id.recycle_2);
        EditText box = search.findViewById(R.id.edit_search);
        waitFor(() -> words.getAdapter().getItemCount() == 6);
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; with the box
        // empty, only a toast appears.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());

        box.setText("兼职");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        // With the server out of reach, load-more fails, says so and asks for the same page again.
        Screens.down();
        results.scrollBy(0, 100000);
        // The failure toast carries the connection error, whose text names port 8090 of the
        // stopped server.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("8090"));
        Screens.server();
        // Scrolling back up a little lets the next scroll to the bottom fire load-more again.
        results.scrollBy(0, -100);
        results.scrollBy(0, 100000);
        waitFor(() -> results.getAdapter().getItemCount() == 12);

        box.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_rm).getVisibility());
        // Tapping the second hot word fills the box and searches at once, without the search key;
        // that word has two results.
        tap(words.getChildAt(1));
        assertEquals("家教", box.getText().toString());
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        tap(results.getChildAt(1));
        // The second result's job id, 4, goes to the detail screen as the jobId extra.
        assertEquals("4", shadowOf(search).getNextStartedActivity().getStringExtra("jobId"));

        box.setText("程序员");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.no_text).getVisibility() == View.VISIBLE);
        // With no match, the pullRefresh list container is removed from the layout (GONE), not
        // just left empty.
        assertEquals(View.GONE, search.findViewById(R.id.pullRefresh).getVisibility());

        // The most searched word comes first.
        PartSearchActivity again = Robolectric.setupActivity(PartSearchActivity.class);
        RecyclerView hot = again.findViewById(R.id.recycle_1);
        waitFor(() -> hot.getAdapter().getItemCount() == 6);
        assertEquals("家教", text(hot.getChildAt(0)));
    }
}
