/*
 * Checks MainActivity's tab shell: three action-bar tabs kept in step with the ViewPager, a tip
 * dialog per page shown only while launch_count in the apprater preferences is below two, and the
 * ad calls that reach the Ads log. Each test starts from AppTest's freshly set-up activity, which
 * has already shown the Home tip. Ad checks take the log size before acting and then advance the
 * main looper's clock, since the interstitial show calls come after a delay.
 */
package amazon.hip.hop.music.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import hip.hop.music.maker.R;

public class MainActivityTest extends AppTest {

    private static final String AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Gives the newest alert dialog's message, or null when there is none or it is no longer
     * showing, so a dismissed tip reads the same as no tip.
     */
    private static String tip() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    @Test
    public void startShowsThreeTabsOverTheHomePageAndTheHomeTip() {
        ActionBar bar = activity.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(3, bar.getTabCount());
        assertEquals("Home", bar.getTabAt(0).getText());
        assertEquals("Samples", bar.getTabAt(1).getText());
        assertEquals("Help", bar.getTabAt(2).getText());
        assertEquals(0, pager().getCurrentItem());
        // open(0) finds the page through the fragment tag the pager gives page 0.
        assertTrue(open(0) instanceof TopRatedFragment);
        assertEquals("Tip", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(tip().startsWith("The Home screen has 3 recorders"));
    }

    @Test
    public void aTabShowsItsPageAndItsTip() {
        assertTrue(open(1) instanceof GamesFragment);
        assertEquals(1, pager().getCurrentItem());
        assertTrue(tip().startsWith("The samples screen contains a collection of 12 music beats"));
        assertTrue(open(2) instanceof MoviesFragment);
        assertEquals(2, pager().getCurrentItem());
        assertTrue(tip().startsWith("Anytime you need assistance"));
    }

    @Test
    public void swipingThePagerSelectsItsTab() {
        // Moving the pager, not the tab, checks the link in the other direction: the tab and the
        // tip must follow the page.
        pager().setCurrentItem(1);
        idle();
        assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
        assertTrue(tip().startsWith("The samples screen"));
    }

    @Test
    public void gotItClosesTheTipAndShowsTheInterstitialTwoAndAHalfSecondsLater() {
        // Waiting first lets the earlier interstitials show, so the count taken next grows only by
        // the one the button schedules.
        wait(3000); // the pages' own interstitials are shown by now
        int shown = ads().size();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // At 2499 ms nothing new is logged, and one more millisecond brings the show call, pinning
        // the delay at exactly 2500 ms after the click.
        wait(2499);
        assertFalse(dialog.isShowing());
        assertEquals(shown, ads().size());
        wait(1);
        assertEquals("interstitial show " + AD_UNIT, ads().get(shown));
    }

    @Test
    public void dontNeedHelpStopsTheTipsForEveryTab() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // After the negative button no later tab opens a new dialog, and launch_count is checked
        // to be 5, which is not below two.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(tip());
        open(1);
        open(2);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5, activity.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void tipsShowOnlyWhileTheStoredCountIsBelowTwo() {
        // A count of 1 is below two, so the tip still shows; at 2 a newly built activity shows no
        // dialog. Resetting ShadowAlertDialog first keeps earlier dialogs from being found.
        activity.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 1).commit();
        open(1);
        assertTrue(tip().startsWith("The samples screen"));

        activity.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 2).commit();
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theActivityAndEveryPageReachTheAdStandIn() {
        open(2);
        // Waiting 2500 ms lets the delayed interstitial show calls run before the log is read.
        wait(2500);
        assertTrue(ads().contains("interstitial loadAd " + AD_UNIT));
        assertTrue(ads().contains("interstitial loadAd ca-app-pub-YYYYYYYYYYYYYYYY/YYYYYYYY"));
        assertTrue(ads().contains("interstitial show ca-app-pub-YYYYYYYYYYYYYYYY/YYYYYYYY"));
        // Exactly two banner loads are expected across the activity and its pages.
        assertEquals(2, ads().stream().filter("banner loadAd"::equals).count());
        // The activity's interstitial waits for "Got it!"; Samples and Help show theirs.
        assertEquals(2, ads().stream().filter(("interstitial show " + AD_UNIT)::equals).count());
    }
}
