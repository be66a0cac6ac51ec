/*
 * Turns twelve buttons named after zodiac signs into a sample pad. Each button is bound to one raw
 * clip, virtual_dj_001 to virtual_dj_012. A short tap plays that clip once, and a long press
 * switches a looping copy of the same clip on or off. Taps share the single field mp, but each
 * tapped player releases itself when it finishes. Each loop has its own player field and boolean
 * flag, which change together with the button's top drawable. onActivityCreated wires all
 * listeners once the view exists and starts a banner and an interstitial ad, and onDestroy
 * releases the loops.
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import hip.hop.music.maker.R;

/**
 * Every player, flag and ad object is an instance field, so each fragment instance keeps its own
 * pad state, built up only once onActivityCreated has run.
 */
public class GamesFragment extends Fragment {

    /**
     * mp always points at the newest one-shot player from any button. Older one-shots keep playing
     * and are released by their own completion listener, not through this field. mparies holds the
     * aries loop.
     */
    MediaPlayer mp, mparies;
    /**
     * Each loop field is null until the first long press on its button. After the loop is switched
     * off it still refers to the released player until the next switch-on replaces it.
     */
    MediaPlayer mptauro, mpgeminis;
    MediaPlayer mpcancer, mpleo;
    MediaPlayer mpvirgo, mplibra;
    MediaPlayer mpescorpio, mpsagitario;
    MediaPlayer mpcapricornio, mpacuario;
    MediaPlayer mppiscis;

    /**
     * Each flag is true from the long press that starts its loop until the long press that stops
     * it. The long-press handler reads it to choose between building and tearing down the player.
     * All flags start false, so the first long press on any button creates a loop.
     */
    boolean btn_ariespressed = false;
    boolean btn_tauropressed = false;
    boolean btn_geminispressed = false;
    boolean btn_cancerpressed = false;
    boolean btn_leopressed = false;
    boolean btn_virgopressed = false;
    boolean btn_librapressed = false;
    boolean btn_escorpiopressed = false;
    boolean btn_sagitariopressed = false;
    boolean btn_capricorniopressed = false;
    boolean btn_acuariopressed = false;
    boolean btn_piscispressed = false;

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_games, container, false);
        super.onCreate(savedInstanceState);
        // The returned view is the one getView() hands back in onActivityCreated, where every
        // button lookup depends on it.
        return rootView;
    }

    /*
    * Google ADS
    */

    private AdView mAdView;
    /**
     * Created and loaded at the start of onActivityCreated, then shown by the runnable posted at
     * the end of that method.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Definir las ownerhips de todos los botones.
     * programar la logica para que cada boton funcione según su forma de uso.
     * */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView has returned the inflated layout, so getView() below is
        // non-null and the ids in fragment_games can be resolved.
        super.onActivityCreated(savedInstanceState);

        /*
        * ADSMOB
        * */

        // GOOGLE ADS
        mInterstitialAd = new InterstitialAd(getActivity());
        // The ad unit id has to be set before loadAd is called on the interstitial.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts here, and show() is only posted 2500 ms later at the end of this method,
        // so the request runs in the meantime.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Each lookup needs the id to exist in fragment_games. A null result would make the
        // listener registration below throw NullPointerException.
        Button btn_capricornio = (Button) getView().findViewById(R.id.btn_capricornio);
        Button btn_leo = (Button) getView().findViewById(R.id.btn_leo);
        Button btn_cancer = (Button) getView().findViewById(R.id.btn_cancer);
        Button btn_aries = (Button) getView().findViewById(R.id.btn_aries);
        Button btn_libra = (Button) getView().findViewById(R.id.btn_libra);
        Button btn_piscis = (Button) getView().findViewById(R.id.btn_piscis);
        Button btn_tauro = (Button) getView().findViewById(R.id.btn_tauro);
        Button btn_virgo = (Button) getView().findViewById(R.id.btn_virgo);
        Button btn_geminis = (Button) getView().findViewById(R.id.btn_geminis);
        Button btn_acuario = (Button) getView().findViewById(R.id.btn_acuario);
        Button btn_escorpio = (Button) getView().findViewById(R.id.btn_escorpio);
        Button btn_sagitario = (Button) getView().findViewById(R.id.btn_sagitario);

        // Long press toggles a looping sample; a short press plays it once.
        btn_capricornio.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A new player is created on every switch-on because a stopped MediaPlayer cannot
                // start again without being prepared. The previous one was released when it was
                // switched off.
                if (!btn_capricorniopressed){
                    // Capricornio uses clip virtual_dj_001 for both its loop and its tap. If
                    // create cannot prepare the clip it returns null, and setLooping would then
                    // throw.
                    mpcapricornio = MediaPlayer.create(getActivity(), R.raw.virtual_dj_001);
                    mpcapricornio.setLooping(true);

                    // The button is found again by id. It is the same view that the handler
                    // receives as v.
                    Button btn = (Button) getView().findViewById(R.id.btn_capricornio);
                    // The second argument is the top drawable. boton_pressed here and
                    // boton_default in the else branch make the icon follow the flag.
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_capricorniopressed = true;
                    // While looping is on, playback does not complete, so this listener is not
                    // reached during the loop. It releases the player through the field rather
                    // than through its parameter.
                    mpcapricornio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mpcapricornio.release();
                        }
                    });
                    mpcapricornio.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_capricornio);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_capricorniopressed = false;
                    // The stopped player is released; the next switch-on creates a new one.
                    mpcapricornio.stop();
                    mpcapricornio.release();
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // on release and play a one-shot on top of the new loop.
                return true;
            }
        });

        btn_capricornio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh player from the loop's clip and overwrites mp. A tap
                // during an active loop plays over it.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_001);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The parameter mp shadows the field, so the player that finished releases
                        // itself even if the field has since moved on to a newer tap.
                        mp.release();
                    }
                });
                // Looping is not set, so completion fires after one pass and the listener above
                // runs.
                mp.start();
            }
        });


        btn_leo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_leopressed){
                    // Leo's loop uses virtual_dj_002, the same clip as its tap.
                    mpleo = MediaPlayer.create(getActivity(), R.raw.virtual_dj_002);
                    mpleo.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_leo);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_leopressed = true;
                    mpleo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Here the listener releases the parameter, which is the same player
                            // as mpleo.
                            mp.release();
                        }
                    });
                    mpleo.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_leo);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_leopressed = false;
                    // stop() comes before release() on the loop, as in every other sign's
                    // switch-off branch.
                    mpleo.stop();
                    mpleo.release();
                }
                return true;
            }
        });

        btn_leo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is created before the flag is checked below, so a tap during the leo
                // loop still builds a player from virtual_dj_002.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_002);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                // Unlike every other sign, a tap on leo stays silent while the leo loop is on, so
                // the one-shot never plays over its own loop. Its unplayed player is released.
                if (!btn_leopressed)
                    mp.start();
                else
                    mp.release();
            }
        });

        btn_cancer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_cancerpressed){
                    // Cancer's loop and tap both use virtual_dj_003.
                    mpcancer = MediaPlayer.create(getActivity(), R.raw.virtual_dj_003);
                    mpcancer.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_cancer);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_cancerpressed = true;
                    mpcancer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Released through the field, as for capricornio.
                            mpcancer.release();
                        }
                    });
                    mpcancer.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_cancer);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_cancerpressed = false;
                    mpcancer.stop();
                    mpcancer.release();
                }
                return true;
            }
        });

        btn_cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike leo's tap, this plays regardless of btn_cancerpressed.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_003);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_aries.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Trace for aries: the first long press finds the flag false, creates mparies,
                // sets the icon to pressed, sets the flag true and starts the loop. The second
                // long press finds the flag true, restores the icon, clears the flag, and stops
                // and releases mparies. The third long press creates a new player.
                if (!btn_ariespressed){
                    // Aries uses virtual_dj_004.
                    mparies = MediaPlayer.create(getActivity(), R.raw.virtual_dj_004);
                    mparies.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_aries);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_ariespressed = true;
                    mparies.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mparies.release();
                        }
                    });
                    mparies.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_aries);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_ariespressed = false;
                    mparies.stop();
                    mparies.release();
                }
                return true;
            }
        });

        btn_aries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same clip as the aries loop. The tap is independent of btn_ariespressed.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_004);

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_libra.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_librapressed){
                    // Libra uses virtual_dj_005.
                    mplibra = MediaPlayer.create(getActivity(), R.raw.virtual_dj_005);
                    mplibra.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_libra);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_librapressed = true;
                    mplibra.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mplibra.release();
                        }
                    });
                    mplibra.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_libra);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_librapressed = false;
                    // After this release mplibra still refers to the released player, which is why
                    // onDestroy may release it a second time.
                    mplibra.stop();
                    mplibra.release();
                }
                return true;
            }
        });

        btn_libra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresh one-shot of virtual_dj_005, assigned to the shared field mp.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_005);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_piscis.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_piscispressed){
                    // Piscis uses virtual_dj_006.
                    mppiscis = MediaPlayer.create(getActivity(), R.raw.virtual_dj_006);
                    mppiscis.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_piscis);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_piscispressed = true;
                    mppiscis.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mppiscis.release();
                        }
                    });
                    mppiscis.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_piscis);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_piscispressed = false;
                    mppiscis.stop();
                    mppiscis.release();
                }
                return true;
            }
        });

        btn_piscis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Piscis tap of virtual_dj_006, released on its own completion.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_006);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_tauro.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_tauropressed){
                    // Tauro uses virtual_dj_007.
                    mptauro = MediaPlayer.create(getActivity(), R.raw.virtual_dj_007);
                    mptauro.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_tauro);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_tauropressed = true;
                    mptauro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mptauro.release();
                        }
                    });
                    mptauro.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_tauro);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_tauropressed = false;
                    mptauro.stop();
                    mptauro.release();
                }
                return true;
            }
        });

        btn_tauro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tauro tap of virtual_dj_007.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_007);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_virgo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_virgopressed){
                    // Virgo uses virtual_dj_008.
                    mpvirgo = MediaPlayer.create(getActivity(), R.raw.virtual_dj_008);
                    mpvirgo.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_virgo);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_virgopressed = true;
                    mpvirgo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mpvirgo.release();
                        }
                    });
                    mpvirgo.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_virgo);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_virgopressed = false;
                    mpvirgo.stop();
                    mpvirgo.release();
                }
                return true;
            }
        });

        btn_virgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Virgo tap of virtual_dj_008.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_008);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_geminis.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_geminispressed){
                    // Geminis uses virtual_dj_009.
                    mpgeminis = MediaPlayer.create(getActivity(), R.raw.virtual_dj_009);
                    mpgeminis.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_geminis);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_geminispressed = true;
                    mpgeminis.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mpgeminis.release();
                        }
                    });
                    mpgeminis.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_geminis);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_geminispressed = false;
                    mpgeminis.stop();
                    mpgeminis.release();
                }
                return true;
            }
        });

        btn_geminis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Geminis tap of virtual_dj_009.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_009);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_acuario.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_acuariopressed){
                    // Acuario uses virtual_dj_010.
                    mpacuario = MediaPlayer.create(getActivity(), R.raw.virtual_dj_010);
                    mpacuario.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_acuario);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_acuariopressed = true;
                    mpacuario.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mpacuario.release();
                        }
                    });
                    mpacuario.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_acuario);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_acuariopressed = false;
                    mpacuario.stop();
                    mpacuario.release();
                }
                return true;
            }
        });

        btn_acuario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acuario tap of virtual_dj_010.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_010);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_escorpio.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_escorpiopressed){
                    // Escorpio uses virtual_dj_011.
                    mpescorpio = MediaPlayer.create(getActivity(), R.raw.virtual_dj_011);
                    mpescorpio.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_escorpio);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_escorpiopressed = true;
                    mpescorpio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mpescorpio.release();
                        }
                    });
                    mpescorpio.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_escorpio);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_escorpiopressed = false;
                    mpescorpio.stop();
                    mpescorpio.release();
                }
                return true;
            }
        });

        btn_escorpio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Escorpio tap of virtual_dj_011.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_011);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        btn_sagitario.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!btn_sagitariopressed){
                    // Sagitario uses virtual_dj_012, the last of the twelve clips.
                    mpsagitario = MediaPlayer.create(getActivity(), R.raw.virtual_dj_012);
                    mpsagitario.setLooping(true);

                    Button btn = (Button) getView().findViewById(R.id.btn_sagitario);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_pressed), null, null );

                    btn_sagitariopressed = true;
                    mpsagitario.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mpsagitario.release();
                        }
                    });
                    mpsagitario.start();
                } else {


                    Button btn = (Button) getView().findViewById(R.id.btn_sagitario);
                    btn.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.drawable.boton_default), null, null );

                    btn_sagitariopressed = false;
                    mpsagitario.stop();
                    mpsagitario.release();
                }
                return true;
            }
        });

        btn_sagitario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sagitario tap of virtual_dj_012.
                mp = MediaPlayer.create(getActivity(), R.raw.virtual_dj_012);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        });

        //Google ADS
        mAdView = (AdView)getView().findViewById(R.id.adView);
        // The banner gets its own AdRequest, separate from the one the interstitial loaded at the
        // top of the method.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The Handler is created on the thread running onActivityCreated, the main thread, so the
        // posted runnable also runs on the main thread.
        Handler handler = new Handler();
        // The 2500 ms delay separates the loadAd call at the top of the method from the show call.
        handler.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      // Shows the interstitial whose load was started at the
                                      // beginning of onActivityCreated.
                                      mInterstitialAd.show();
                                  }
                              }, 2500);

    }

    /**
     * Loops still on hold their players, so they are released with the fragment. Players of loops
     * switched off were released then, and a second release does nothing.
     */
    @Override
    public void onDestroy() {
        // Only the twelve loop fields are listed. mp is left out because each one-shot releases
        // itself on completion. Null entries are loops never switched on.
        for (MediaPlayer loop : new MediaPlayer[] { mparies, mptauro, mpgeminis, mpcancer, mpleo,
                mpvirgo, mplibra, mpescorpio, mpsagitario, mpcapricornio, mpacuario, mppiscis })
            if (loop != null)
                loop.release();
        // The players are released before the superclass finishes destroying the fragment.
        super.onDestroy();
    }
}
