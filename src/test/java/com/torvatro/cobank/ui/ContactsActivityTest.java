/*
 * Tests the contacts list and its add, edit and delete screens, checking the results against the
 * server's contact list. The first test starts from the settings page. The second posts eleven
 * contacts straight to the server to test paging, row rebinding, a reload from a new intent and a
 * delete the server refuses. list builds the list from an intent and waits until it shows either
 * its empty state or an adapter. add walks through the create screen's checks and returns the list
 * it reopens on, and open taps a row to reach its detail screen.
 */
package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.toast;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.cobank.Flow;
import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics makes the title bar really draw, so the pixel check below sees actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsActivityTest {

    /**
     * Every contact gets this address; the server read-back compares against it.
     */
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    /** The list as the detail screen opens it (type 2), once it has loaded. */
    private static ContactsActivity list(Intent intent) {
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        until(() -> empty(contacts) || ((RecyclerView) contacts.findViewById(R.id.rcyeos)).getAdapter() != null);
        return contacts;
    }

    private static boolean empty(ContactsActivity contacts) {
        // Finds the status view's child that carries the empty-state text and checks whether it is
        // visible.
        return AccountFlow.text(contacts.findViewById(R.id.multiple_status_view), contacts.getString(R.string.status_empty))
                .getVisibility() == View.VISIBLE;
    }

    private static ContactsDetailActvity open(ContactsActivity contacts, int row) {
        Flow.row(contacts.findViewById(R.id.rcyeos), row).performClick();
        return next(ContactsDetailActvity.class);
    }

    /** Adds a contact from the list's "+" and gives the list it reopens on. */
    private static ContactsActivity add(ContactsActivity contacts, String name) {
        click(contacts, R.id.iv_right);
        NewCreateContactsActivity create = next(NewCreateContactsActivity.class);
        click(create, R.id.new_save);
        // An empty name is refused first, then an empty address.
        assertEquals(create.getString(R.string.no_empty_name), toast());
        type(create, R.id.new_name, name);
        click(create, R.id.new_save);
        assertEquals(create.getString(R.string.no_empty_address), toast());
        type(create, R.id.new_address, ADDRESS);
        click(create, R.id.new_save);
        // Saving opens a new list; it is rebuilt here from that list's own intent.
        return list(next(ContactsActivity.class).getIntent());
    }

    @Test
    public void settingsOpenTheContactsToAddEditAndDelete() throws Exception {
        AccountFlow.login("123456");
        click(AccountFlow.my(4), R.id.contacts_list);
        ContactsActivity contacts = list(Flow.started(ContactsActivity.class));
        assertTrue(empty(contacts));
        View bar = contacts.findViewById(R.id.rl_title_bg);
        View plus = contacts.findViewById(R.id.iv_right);
        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        // Draws the title bar and samples the middle of the "+" icon; that pixel must differ from
        // the primary colour, so the icon is visible.
        assertNotEquals(contacts.getResources().getColor(R.color.colorPrimary), shot.getPixel(plus.getLeft() + plus.getWidth() / 2, plus.getHeight() / 2));
        // Two contacts are added, with the first one at row 0.
        contacts = add(add(contacts, "Bob"), "Carol");

        ContactsDetailActvity detail = open(contacts, 0);
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        // In edit mode the delete button acts as save: an empty name is refused, and a filled one
        // saves and reopens the list.
        click(detail, R.id.tv_right);
        type(detail, R.id.name, "");
        click(detail, R.id.delete);
        assertEquals(detail.getString(R.string.no_empty_name), toast());
        type(detail, R.id.name, "Robert");
        click(detail, R.id.delete);
        // Row 1 is the second contact added.
        detail = open(list(next(ContactsActivity.class).getIntent()), 1);
        assertEquals("Carol", ((TextView) detail.findViewById(R.id.name)).getText().toString());

        // Outside edit mode the same button deletes.
        click(detail, R.id.delete);
        list(next(ContactsActivity.class).getIntent());
        assertEquals(detail.getString(R.string.delete_success), toast());
        // The server's page 0 keeps only the renamed contact, with its address.
        JsonArray held = AccountFlow.post("contact/list", "u_token=" + Flow.pref("TOKEN") + "&page=0").getAsJsonArray("data");
        assertEquals(1, held.size());
        assertEquals("Robert", held.get(0).getAsJsonObject().get("co_name").getAsString());
        assertEquals(ADDRESS, held.get(0).getAsJsonObject().get("co_wadd").getAsString());
    }

    /**
     * Eleven contacts: the next page adds to the first, a row reused for another contact shows
     * that one, the list reopened after an edit starts again at page 0, and a delete the server
     * refuses (another device deleted the contact) is not reported as done.
     */
    @Test
    public void pagesAddUpRowsShowTheirOwnContactAndARefusedDeleteIsNoSuccess() throws Exception {
        AccountFlow.login("123456");
        String token = Flow.pref("TOKEN");
        for (int i = 1; i <= 11; i++) {
            // Eleven contacts, c1 to c11, one more than the first page holds.
            AccountFlow.post("contact/add", "u_token=" + token + "&co_name=c" + i + "&co_wadd=" + ADDRESS);
        }
        ActivityController<ContactsActivity> controller = Robolectric.buildActivity(ContactsActivity.class, new Intent().putExtra("type", 2)).setup();
        ContactsActivity contacts = controller.get();
        RecyclerView rows = contacts.findViewById(R.id.rcyeos);
        Flow.row(rows, 1);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // Rebinding row 0's holder to position 1 must show c2, not the c1 it was showing.
        rows.getAdapter().onBindViewHolder(first, 1);
        assertEquals("c2", ((TextView) first.itemView.findViewById(R.id.name)).getText().toString());

        ((SmartRefreshLayout) contacts.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The first page gives 10 rows; loading more adds the 11th.
        until(() -> rows.getAdapter().getItemCount() == 11);
        controller.newIntent(new Intent().putExtra("type", 2));
        Flow.settle();
        // A new intent reloads from page 0, so the count drops back to 10.
        assertEquals(10, rows.getAdapter().getItemCount());

        ContactsDetailActvity detail = open(contacts, 0);
        // The contact is deleted on the server first, so the app's own delete is refused.
        AccountFlow.post("contact/del", "u_token=" + token + "&id=" + detail.id);
        click(detail, R.id.delete);
        Flow.settle();
        assertFalse(detail.isFinishing());
        // After the refusal the detail screen stays open and no success toast is shown.
        assertNotEquals(detail.getString(R.string.delete_success), toast());
    }
}
