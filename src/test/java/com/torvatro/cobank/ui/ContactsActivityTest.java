package com.torvatro.cobank.ui;

import static com.torvatro.cobank.Flow.click;
import static com.torvatro.cobank.Flow.next;
import static com.torvatro.cobank.Flow.toast;
import static com.torvatro.cobank.Flow.type;
import static com.torvatro.cobank.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvatro.cobank.Flow;
import com.torvatro.cobank.AccountFlow;
import com.torvatro.cobank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    /** The list as the detail screen opens it (type 2), once it has loaded. */
    private static ContactsActivity list(Intent intent) {
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        until(() -> empty(contacts) || ((RecyclerView) contacts.findViewById(R.id.rcyeos)).getAdapter() != null);
        return contacts;
    }

    private static boolean empty(ContactsActivity contacts) {
        return AccountFlow.text(contacts.findViewById(R.id.multiple_status_view), contacts.getString(R.string.status_empty))
                .getVisibility() == View.VISIBLE;
    }

    private static ContactsDetailActvity open(ContactsActivity contacts) {
        Flow.row(contacts.findViewById(R.id.rcyeos), 0).performClick();
        return next(ContactsDetailActvity.class);
    }

    @Test
    public void addEditAndDeleteAContact() throws Exception {
        AccountFlow.login("123456");
        ContactsActivity contacts = list(new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class).putExtra("type", 2));
        assertTrue(empty(contacts));

        click(contacts, R.id.iv_right);
        NewCreateContactsActivity create = next(NewCreateContactsActivity.class);
        click(create, R.id.new_save);
        assertEquals(create.getString(R.string.no_empty_name), toast());
        type(create, R.id.new_name, "Bob");
        click(create, R.id.new_save);
        assertEquals(create.getString(R.string.no_empty_address), toast());
        type(create, R.id.new_address, ADDRESS);
        click(create, R.id.new_save);
        ContactsDetailActvity detail = open(list(next(ContactsActivity.class).getIntent()));
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.name)).getText().toString());

        click(detail, R.id.tv_right);
        type(detail, R.id.name, "");
        click(detail, R.id.delete);
        assertEquals(detail.getString(R.string.no_empty_name), toast());
        type(detail, R.id.name, "Robert");
        click(detail, R.id.delete);
        detail = open(list(next(ContactsActivity.class).getIntent()));
        assertEquals("Robert", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals(ADDRESS, ((TextView) detail.findViewById(R.id.address)).getText().toString());

        click(detail, R.id.delete);
        contacts = list(next(ContactsActivity.class).getIntent());
        assertEquals(detail.getString(R.string.delete_success), toast());
        assertTrue(empty(contacts));
    }
}
