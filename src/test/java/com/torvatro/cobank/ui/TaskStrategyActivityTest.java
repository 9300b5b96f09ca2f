/*
 * Checks the task screen. The first test signs in on the first task row and waits for the reward
 * slot and panel to show. It claims the reward and checks that the balance becomes 5 and the panel
 * closes. It then checks that a second claim is refused and the balance is unchanged. The second
 * test binds one row holder to a hidden task and then to a visible one, and checks that the button
 * comes back.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.TaskStrategyAdapter;
import com.torvatro.cobank.entity.EventToDoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TaskStrategyActivityTest {

    @Test
    public void checkInCreatesARewardThatIsClaimedOnce() throws Exception {
        Flow.server();
        String token = HomeFlow.login();
        TaskStrategyActivity tasks = Robolectric.buildActivity(TaskStrategyActivity.class).setup().get();
        View panel = tasks.findViewById(R.id.rl_receive);
        RecyclerView list = tasks.findViewById(R.id.rcytask);
        // Nothing to claim yet: the reward panel hides.
        until(() -> panel.getVisibility() == View.GONE && list.getAdapter() != null);

        // The first row is laid out only after the adapter is set, so its holder can be null until
        // then.
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView signIn = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sign_in);
        assertEquals(tasks.getString(R.string.Sign_in_every_day), signIn.getText().toString());
        signIn.performClick();
        View gold = tasks.findViewById(R.id.gold1);
        until(() -> gold.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE);
        assertEquals(tasks.getString(R.string.Sign_successfully), Flow.toast());
        assertEquals(tasks.getString(R.string.Already_in), signIn.getText().toString());
        // The minute field reads 5, the same amount the balance reaches once the reward is
        // claimed.
        assertEquals("5", ((TextView) tasks.findViewById(R.id.minute)).getText().toString());

        gold.performClick();
        until(() -> "5".equals(balance(token)));
        // The slot slides away; with no reward left the count closes the panel.
        until(() -> gold.getVisibility() == View.GONE && panel.getVisibility() == View.GONE);
        // A second claim of the same reward is refused.
        gold.performClick();
        // The refusal is matched on its literal text rather than on a string resource.
        until(() -> "reward already claimed".equals(Flow.toast()));
        assertEquals("5", balance(token));
    }

    /**
     * Rethrows any failure unchecked so that balance can be called inside the until lambdas.
     */
    private static String balance(String token) {
        try {
            return HomeFlow.balance(token, 3);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A row that held a hidden task shows the button again when it is reused for a visible one. */
    @Test
    public void reusedRowShowsTheButtonOfAVisibleTask() throws Exception {
        Flow.server();
        TaskStrategyActivity tasks = Robolectric.buildActivity(TaskStrategyActivity.class).setup().get();
        Gson gson = new Gson();
        // Both entries share a code and differ only in visible, so any change in the row comes
        // from that field alone.
        TaskStrategyAdapter adapter = new TaskStrategyAdapter(tasks, R.layout.item_taskstrategy, Arrays.asList(
                gson.fromJson("{code:'share-wechat',visible:0,is_valid:1}", EventToDoEntity.DataBean.class),
                gson.fromJson("{code:'share-wechat',visible:1,is_valid:1}", EventToDoEntity.DataBean.class)));
        // One holder is created and bound twice, first to the hidden task and then to the visible
        // one, as happens when a RecyclerView reuses a row.
        RecyclerViewHolder row = adapter.onCreateViewHolder(tasks.findViewById(R.id.rcytask), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.sign_in).getVisibility());
    }
}
