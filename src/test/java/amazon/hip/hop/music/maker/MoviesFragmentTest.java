package amazon.hip.hop.music.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import hip.hop.music.maker.R;

/** The Help tab. */
public class MoviesFragmentTest extends AppTest {

    @Test
    public void helpOpensAndShowsItsInterstitialTwoAndAHalfSecondsLater() {
        wait(3000); // the other pages' interstitials are shown by now
        int shown = ads().size();
        MoviesFragment help = open(2);
        assertTrue(help.isVisible());
        assertNotNull(help.getView().findViewById(R.id.btn_sagitario));
        assertEquals("interstitial loadAd ca-app-pub-0000000000000000/0000000000", ads().get(shown));
        wait(2400); // opening the page took part of the 2.5 s already
        assertEquals(shown + 1, ads().size());
        wait(100);
        assertEquals("interstitial show ca-app-pub-0000000000000000/0000000000", ads().get(shown + 1));
    }
}
