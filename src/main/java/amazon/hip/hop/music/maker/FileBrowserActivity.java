package amazon.hip.hop.music.maker;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the sub-folders of the folder given in the directoryPath extra and its files ending in the
 * filterExtension extra. Choosing a folder opens it; choosing a file finishes with RESULT_OK and
 * its full path in the filePathRet extra. Back finishes with RESULT_CANCELED.
 */
public class FileBrowserActivity extends ListActivity {

	private String filterExtension;
	private File[] entries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filterExtension = getIntent().getStringExtra("com.spaaps.twipartner.filterExtension");
		open(new File(getIntent().getStringExtra("com.spaaps.twipartner.directoryPath")));
	}

	private void open(File dir) {
		ArrayList<File> shown = new ArrayList<File>();
		ArrayList<String> names = new ArrayList<String>();
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory() || f.getName().endsWith("." + filterExtension)) {
					shown.add(f);
					names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
				}
			}
		}
		entries = shown.toArray(new File[shown.size()]);
		setTitle(dir.getAbsolutePath());
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File chosen = entries[position];
		if (chosen.isDirectory()) {
			open(chosen);
		} else {
			Intent result = new Intent();
			result.putExtra("com.spaaps.twipartner.filePathRet", chosen.getAbsolutePath());
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
