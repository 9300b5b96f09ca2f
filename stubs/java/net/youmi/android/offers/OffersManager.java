/*
 * Stand-in for the Youmi offer wall SDK (an ads service, not served by any registry): the wall's
 * offers come from the ad network, which cannot be reached here, so the wall says it has none.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {

    private final Context context;

    private OffersManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OffersManager getInstance(Context context) {
        return new OffersManager(context);
    }

    public void showOffersWall() {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
