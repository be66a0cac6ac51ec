/*
 * Checks the Samples tab, page 1 of the pager, where each of twelve pad buttons plays its own raw
 * sample, once on a tap and in a loop on a long press. PADS and SAMPLES are parallel arrays, so
 * index i pairs a pad with the sample resource its player must be built from. Each check reads the
 * newest MediaPlayer caught by AppTest's create listener and advances the main looper's clock so
 * that playback can run out.
 */
package amazon.hip.hop.music.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import hip.hop.music.maker.R;

/** The Samples tab: twelve pads, in the sample order GamesFragment lists. */
public class GamesFragmentTest extends AppTest {

    /**
     * Pad i must play SAMPLES[i]; reordering either array alone breaks that pairing.
     */
    private static final int[] PADS = { R.id.btn_capricornio, R.id.btn_leo, R.id.btn_cancer,
            R.id.btn_aries, R.id.btn_libra, R.id.btn_piscis, R.id.btn_tauro, R.id.btn_virgo,
            R.id.btn_geminis, R.id.btn_acuario, R.id.btn_escorpio, R.id.btn_sagitario };
    private static final int[] SAMPLES = { R.raw.virtual_dj_001, R.raw.virtual_dj_002,
            R.raw.virtual_dj_003, R.raw.virtual_dj_004, R.raw.virtual_dj_005, R.raw.virtual_dj_006,
            R.raw.virtual_dj_007, R.raw.virtual_dj_008, R.raw.virtual_dj_009, R.raw.virtual_dj_010,
            R.raw.virtual_dj_011, R.raw.virtual_dj_012 };

    private GamesFragment samples;

    @Before
    public void openSamples() {
        samples = open(1);
    }

    private Button pad(int i) {
        return (Button) samples.getView().findViewById(PADS[i]);
    }

    @Test
    public void aTapPlaysThePadsSampleOnce() {
        for (int i = 0; i < PADS.length; i++) {
            pad(i).performClick();
            MediaPlayer player = lastPlayer();
            assertEquals("pad " + i, SAMPLES[i], shadowOf(player).getSourceResId());
            assertTrue(player.isPlaying());
            assertFalse(player.isLooping());
            // Every source reports TRACK_MS as its length, so after this wait a one-shot player
            // has completed, and the test expects it to be released, reaching END.
            wait(TRACK_MS);
            assertEquals(State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void aLongPressLoopsThePadUntilTheNextLongPress() {
        for (int i = 0; i < PADS.length; i++) {
            assertTrue(pad(i).performLongClick());
            MediaPlayer loop = lastPlayer();
            assertEquals("pad " + i, SAMPLES[i], shadowOf(loop).getSourceResId());
            assertTrue(loop.isLooping());
            // Three track lengths prove the loop keeps playing past the end of a single run.
            wait(3 * TRACK_MS);
            assertTrue(loop.isPlaying());
            assertEquals(R.drawable.boton_pressed, topDrawable(pad(i)));

            assertTrue(pad(i).performLongClick());
            assertEquals(State.END, shadowOf(loop).getState());
            assertEquals(R.drawable.boton_default, topDrawable(pad(i)));
        }
        // The next long press starts a new loop on a fresh player.
        MediaPlayer stopped = lastPlayer();
        // Pad 11 was the last loop turned off; a new long press must create another player rather
        // than reuse the released one.
        pad(11).performLongClick();
        assertNotSame(stopped, lastPlayer());
        assertTrue(lastPlayer().isPlaying());

        // A loop still on ends with the app.
        app.destroy();
        // Destroying the activity must release the loop started by the long press above.
        assertEquals(State.END, shadowOf(lastPlayer()).getState());
    }

    @Test
    public void leoTapIsSilentOnlyWhileLeoLoops() {
        // Leo's tap ends at once while Leo's own loop runs, yet another pad still plays; once the
        // second long press stops the loop, Leo's tap plays again.
        pad(1).performLongClick();
        pad(1).performClick();
        assertEquals(State.END, shadowOf(lastPlayer()).getState());
        pad(0).performClick();
        assertTrue(lastPlayer().isPlaying());

        pad(1).performLongClick();
        pad(1).performClick();
        assertTrue(lastPlayer().isPlaying());
    }
}
