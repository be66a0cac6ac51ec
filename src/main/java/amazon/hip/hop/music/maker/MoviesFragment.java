/*
 * Supplies the layout for the pager's third page and, once its activity exists, loads its own
 * interstitial ad and shows it 2.5 seconds later. The work is split across two lifecycle
 * callbacks: onCreateView only inflates fragment_movies, and onActivityCreated runs afterwards, so
 * getView() already holds that layout when the buttons are looked up and the ad is scheduled.
 */
package amazon.hip.hop.music.maker;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import hip.hop.music.maker.R;

public class MoviesFragment extends Fragment {
	MediaPlayer mp;
	MediaPlayer mpleo;
	MediaPlayer mpcapricornio;
	MediaPlayer mpcancer;
	MediaPlayer mparies;
	MediaPlayer mplibra;
	MediaPlayer mppiscis;
	MediaPlayer mptauro;
	MediaPlayer mpvirgo;
	MediaPlayer mpgeminis;
	MediaPlayer mpacuario;
	MediaPlayer mpescorpio;
	MediaPlayer mpsagitario;
	private InterstitialAd mInterstitialAd;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_movies, container,
				false);

		return rootView;
	}

	boolean btn_acuariopressed = false;
	boolean btn_ariespressed = false;
	boolean btn_cancerpressed = false;
	boolean btn_capricorniopressed = false;
	boolean btn_escorpiopressed = false;
	boolean btn_geminispressed = false;
	boolean btn_leopressed = false;
	boolean btn_librapressed = false;
	boolean btn_piscispressed = false;
	boolean btn_sagitariopressed = false;
	boolean btn_tauropressed = false;
	boolean btn_virgopressed = false;

	/**
	 * Runs after onCreateView, so getView() returns the inflated layout; the findViewById lookups
	 * below depend on that order.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// InterstitialAd - Send a request to load an ad
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// Each lookup casts to Button, so these ids must name Button views in fragment_movies.
		Button btn_capricornio = (Button) getView().findViewById(
				R.id.btn_capricornio);
		Button btn_leo = (Button) getView().findViewById(R.id.btn_leo);
		Button btn_cancer = (Button) getView().findViewById(R.id.btn_cancer);
		Button btn_aries = (Button) getView().findViewById(R.id.btn_aries);
		Button btn_libra = (Button) getView().findViewById(R.id.btn_libra);
		Button btn_piscis = (Button) getView().findViewById(R.id.btn_piscis);
		Button btn_tauro = (Button) getView().findViewById(R.id.btn_tauro);
		Button btn_virgo = (Button) getView().findViewById(R.id.btn_virgo);
		Button btn_geminis = (Button) getView().findViewById(R.id.btn_geminis);
		Button btn_acuario = (Button) getView().findViewById(R.id.btn_acuario);
		Button btn_escorpio = (Button) getView()
				.findViewById(R.id.btn_escorpio);
		Button btn_sagitario = (Button) getView().findViewById(
				R.id.btn_sagitario);
		// Created on the main thread, so the Runnable also runs on the main thread, where show()
		// is called.
		final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	mInterstitialAd.show();
            }
        }, 2500);
	}
}
