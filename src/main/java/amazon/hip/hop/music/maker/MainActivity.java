/*
 * Sets up the main screen as a three-page swipeable pager driven by action-bar tabs, and shows a
 * per-tab tip dialog that can lead to a delayed interstitial ad. onCreate loads the ad, attaches
 * TabsPagerAdapter to the pager, adds one tab per title and makes pager swipes select the matching
 * tab. Tab selection in turn moves the pager, so each side keeps the other in step. onTabSelected
 * reads the "apprater" preferences to decide whether to show the tip, and the tip's buttons either
 * schedule the ad or store a count that hides later tips.
 */
package amazon.hip.hop.music.maker;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import hip.hop.music.maker.R;

public class MainActivity extends FragmentActivity implements
		ActionBar.TabListener {
	Dialog dialog;
	/**
	 * Loaded once in onCreate and shown only from the tip dialog's positive button, 2.5 seconds
	 * after that button is pressed.
	 */
	private InterstitialAd mInterstitialAd;

	private ViewPager viewPager;
	private TabsPagerAdapter mAdapter;
	private ActionBar actionBar;
	// Tab titles
	private String[] tabs = { "Home", "Samples", "Help" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// InterstitialAd - Send a request to load an ad at the onCreate method
		mInterstitialAd = new InterstitialAd(MainActivity.this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// Requested before setContentView, since window features must be requested before content
		// is added; getActionBar below needs the action bar to exist.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		setContentView(R.layout.activity_main);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setBackgroundColor(Color.BLACK);

		actionBar = getActionBar();

		ColorDrawable colorDrawable = new ColorDrawable(Color.GRAY);
		actionBar.setStackedBackgroundDrawable(colorDrawable);
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(mAdapter);

		actionBar.setHomeButtonEnabled(false);
		// Tab navigation mode must be set for the tabs added below to appear.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		final SharedPreferences prefsinitiallaunch = MainActivity.this.getSharedPreferences(
				"initiallaunch", MODE_PRIVATE);

		SharedPreferences.Editor editor = prefsinitiallaunch.edit();
		editor.putBoolean("firstcount", true);
		editor.commit();

		// Adding Tabs
		for (String tab_name : tabs) {
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}

		/**
		 * on swiping the viewpager make respective tab selected
		 * */
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// on changing the page
						// make respected tab selected
						actionBar.setSelectedNavigationItem(position);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			android.app.FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

		// Moves the pager to the chosen tab's page; positions line up because the tabs were added
		// in adapter order.
		viewPager.setCurrentItem(tab.getPosition());
		String homescreen = "The Home screen has 3 recorders and an option to load mp3 music file from the SD card."
				+ System.getProperty("line.separator")
				+ "You can enable them all at once as per your requirement."
				+ System.getProperty("line.separator")
				+ "Long clicking the play buttons will toggle the loop mode."
				+ System.getProperty("line.separator")
				+ "This dialog will go away after you have used the app 3 times.";

		String samples_screen = "The samples screen contains a collection of 12 music beats which you can use for creating your music."
				+ System.getProperty("line.separator")
				+ " Long clicking the discs icon will toggle the loop mode."
				+ System.getProperty("line.separator") + "This dialog will go away after you have used the app 3 times.";
		
		String help_screen = "Anytime you need assistance, the Help screen shows you the instructions to use the app"
				+ System.getProperty("line.separator") + "This dialog will go away after you have used the app 3 times.";

		final SharedPreferences prefsinitiallaunch = this.getSharedPreferences(
				"initiallaunch", MODE_PRIVATE);

		Boolean firstcount = prefsinitiallaunch.getBoolean("firstcount", false);

		SharedPreferences prefsapprater = getSharedPreferences("apprater", MODE_PRIVATE);

		// Stored count plus one, and 1 when nothing is stored, so the tip shows only while the
		// stored value is 0 or 1. For example, stored 0 gives 1 < 3 and the tip shows, while a
		// stored 5 gives 6 and no tip.
		long launch_count = prefsapprater.getLong("launch_count", 0) + 1;
		System.out.println("launch_count " + launch_count);

		if (launch_count < 3) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setTitle("Tip");

			// set dialog message

			if (tab.getPosition() == 0)

				alertDialogBuilder.setMessage(homescreen);
			else if (tab.getPosition() == 1)
				
				alertDialogBuilder.setMessage(samples_screen);
			else if (tab.getPosition() == 2)
				
				alertDialogBuilder.setMessage(help_screen);

			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Got it!",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									dialog.cancel();
									
									Handler handler = new Handler();
									// The ad shows 2.5 seconds after the tip is dismissed and uses
									// the interstitial loaded in onCreate.
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											mInterstitialAd.show();
										}

									}, 2500);
									
									
								}

							})
					.setNegativeButton("Don't need help",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									SharedPreferences prefs = MainActivity.this
											.getSharedPreferences("apprater", MODE_PRIVATE);
									SharedPreferences.Editor editor = prefs
											.edit();
									// Storing 5 makes the next computed launch_count 6, which
									// fails the launch_count < 3 check and hides every later tip.
									editor.putLong("launch_count", 5);
									editor.commit();
									dialog.cancel();

								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}

		// Cleared after each tab selection, having been set true in onCreate.
		SharedPreferences.Editor editor = prefsinitiallaunch.edit();
		editor.putBoolean("firstcount", false);
		editor.commit();
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
