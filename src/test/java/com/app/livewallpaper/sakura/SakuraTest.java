/*
 * Exercises the main activity under Robolectric by clicking its buttons and reading the intents
 * the shadow activity recorded. It checks the labels and the ad slot, what each button starts, the
 * rate button's start-for-result and its survival when no store can take the intent. It also
 * checks that a ready interstitial is shown before an action while a missing one never delays it.
 * The reflective interstitial() helper is shared with the settings tests, which read the same
 * field.
 */
package com.app.livewallpaper.sakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SakuraTest {
    private Sakura sakura;

    @Before
    public void start() {
        sakura = Robolectric.buildActivity(Sakura.class).setup().get();
    }

    private Intent click(int id) {
        // Runs the button's own click listener, then pops the next started intent, so null means
        // nothing was started.
        sakura.findViewById(id).performClick();
        return shadowOf(sakura).getNextStartedActivity();
    }

    /** The screen's interstitial, which a test may only watch. */
    static InterstitialAd interstitial(Object screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, not its superclasses, so a screen
        // without this field throws NoSuchFieldException; setAccessible lets the test read it
        // whatever its access.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(screen);
    }

    @Test
    public void opensWithItsButtonsAndTheAd() {
        for (int id : new int[] {R.id.main_moreapp, R.id.main_setting, R.id.main_setwallpaper,
                R.id.main_sharethisapp, R.id.main_rate}) {
            // Each of the five buttons must show a non-empty label.
            assertTrue(((Button) sakura.findViewById(id)).getText().length() > 0);
        }
        ViewGroup adSlot = sakura.findViewById(R.id.adnative);
        // The native slot must hold one ad view sized as a medium rectangle.
        assertEquals(AdSize.MEDIUM_RECTANGLE, ((AdView) adSlot.getChildAt(0)).adSize);
    }

    @Test
    public void moreAppsOpensTheLink() {
        Intent intent = click(R.id.main_moreapp);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(sakura.getString(R.string.name), intent.getDataString());
    }

    @Test
    public void settingsStartsTheSettingsScreen() {
        // The intent must name the settings activity class directly.
        assertEquals(SakuraSetting.class.getName(), click(R.id.main_setting).getComponent().getClassName());
    }

    @Test
    public void setWallpaperOpensThisWallpaperAndFinishes() {
        Intent intent = click(R.id.main_setwallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(sakura, SakuraWallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // After starting the wallpaper chooser, the main screen must finish.
        assertTrue(sakura.isFinishing());
    }

    @Test
    public void shareSendsTheLink() {
        Intent intent = click(R.id.main_sharethisapp);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(sakura.getString(R.string.recommended_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(sakura.getString(R.string.url), intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageAndNoStoreLeavesTheScreenOpen() {
        sakura.findViewById(R.id.main_rate).performClick();
        // The rate button uses startActivityForResult, so its intent is in the for-result queue
        // with request code 373, not the plain queue that click() reads.
        IntentForResult started = shadowOf(sakura).getNextStartedActivityForResult();
        assertEquals(373, started.requestCode);
        assertEquals("market://details?id=com.app.livewallpaper.sakura", started.intent.getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // installed activity resolves, as on a device with no store; the screen must absorb it and
        // stay open.
        shadowOf(sakura.getApplication()).checkActivities(true);
        sakura.findViewById(R.id.main_rate).performClick();
        assertFalse(sakura.isFinishing());
    }

    @Test
    public void aReadyInterstitialShowsBeforeTheActionAndNoneReadyDoesNotHoldItUp() throws Exception {
        InterstitialAd ad = interstitial(sakura);
        // setup() has already run the main looper, so the ad requested at creation is ready.
        assertTrue(ad.isLoaded());
        assertNotNull(click(R.id.main_moreapp));
        // The action still started, and the ready ad was shown and used up on the way.
        assertFalse(ad.isLoaded());
        // With no ad ready, the share intent is still started at once.
        assertNotNull(click(R.id.main_sharethisapp));
        // Running the looper completes the load the screen asked for after the first ad closed,
        // which makes the ad ready again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
    }
}
