package com.renvavex.us;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does that Robolectric has no call for.
 */
public class UserSteps {
    /**
     * Taps the row's more button and chooses the item of that title in the popup menu shown.
     */
    public static void choosePopupItem(View row, String title) {
        row.findViewById(R.id.iv_more).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }
}
