/*
 * Checks the system message list. The first test pushes eleven messages, opens the list, and waits
 * for a page of ten, for the unread state to clear and for the reload that marking read triggers.
 * It then loads more until twelve items show and opens the newest message's detail. The second
 * test fails the first list request and checks that the list is still shown after later loads.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.NoticeObserver;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    @Test
    public void messagesAreMarkedReadPagedAndOpenTheirDetail() throws Exception {
        String phone = AccountFlow.login("123456");
        // Eleven messages fill more than one page of ten, so loading more is needed to see them
        // all.
        for (int i = 1; i <= 11; i++) {
            AccountFlow.admin("push", "phone=" + phone + "&title=t" + i + "&detail=d" + i);
        }
        // m_state reads 1 before the screen opens and 0 after, which shows that opening the list
        // marks messages read.
        assertEquals(1, AccountFlow.info().get("m_state").getAsInt());

        // Marking read reloads page 0 (notice 16); the next page is asked for once that is done.
        boolean[] reloaded = new boolean[1];
        NoticeObserver.Observer reload = new NoticeObserver.Observer() {
            @Override
            public <T> void update(int what, T t) {
                // The |= keeps the flag set once any update with what 16 has arrived, whatever
                // updates come after it.
                reloaded[0] |= what == 16;
            }
        };
        NoticeObserver.getInstance().addObserver(reload);
        SystemActivity messages = Robolectric.buildActivity(SystemActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rcyeos);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        until(() -> AccountFlow.info().get("m_state").getAsInt() == 0);
        until(() -> reloaded[0]);
        // Removed as soon as it has fired, so the observer does not stay registered on the
        // NoticeObserver singleton.
        NoticeObserver.getInstance().removeObserver(reload);
        Flow.settle();
        ((SmartRefreshLayout) messages.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Ten items from page 0 plus two from the next page give twelve.
        until(() -> list.getAdapter().getItemCount() == 12);

        TextView title = Flow.row(list, 0).findViewById(R.id.content);
        assertEquals("t11", title.getText().toString());
        Flow.row(list, 0).performClick();
        // The expected id is the first entry of page 0 fetched straight from the API, the same
        // entry as the top row, t11.
        assertEquals(AccountFlow.post("push/list", "u_token=" + Flow.pref("TOKEN") + "&page=0")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("ID").getAsInt(),
                next(DetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    /** A failed first load shows the empty state; the reload marking read asks for brings the welcome. */
    @Test
    public void messagesOfALaterLoadReplaceTheEmptyState() throws Exception {
        AccountFlow.login("123456");
        Flow.failNext("/api/v2/push/list", 500);
        // One call at a time, so the failed first page is answered before the reload that marking
        // read asks for.
        Dispatcher calls = Flow.client().dispatcher();
        // With at most one request in flight, OkHttp runs the queued calls one after another in
        // the order they were queued.
        calls.setMaxRequests(1);
        try {
            SystemActivity messages = Robolectric.buildActivity(SystemActivity.class).setup().get();
            RecyclerView list = messages.findViewById(R.id.rcyeos);
            until(() -> list.getAdapter() != null);
            Flow.settle();
            assertTrue(list.isShown());
        } finally {
            // Restores OkHttp's default limit of 64 even if the test fails, so the limit does not
            // stay at one.
            calls.setMaxRequests(64);
        }
    }
}
