/*
 * Checks that the offer wall counts completions against a total. After login against the test
 * server, the screen shows 0 done out of 5, and a tap opens PermissionCheckActivity. Five
 * completions are then reported through HomeFlow.offerDone with the same token, and a second tap
 * only toasts the limit message and starts nothing.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.HomeFlow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralWallActivityTest {

    @Test
    public void offerWallOpensUntilTheDailyLimit() throws Exception {
        Flow.server();
        String token = HomeFlow.login();
        IntegralWallActivity wall = Robolectric.buildActivity(IntegralWallActivity.class).setup().get();
        TextView done = wall.findViewById(R.id.complete);
        // Both labels are filled from a server reply, so the test waits until each is non-empty
        // before comparing the formatted strings.
        until(() -> done.length() > 0 && ((TextView) wall.findViewById(R.id.content)).length() > 0);
        assertEquals(String.format(wall.getString(R.string.wanchengcishu), 0), done.getText().toString());
        assertEquals(String.format(wall.getString(R.string.zongcishu), 5), ((TextView) wall.findViewById(R.id.Intotal)).getText().toString());

        click(wall, R.id.startTask);
        Flow.started(PermissionCheckActivity.class);

        for (int i = 0; i < 5; i++) {
            HomeFlow.offerDone(token);
        }
        click(wall, R.id.startTask);
        // The refusal arrives asynchronously, so the toast is polled for; the done label then
        // reads 5, matching the five reported completions.
        until(() -> wall.getString(R.string.The_number_of_reached).equals(Flow.toast()));
        assertEquals(String.format(wall.getString(R.string.wanchengcishu), 5), done.getText().toString());
        // null means the tap at the limit launched no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
