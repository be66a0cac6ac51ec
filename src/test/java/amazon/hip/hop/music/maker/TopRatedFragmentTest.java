/*
 * Checks the Home tab, page 0: three microphone tracks with start and stop buttons and a play
 * button each, a backing track picked through FileBrowserActivity, and two volume bars. The test
 * reads the fragment's recorder and player fields and inspects them through Robolectric shadows.
 * START, STOP, TRACK and FILE are parallel arrays indexed by track number 0 to 2, so one loop can
 * press the right buttons and expect the right output file. The browser is answered by hand with a
 * result intent, and the picked beat is given a length of ten track lengths.
 */
package amazon.hip.hop.music.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import hip.hop.music.maker.R;

/** The Home tab: three microphone tracks and a backing track. */
public class TopRatedFragmentTest extends AppTest {

    /**
     * Ten times TRACK_MS, 10000 ms, so the beat outlasts any recording and its early stop in the
     * track-one test can only come from the recording ending.
     */
    private static final int BEAT_MS = 10 * TRACK_MS;
    private static final int[] START = { R.id.start, R.id.start2, R.id.start3 };
    private static final int[] STOP = { R.id.stop, R.id.stop2, R.id.stop3 };
    /**
     * The first three pad ids from the Samples page are reused here as the three tracks' play
     * buttons.
     */
    private static final int[] TRACK = { R.id.btn_capricornio, R.id.btn_leo, R.id.btn_cancer };
    /**
     * Each take is written to the external storage directory plus this name; track 1, for example,
     * records to storage + "/rapbeats2.mp3".
     */
    private static final String[] FILE = { "/rapbeats.mp3", "/rapbeats2.mp3", "/rapbeats3.mp3" };

    private TopRatedFragment home;
    private String storage;

    @Before
    public void openHome() {
        home = open(0);
        storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The tests pick "/sdcard/beats/boom.mp3", yet the beat player's data source is expected
        // under the external storage directory, so the length is registered for that path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(storage + "/beats/boom.mp3"),
                new ShadowMediaPlayer.MediaInfo(BEAT_MS, 0));
    }

    private Button button(int id) {
        return (Button) home.getView().findViewById(id);
    }

    private MediaRecorder recorder(int track) {
        // Maps track numbers onto the fragment's three recorder fields; this helper and tapPlayer
        // must keep the same order as START and STOP.
        return track == 0 ? home.myRecorder : track == 1 ? home.myRecorder2 : home.myRecorder3;
    }

    private MediaPlayer tapPlayer(int track) {
        return track == 0 ? home.myPlayer1 : track == 1 ? home.myPlayer2 : home.myPlayer3;
    }

    /**
     * A take must exist before a track's play button does anything, as
     * nothingPlaysBeforeATrackIsRecorded checks.
     */
    private void record(int track) {
        button(START[track]).performClick();
        button(STOP[track]).performClick();
    }

    /** Answers the browser that "load" started, as the browser on the device would. */
    private Intent load(String path) {
        button(R.id.btngetFollowers).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The load button starts an activity for result; the test replies with RESULT_OK and the
        // path in filePathRet, the extra FileBrowserActivity sets, then idles so the fragment's
        // result handling runs before any assertion.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.spaaps.twipartner.filePathRet", path));
        idle();
        return started.intent;
    }

    @Test
    public void startAndStopRecordEachTrackToItsFile() {
        for (int t = 0; t < 3; t++) {
            button(START[t]).performClick();
            ShadowMediaRecorder recorder = shadowOf(recorder(t));
            assertEquals(storage + FILE[t], recorder.getOutputPath());
            assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
            assertFalse(button(START[t]).isEnabled());
            assertTrue(button(STOP[t]).isEnabled());

            button(STOP[t]).performClick();
            // Only that the recorder left the recording state is checked, not which state it is
            // in.
            assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
            assertTrue(button(START[t]).isEnabled());
            assertFalse(button(STOP[t]).isEnabled());
        }
    }

    @Test
    public void aTapPlaysTheRecordingOnceAndASecondTapStopsIt() {
        for (int t = 0; t < 3; t++) {
            record(t);
            button(TRACK[t]).performClick();
            MediaPlayer player = tapPlayer(t);
            assertEquals(DataSource.toDataSource(storage + FILE[t]), shadowOf(player).getDataSource());
            assertTrue(player.isPlaying());
            assertFalse(player.isLooping());
            assertEquals(R.drawable.stop, topDrawable(button(TRACK[t])));

            // A second tap stops the player without releasing it, so the third tap can play again
            // and, after TRACK_MS, complete on its own.
            button(TRACK[t]).performClick();
            assertEquals(State.STOPPED, shadowOf(player).getState());
            assertEquals(R.drawable.play, topDrawable(button(TRACK[t])));

            button(TRACK[t]).performClick();
            wait(TRACK_MS);
            assertEquals(State.PLAYBACK_COMPLETED, shadowOf(player).getState());
            // Completion must also put the play icon back.
            assertEquals(R.drawable.play, topDrawable(button(TRACK[t])));
        }
    }

    @Test
    public void trackOnePlaysWithTheBackingTrackAndStopsItWhenItEnds() {
        // The beat is loaded first, so the tap on track one starts both players.
        load("/sdcard/beats/boom.mp3");
        record(0);
        button(R.id.btn_capricornio).performClick();
        assertTrue(home.myPlayer1.isPlaying());
        assertTrue(home.myPlayerGlobal.isPlaying());
        wait(TRACK_MS);
        // The beat lasts 10000 ms but is STOPPED after 1000 ms, when track one's take ends.
        assertEquals(State.STOPPED, shadowOf(home.myPlayerGlobal).getState());
    }

    @Test
    public void aLongPressLoopsTheRecordingUntilTheNextLongPress() {
        for (int t = 0; t < 3; t++) {
            record(t);
            // performLongClick returns true only when a long-click listener consumed the press.
            assertTrue(button(TRACK[t]).performLongClick());
            MediaPlayer loop = lastPlayer();
            assertEquals(DataSource.toDataSource(storage + FILE[t]), shadowOf(loop).getDataSource());
            assertTrue(loop.isLooping());
            wait(3 * TRACK_MS);
            assertTrue(loop.isPlaying());
            assertEquals(R.drawable.boton_pressed, topDrawable(button(TRACK[t])));
            // While a track loops its start button is disabled; it is enabled again once the
            // second long press ends the loop.
            assertFalse(button(START[t]).isEnabled());

            assertTrue(button(TRACK[t]).performLongClick());
            assertEquals(State.END, shadowOf(loop).getState());
            assertTrue(button(START[t]).isEnabled());
        }
    }

    @Test
    public void nothingPlaysBeforeATrackIsRecorded() {
        // The player count is taken first so the loop below can prove that neither a tap nor a
        // long press created a player before recording.
        int created = players.size();
        for (int t = 0; t < 3; t++) {
            button(TRACK[t]).performClick();
            assertTrue(button(TRACK[t]).performLongClick());
            // The track's own player stays IDLE, with no data source set.
            assertEquals(State.IDLE, shadowOf(tapPlayer(t)).getState());
            assertEquals(R.drawable.play, topDrawable(button(TRACK[t])));
            assertTrue(button(START[t]).isEnabled());
        }
        assertEquals(created, players.size());

        // Once recorded, the first tap plays.
        for (int t = 0; t < 3; t++) {
            record(t);
            button(TRACK[t]).performClick();
            assertTrue("track " + t, tapPlayer(t).isPlaying());
        }
    }

    @Test
    public void loadOpensTheBrowserAtTheSdCardAndShowsThePickedPath() {
        Intent browser = load("/sdcard/beats/boom.mp3");
        assertEquals(FileBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The browser starts at "/sdcard" with filter "mp3", so it lists folders and files ending
        // in ".mp3" from there.
        assertEquals("/sdcard", browser.getStringExtra("com.spaaps.twipartner.directoryPath"));
        assertEquals("mp3", browser.getStringExtra("com.spaaps.twipartner.filterExtension"));
        assertEquals("/sdcard/beats/boom.mp3",
                ((TextView) home.getView().findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void leavingTheBrowserWithoutAChoiceShowsTheToast() {
        button(R.id.btngetFollowers).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        FileBrowserActivity browser =
                Robolectric.buildActivity(FileBrowserActivity.class, started).setup().get();
        // Back finishes with RESULT_CANCELED and no result intent; that pair is passed to the
        // activity, which must show the no-result toast and leave textView2 empty.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        shadowOf(activity).receiveResult(started, shadowOf(browser).getResultCode(),
                shadowOf(browser).getResultIntent());
        assertEquals("Received NO result from file browser", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) home.getView().findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void playFilePlaysThePickedBeatAndStopsOnTheSecondPress() {
        load("/sdcard/beats/boom.mp3");
        button(R.id.playFile).performClick();
        // The beat player's source is expected under the external storage directory, not at the
        // literal picked string.
        assertEquals(DataSource.toDataSource(storage + "/beats/boom.mp3"),
                shadowOf(home.myPlayerGlobal).getDataSource());
        assertTrue(home.myPlayerGlobal.isPlaying());
        assertEquals(R.drawable.stop, topDrawable(button(R.id.playFile)));

        button(R.id.playFile).performClick();
        // The second press stops the beat player without releasing it, and the icon returns to
        // play.
        assertEquals(State.STOPPED, shadowOf(home.myPlayerGlobal).getState());
        assertEquals(R.drawable.play, topDrawable(button(R.id.playFile)));
    }

    @Test
    public void playAndRecordStartsTheBeatWithTrackOneAndStopsBoth() {
        load("/sdcard/beats/boom.mp3");
        // With nothing recording, play-and-record starts the beat and records on track one's
        // recorder.
        button(R.id.playFileyRecord).performClick();
        assertTrue(home.myPlayerGlobal.isPlaying());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(home.myRecorder).getState());
        assertEquals(R.drawable.stopconcascos, topDrawable(button(R.id.playFileyRecord)));

        button(R.id.playFileyRecord).performClick();
        assertEquals(State.STOPPED, shadowOf(home.myPlayerGlobal).getState());
        assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(home.myRecorder).getState());
        assertEquals(R.drawable.grabarconcascos, topDrawable(button(R.id.playFileyRecord)));

        // The take is track 1's recording.
        button(R.id.btn_capricornio).performClick();
        // The take from play-and-record is the one track one's button plays back.
        assertTrue(home.myPlayer1.isPlaying());

        // A take already running from start goes on under the beat, on the same recorder.
        button(R.id.start).performClick();
        // Keeps the recorder that start began; play-and-record must carry on with it rather than
        // replace it.
        MediaRecorder take = home.myRecorder;
        button(R.id.playFileyRecord).performClick();
        assertSame(take, home.myRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(take).getState());
    }

    @Test
    public void theBarsSetTheBeatsAndTrackOnesVolume() {
        SeekBar beat = (SeekBar) home.getView().findViewById(R.id.volbar);
        SeekBar track = (SeekBar) home.getView().findViewById(R.id.volbar2);
        // Only the beat bar's maximum is asserted; the track bar's values below are read against
        // the same 0 to 50 range.
        assertEquals(50, beat.getMax());

        // The expected volumes fit 1 - ln(50 - p) / ln 50 for progress p: p = 49 gives 1 - 0 = 1
        // and p = 0 gives 1 - 1 = 0; p = 50 is checked on its own and is also 1.
        beat.setProgress(49);
        assertEquals(1f, shadowOf(home.myPlayerGlobal).getLeftVolume(), 1e-6);
        beat.setProgress(50);
        assertEquals(1f, shadowOf(home.myPlayerGlobal).getLeftVolume(), 1e-6);
        beat.setProgress(0);
        assertEquals(0f, shadowOf(home.myPlayerGlobal).getRightVolume(), 1e-6);

        track.setProgress(25);
        // For 25 of 50 the expected gain is 1 - ln 25 / ln 50, about 1 - 3.219 / 3.912 = 0.177.
        float gain = (float) (1 - Math.log(25) / Math.log(50));
        assertEquals(gain, shadowOf(home.myPlayer1).getLeftVolume(), 1e-6);
        // The beat bar was left at 0, and moving the track bar must not change the beat player's
        // left volume.
        assertEquals(0f, shadowOf(home.myPlayerGlobal).getLeftVolume(), 1e-6);
        track.setProgress(50);
        assertEquals(1f, shadowOf(home.myPlayer1).getRightVolume(), 1e-6);
    }

    @Test
    public void leavingTheAppReleasesThePlayersAndALoopStillOn() {
        record(0);
        button(R.id.btn_capricornio).performLongClick();
        MediaPlayer loop = lastPlayer();
        app.destroy();
        // Destroy must release all three track players, the beat player and a loop still running,
        // each reaching END.
        for (MediaPlayer player : new MediaPlayer[] { home.myPlayer1, home.myPlayer2,
                home.myPlayer3, home.myPlayerGlobal, loop }) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }
}
