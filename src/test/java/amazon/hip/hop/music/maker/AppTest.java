package amazon.hip.hop.music.maker;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import hip.hop.music.maker.R;

/** Starts MainActivity as the launcher does; Robolectric's MediaPlayer gets media info for every source. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final int TRACK_MS = 1000;

    /** Every MediaPlayer the app creates, oldest first. */
    final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    ActivityController<MainActivity> app;
    MainActivity activity;

    @Before
    public void startApp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        idle();
    }

    /** Selects the tab and returns the pager's fragment for it. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(int tab) {
        activity.getActionBar().setSelectedNavigationItem(tab);
        idle();
        return (T) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    /** The resource id of the drawable shown above the button's text. */
    static int topDrawable(TextView button) {
        return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** What reached the ad stand-in, in order. */
    static List<String> ads() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
