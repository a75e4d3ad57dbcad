/*
 * Exercises the settings activity under Robolectric. Each test gets a freshly set-up screen, finds
 * its preference rows through the list adapter, clicks them as a user would, and reads the intents
 * the shadow activity recorded. It checks the order of the rows and the banner, and what each row
 * starts. It checks that the back key alternates the interstitial through the "Admob" preferences.
 * It also checks that every lifecycle step sets the wallpaper's static reloadPending flag, which
 * the tests clear themselves because it outlives a screen.
 */
package com.app.livewallpaper.sakura;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SakuraSettingTest {
    private SakuraSetting setting;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the list and the ad views exist before any
        // test reads them.
        setting = Robolectric.buildActivity(SakuraSetting.class).setup().get();
    }

    /** Clicks the row with this key, or of this class, as a user would, and gives what it started. */
    private Intent click(Object keyOrClass) {
        ListView list = setting.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference row = (Preference) list.getAdapter().getItem(i);
            // A String can only equal a row's key and a Class only a row's class, so rows without
            // a useful key can still be found by type.
            if (keyOrClass.equals(row.getKey()) || keyOrClass.equals(row.getClass())) {
                // Goes through the list's item-click path rather than calling the preference
                // directly, so the screen's own click handling runs; position and id are both the
                // row index.
                list.performItemClick(null, i, i);
                // getNextStartedActivity takes the intent off the shadow's queue, so each click
                // sees only what it started, and null means the row started nothing.
                return shadowOf(setting).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + keyOrClass);
    }

    @Test
    public void opensWithItsRowsAndTheBanner() {
        ListAdapter rows = setting.getListView().getAdapter();
        // Seven keyed rows come first, then two rows told apart only by class, hence a count of 9.
        String[] keys = {"rain_size", "open_sakura", "app_wall", "more_app", "share_app", "rate", "feedback"};
        assertEquals(keys.length + 2, rows.getCount());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], ((Preference) rows.getItem(i)).getKey());
        }
        // Positions 7 and 8 must hold the two recommendation rows, in this order.
        assertEquals(RecommendFist.class, rows.getItem(keys.length).getClass());
        assertEquals(RecommendSecond.class, rows.getItem(keys.length + 1).getClass());
        ViewGroup banner = setting.findViewById(R.id.adAdmob1);
        // The banner slot's first child must be the ad view; its adSize field records what the
        // screen passed to setAdSize.
        assertEquals(AdSize.BANNER, ((AdView) banner.getChildAt(0)).adSize);
    }

    @Test
    public void rowsOpenTheirLinksAndSends() {
        assertEquals(setting.getString(R.string.name), click("more_app").getDataString());
        Intent share = click("share_app");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting.getString(R.string.recommended_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(setting.getString(R.string.url), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting.getString(R.string.url), click("rate").getDataString());
        Intent feedback = click("feedback");
        assertArrayEquals(new String[] {setting.getString(R.string.email)}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(setting.getString(R.string.description), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        // These two rows start no activity, so click gives null for them.
        assertNull(click("app_wall"));
        assertNull(click("rain_size"));
    }

    @Test
    public void recommendationRowsOpenTheirLinks() {
        assertEquals(setting.getString(R.string.recommended_first), click(RecommendFist.class).getDataString());
        assertEquals(setting.getString(R.string.recommended_second), click(RecommendSecond.class).getDataString());
    }

    @Test
    public void backShowsTheInterstitialEveryOtherTimeAndFinishes() throws Exception {
        // Mode 0 is MODE_PRIVATE; the same file is still there for the second activity below,
        // which is what makes the alternation visible.
        SharedPreferences admob = setting.getSharedPreferences("Admob", 0);
        setting.onBackPressed();
        // The first back press must write the flag as false (the default true would fail here),
        // and the ad loaded during setup is used up, so it was shown.
        assertFalse(admob.getBoolean("Ads", true));
        assertFalse(SakuraTest.interstitial(setting).isLoaded());
        assertTrue(setting.isFinishing());

        // A second screen in the same test shares the preference file, so its back press sees the
        // flag the first one left.
        SakuraSetting again = Robolectric.buildActivity(SakuraSetting.class).setup().get();
        again.onBackPressed();
        // Now the flag flips to true and the ad stays loaded, so this time none is shown, yet the
        // screen still finishes.
        assertTrue(admob.getBoolean("Ads", false));
        assertTrue(SakuraTest.interstitial(again).isLoaded());
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachStepOfTheScreenAsksTheWallpaperToReload() {
        // The flag is cleared before each step so every assertion proves that this step set it:
        // create, then start with resume, then pause, then stop with destroy.
        SakuraWallpaper.reloadPending = false;
        ActivityController<SakuraSetting> screen = Robolectric.buildActivity(SakuraSetting.class).create();
        assertTrue(SakuraWallpaper.reloadPending);
        SakuraWallpaper.reloadPending = false;
        screen.start().resume();
        assertTrue(SakuraWallpaper.reloadPending);
        SakuraWallpaper.reloadPending = false;
        screen.pause();
        assertTrue(SakuraWallpaper.reloadPending);
        SakuraWallpaper.reloadPending = false;
        screen.stop().destroy();
        assertTrue(SakuraWallpaper.reloadPending);
    }
}
