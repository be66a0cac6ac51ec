/*
 * Drives FileBrowserActivity over a real temporary folder. The test builds a small tree of folders
 * and files, starts the browser with the folder and extension extras, reads the list adapter's
 * items back as names and clicks items by name. It walks from the root into a sub-folder and then
 * picks a file, checking each listing and the result the browser hands back.
 */
package amazon.hip.hop.music.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so listFiles
     * sees only the entries this test creates.
     */
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    /**
     * Returns the adapter's items in adapter order; for the browser these are names, with a
     * trailing slash on folders.
     */
    private static List<Object> shown(FileBrowserActivity browser) {
        ListAdapter adapter = browser.getListAdapter();
        List<Object> names = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        return names;
    }

    private static void choose(FileBrowserActivity browser, String name) {
        // The click goes by position because onListItemClick looks the file up in entries by that
        // same index; a missing name fails here with its own message.
        int position = shown(browser).indexOf(name);
        assertTrue(name + " not listed", position >= 0);
        browser.getListView().performItemClick(null, position, 0);
    }

    @Test
    public void listsFoldersAndFilesWithTheExtensionAndReturnsTheChosenPath() throws Exception {
        File beats = sdcard.newFolder("beats");
        sdcard.newFile("intro.mp3");
        sdcard.newFile("notes.txt");
        // A file named exactly mp3 has no dot before the extension, so the endsWith(".mp3") filter
        // leaves it out, just as it leaves out notes.txt.
        sdcard.newFile("mp3");
        File beat = new File(beats, "boom.mp3");
        assertTrue(beat.createNewFile());
        new File(beats, "cover.jpg").createNewFile();

        Intent open = new Intent()
                .putExtra("com.spaaps.twipartner.directoryPath", sdcard.getRoot().getPath())
                .putExtra("com.spaaps.twipartner.filterExtension", "mp3");
        FileBrowserActivity browser =
                Robolectric.buildActivity(FileBrowserActivity.class, open).setup().get();
        // Compared as sets because listFiles returns entries in no fixed order.
        assertEquals(new HashSet<Object>(Arrays.asList("beats/", "intro.mp3")),
                new HashSet<Object>(shown(browser)));

        choose(browser, "beats/");
        // Inside beats only boom.mp3 passes the filter; cover.jpg is left out.
        assertEquals(Arrays.asList("boom.mp3"), shown(browser));

        choose(browser, "boom.mp3");
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals(beat.getAbsolutePath(),
                shadowOf(browser).getResultIntent().getStringExtra("com.spaaps.twipartner.filePathRet"));
    }
}
