package amazon.hip.hop.music.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {

    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    private static Set<Object> shown(FileBrowserActivity browser) {
        ListAdapter adapter = browser.getListAdapter();
        Set<Object> names = new HashSet<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        return names;
    }

    private static int position(FileBrowserActivity browser, String name) {
        ListAdapter adapter = browser.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void listsFoldersAndFilesWithTheExtensionAndReturnsTheChosenPath() throws Exception {
        File beats = sdcard.newFolder("beats");
        sdcard.newFile("intro.mp3");
        sdcard.newFile("notes.txt");
        sdcard.newFile("mp3");
        File beat = new File(beats, "boom.mp3");
        assertTrue(beat.createNewFile());
        new File(beats, "cover.jpg").createNewFile();

        Intent open = new Intent()
                .putExtra("com.spaaps.twipartner.directoryPath", sdcard.getRoot().getPath())
                .putExtra("com.spaaps.twipartner.filterExtension", "mp3");
        FileBrowserActivity browser =
                Robolectric.buildActivity(FileBrowserActivity.class, open).setup().get();
        assertEquals(new HashSet<Object>(Arrays.asList("beats/", "intro.mp3")), shown(browser));

        browser.getListView().performItemClick(null, position(browser, "beats/"), 0);
        assertEquals(new HashSet<Object>(Arrays.asList("boom.mp3")), shown(browser));

        browser.getListView().performItemClick(null, position(browser, "boom.mp3"), 0);
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals(beat.getAbsolutePath(),
                shadowOf(browser).getResultIntent().getStringExtra("com.spaaps.twipartner.filePathRet"));
    }
}
