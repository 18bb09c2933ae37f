/*
 * Builds MainActivity and checks its layout: the toolbar menu's search, settings and share items,
 * the hidden ad view, a five-page pager, and a bottom bar and pager that follow each other both
 * ways.
 */
package com.sysazo.str;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithToolbarMenuPagerAndBottomBar() throws Exception {
        TestSupport.startApi();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.searchOption));
        assertNotNull(menu.findItem(R.id.settingOption));
        assertNotNull(menu.findItem(R.id.shareOption));
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(5, activity.viewPager.getAdapter().getCount());

        activity.bottomNavigation.setSelectedItemId(R.id.bottom_navigation_movies);
        // The movies item selects page 2, and moving the pager to page 3 selects the TV series
        // item.
        assertEquals(2, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(3);
        assertEquals(R.id.bottom_navigation_tvseries, activity.bottomNavigation.getSelectedItemId());
    }
}
