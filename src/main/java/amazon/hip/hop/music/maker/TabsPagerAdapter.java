/*
 * Maps the three pager positions to fragments, creating a new one whenever getItem is called.
 */
package amazon.hip.hop.music.maker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		switch (index) {
		case 0:

			return new TopRatedFragment();
		case 1:

			return new GamesFragment();
		case 2:

			return new MoviesFragment();
		}

		// Indexes outside 0 to 2 get null; getCount of 3 keeps the pager from requesting them.
		return null;
	}

	@Override
	public int getCount() {
		return 3;
	}

}
