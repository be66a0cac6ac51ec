/*
 * Records up to three microphone takes to fixed files on external storage and plays them back
 * once, on an endless loop, or over a backing track that the user picks in a file browser. All
 * wiring happens in onActivityCreated, where taps and long presses on the view's buttons drive
 * shared MediaRecorder and MediaPlayer fields. Boolean fields track which take is recording, which
 * take exists and which toggle is in its start state. The picked backing-track path goes from
 * onActivityResult into textView2, and start4 reads it back from there to play it on
 * myPlayerGlobal. onDestroy releases the players, and a banner and an interstitial ad are loaded
 * during setup.
 */
package amazon.hip.hop.music.maker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import hip.hop.music.maker.R;

import java.io.IOException;

public  class TopRatedFragment extends Fragment {
	
	private final int REQUEST_CODE_PICK_DIR = 1;
	/**
	 * Request code sent with the file-browser intent and matched again in onActivityResult.
	 */
	private final int REQUEST_CODE_PICK_FILE = 2;
	
	private Button startBtn;
	private Button stopBtn;
	private Button playFile;
	private Button playFileyRecord;
	private Button startBtn2;
	private Button stopBtn2;
	private Button startBtn3;
	private Button stopBtn3;
	private Button btngetFollowers;
	TextView textView2; 
	TextView textView2444;
	
	/**
	 * Each recorder is built new by start, start2 or start3 and released by the matching stop
	 * method, so it stays null until the first take on its track.
	 */
	public MediaRecorder myRecorder;
    public MediaRecorder myRecorder2;
    public MediaRecorder myRecorder3;
    
    private InterstitialAd mInterstitialAd ;
    
	/**
	 * These stay null until the matching start method sets them; the playback handlers read them
	 * only after the track's existegrabacion flag is true.
	 */
	private String outputFile = null;
	private String outputFile2 = null;
	private String outputFile3 = null;
	/**
	 * Full path of the backing track, rebuilt from textView2 by start4 on every call.
	 */
	private String outputFile4 = null;
	
	/**
	 * Toggle states where true means the button's next tap starts playback and false means it
	 * stops it: nopulsadoplay goes with track 1's tap playback, nopulsadoplay2 and nopulsadoplay3
	 * with tracks 2 and 3, nopulsadoplay4 with playFile and nopulsadoplay5 with playFileyRecord.
	 */
	public boolean nopulsadoplay;
	public boolean nopulsadoplay1;
	public boolean nopulsadoplay2;
	public boolean nopulsadoplay3;
	public boolean nopulsadoplay5;
	
    /**
     * mpcapricornio, mpleo and mpcancer are created fresh by each long press that turns a loop on
     * for track 1, 2 or 3, and released when that loop is turned off.
     */
    MediaPlayer mppiscis;
    MediaPlayer mptauro;
    MediaPlayer mpgeminis;
    MediaPlayer mpcancer;
    MediaPlayer mpleo;
    MediaPlayer mpvirgo;
    MediaPlayer mplibra;
    MediaPlayer mpescorpio;
    MediaPlayer mpsagitario;
    MediaPlayer mpcapricornio;
    MediaPlayer mpacuario;
    MediaPlayer mparies;
    MediaPlayer mp;
    
    /**
     * Tap playback players for tracks 1 to 3 plus the backing-track player; each is created once
     * with the fragment, rewound with reset before every new data source and released in
     * onDestroy.
     */
    public MediaPlayer myPlayer1 = new MediaPlayer();
    public MediaPlayer myPlayer2 = new MediaPlayer();
    public MediaPlayer myPlayer3 = new MediaPlayer();
    public MediaPlayer myPlayerGlobal = new MediaPlayer();
    
    private MediaPlayer myPlayer;
    /**
     * btn_capricorniopressed, btn_leopressed and btn_cancerpressed are true while the long-press
     * loop of track 1, 2 or 3 is playing.
     */
    boolean btn_capricorniopressed = false;
    boolean btn_leopressed = false;
    boolean btn_cancerpressed = false;
    boolean btn_librapressed = false;
    boolean btn_piscispressed = false;
    boolean btn_tauropressed = false;
    boolean btn_virgopressed = false;
    boolean btn_geminispressed = false;
    boolean btn_sagitariopressed = false;
    boolean btn_acuariopressed = false;
    boolean btn_ariespressed = false;
    boolean btn_escorpiopressed = false;
    /**
     * True from a start method until the matching stop method; while true, that track's tap and
     * long-press playback do nothing.
     */
    public boolean estagrabandomediarecorder = false;
    public boolean estagrabandomediarecorder2 = false;
    public boolean estagrabandomediarecorder3 = false;
    /**
     * Set by the stop handlers, so until a take has been ended on a track its playback handlers
     * ignore taps and long presses.
     */
    public boolean existegrabacion1 = false;
    public boolean existegrabacion2 = false;
    public boolean existegrabacion3 = false;
    
	public boolean nopulsadoplay4 = true;
	public boolean nopulsadoplay6 = false;
	
	private AdView mAdView;
	 private final String unitid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
    /**
     * Static holder for the live instance, filled in onCreate and cleared in onDestroy, so it is
     * null before creation and after destruction.
     */
    public static final class Config
    {
        static TopRatedFragment fragment = null;
    }
    
  
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    
    	mInterstitialAd = new InterstitialAd(getActivity());

		  // Defining the interstitial ad unit id.
		  mInterstitialAd.setAdUnitId("ca-app-pub-YYYYYYYYYYYYYYYY/YYYYYYYY");
		  
		  // Loading starts here, 2.5 s before the delayed show at the end of this method.
		  mInterstitialAd.loadAd(new AdRequest.Builder().build());
        
    	LinearLayout root = (LinearLayout) getView().findViewById(R.id.rootViewGroup);
    	
    	
        
    	 btngetFollowers = (Button)getView().findViewById(R.id.btngetFollowers);
         btngetFollowers.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  String act = "com.spaaps.twipartner.SELECT_FILE_ACTION";		
                  // The explicit class fixes the target activity and the action string travels
                  // along with it. The extras ask for a start directory of /sdcard and an mp3
                  // filter, and the answer comes back to onActivityResult under
                  // REQUEST_CODE_PICK_FILE.
                  Intent fileChooserIntent = new Intent(act,null, getActivity(), FileBrowserActivity.class);
                  Bundle extras = new Bundle();
                  extras.putString("com.spaaps.twipartner.directoryPath", "/sdcard");
                  extras.putString("com.spaaps.twipartner.filterExtension", "mp3");
                  fileChooserIntent.putExtras(extras);
                  startActivityForResult(fileChooserIntent, REQUEST_CODE_PICK_FILE); 
                  }	
          });
        
        final Button capricornioButton = (Button) getView().findViewById(R.id.btn_capricornio);
   		final Button leoButton = (Button) getView().findViewById(R.id.btn_leo);
   		final Button cancerButton = (Button) getView().findViewById(R.id.btn_cancer);
   		final Button ariesButton = (Button) getView().findViewById(R.id.btn_aries);
   		final Button libraButton = (Button) getView().findViewById(R.id.btn_libra);
   		final Button piscisButton = (Button) getView().findViewById(R.id.btn_piscis);
   		final Button tauroButton = (Button) getView().findViewById(R.id.btn_tauro);
   		final Button virgoButton = (Button) getView().findViewById(R.id.btn_virgo);
   		final Button geminisButton = (Button) getView().findViewById(R.id.btn_geminis);
   		
   		
   		
   		
   		// When the backing track ends by itself, playFile's toggle and track 1's tap toggle go
   		// back to their start state and playFile shows the play icon, so the next tap starts
   		// rather than stops; nopulsadoplay5 is left unchanged.
   		myPlayerGlobal.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

   			@Override
   			public void onCompletion(MediaPlayer mp) {
   				nopulsadoplay = true;
   				nopulsadoplay4 = true;
   				playFile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);
   				Log.d("ENTRO AL COMPLETIONLISTENER: ", "");
   			
   			}
   			   		
   		});    	
   		
   		// A track 1 tap starts the take and the backing track together, so when the take ends its
   		// toggle and icon reset and the backing track is stopped too.
   		myPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

   			@Override
   			public void onCompletion(MediaPlayer mp) {
   				nopulsadoplay = true;
   				capricornioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);
   				Log.d("ENTRO AL COMPLETIONLISTENER: ", "");
   				myPlayerGlobal.stop();
   			}
   			
   		});
   		
   		
   		// Track 2's tap playback runs alone, so only its own toggle and icon are reset here.
   		myPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

   			@Override
   			public void onCompletion(MediaPlayer mp) {
   				nopulsadoplay2 = true;
   				leoButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);
   				Log.d("ENTRO AL COMPLETIONLISTENER: ", "");
   			
   			}
   			
   		});
   		
   		
   		myPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

   			@Override
   			public void onCompletion(MediaPlayer mp) {
   				nopulsadoplay3 = true;
   				cancerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);
   				Log.d("ENTRO AL COMPLETIONLISTENER: ", "");
   			
   			}
   			
   		});   		
   		
   		// The music stream's current index is read only to seed the bars; the bars never change
   		// the stream volume, because they call setVolume on single players.
   		final AudioManager mgr = (AudioManager)(getActivity()).getSystemService(Context.AUDIO_SERVICE);
   		int maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
   		int curVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
   		Log.d( "MAX", "maxVolume: " + maxVolume);
        final SeekBar volumeBar = (SeekBar)getView().findViewById(R.id.volbar);
        SeekBar volumeBar2 = (SeekBar)getView().findViewById(R.id.volbar2);
        // Both bars run 0..50. The listeners map progress p to a gain of
        // 1 - ln(max(50 - p, 1))/ln(50), so 49 and 50 both give full gain.
        volumeBar.setMax(50);
        volumeBar2.setMax(50);
        nopulsadoplay = true;
        nopulsadoplay1 = true;
        nopulsadoplay2 = true;
        nopulsadoplay3 = true;
        nopulsadoplay4 = true;
        nopulsadoplay5 = true;
        nopulsadoplay6 = true;
        // setProgress runs before the listeners are attached, so it moves the thumbs without
        // calling onProgressChanged and the players keep their default gain until a bar is
        // dragged. An index above 50 would be clamped to the bar's max.
        volumeBar.setProgress(curVolume);  
        volumeBar2.setProgress(curVolume);
        volumeBar.setOnSeekBarChangeListener
        (new SeekBar.OnSeekBarChangeListener(){
        
        	@Override
        	public void onProgressChanged(SeekBar arg0, int arg1,boolean arg2)
        	{
        		// logarithmic volume curve over the 0..50 bar range
        		float vol = (float) (Math.log( Math.max(50 - arg1, 1) ) / Math.log(50));
        		// Both channels of the backing track get the same gain; for p = 40, vol = ln 10 /
        		// ln 50 ≈ 0.589 and the gain is about 0.41, while p = 0 gives vol = 1 and so
        		// silence.
        		myPlayerGlobal.setVolume(1 - vol, 1 - vol);
        		Log.d( "BARRA VOL 1", "arg1: " + vol);
        	}
        	
        	@Override
        	public void onStartTrackingTouch(SeekBar seekBar) {
        		
        	}
        	
        	@Override
        	public void onStopTrackingTouch(SeekBar seekBar) {
        		
        	}
        });
        
        volumeBar2.setOnSeekBarChangeListener
        (new SeekBar.OnSeekBarChangeListener(){
        
        	@Override
        	public void onProgressChanged(SeekBar arg0, int arg1,boolean arg2)
        	{
        		// logarithmic volume curve over the 0..50 bar range
        		float vol = (float) (Math.log( Math.max(50 - arg1, 1) ) / Math.log(50));
        		// Only track 1's tap player follows this bar; tracks 2 and 3 and the loop players
        		// keep their own gain.
        		myPlayer1.setVolume(1 - vol, 1 - vol);
        		Log.d( "BARRA VOL 2", "arg1: " + vol);
        	} 
        	
        	@Override
        	public void onStartTrackingTouch(SeekBar seekBar) {
        		
        	}
        	
        	@Override
        	public void onStopTrackingTouch(SeekBar seekBar) {
        		
        	}
        });
        
        startBtn= (Button) getView().findViewById(R.id.start);
        stopBtn= (Button) getView().findViewById(R.id.stop);
        startBtn2= (Button) getView().findViewById(R.id.start2);
        stopBtn2= (Button) getView().findViewById(R.id.stop2);
        startBtn3= (Button) getView().findViewById(R.id.start3);
        stopBtn3= (Button) getView().findViewById(R.id.stop3);
        playFile = (Button) getView().findViewById(R.id.playFile);
        playFileyRecord = (Button) getView().findViewById(R.id.playFileyRecord);
                
        playFile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);
        
        // On a fresh instance every flag is false, so the start buttons come up enabled and the
        // stop buttons disabled; these checks matter when the same instance builds its view again
        // and its fields still hold earlier state.
        if(estagrabandomediarecorder == true){
            startBtn.setEnabled(false);
            stopBtn.setEnabled(true);
        }else{
        	
        	 startBtn.setEnabled(true);
        	 stopBtn.setEnabled(false);
        }
        
        // Shows the pressed image on a track whose loop is still playing from before the view was
        // rebuilt.
        if(btn_capricorniopressed == true){
  	      capricornioButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.boton_pressed),null,null);
        }
        
        if(estagrabandomediarecorder2 == true){
            startBtn2.setEnabled(false);
            stopBtn2.setEnabled(true);
        }else{
        	
        	 startBtn2.setEnabled(true);
        	 stopBtn2.setEnabled(false);
        }
        
        if(btn_leopressed == true){
    	      leoButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.boton_pressed),null,null);
          }
        
        if(estagrabandomediarecorder3 == true){
            startBtn3.setEnabled(false);
            stopBtn3.setEnabled(true);
        }else{
        	
        	 startBtn3.setEnabled(true);
        	 stopBtn3.setEnabled(false);
        }

        if(btn_cancerpressed == true){
    	      cancerButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.boton_pressed),null,null);
          }
        
        
 
        
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	start(v);
      	      
            } 
        });
        
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            	stop(v);
            	
            	// existegrabacion1 is set only after stop, so track 1's playback handlers start
            	// working once a take has been ended.
            	existegrabacion1 = true;
            } 
        });
        
        startBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
              	start2(v); 
            } 
        });
        
        stopBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                stop2(v);
                
                existegrabacion2 = true;
            } 
        });
        
        
        startBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            	start3(v);
            } 
        });
        
        
        // Toggles the backing track alone. While track 1 is recording, stop4 leaves the track
        // running, so then only the icon and flag change.
        playFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(nopulsadoplay4)
            	{
            		
            	  	nopulsadoplay4 = false;
            	 	playFile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.stop, 0, 0);
            	 	start4(v);
            	} 
            	else{
          			  nopulsadoplay4 = true;
          			  playFile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);
          			  stop4(v);
          			}
            	
            	
            } 
        });
        
        
        // Starts the backing track and recording track 1 together, so the take lines up with the
        // beat. start4 runs before start so playback is already going when the microphone opens.
        // A take already running from startBtn goes on under the beat.
        playFileyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        		  if(nopulsadoplay5)
        		{
        			  nopulsadoplay5 = false;
        			  start4(v);
        			  if(!estagrabandomediarecorder)
        				  start(v);
        			  playFileyRecord.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.stopconcascos, 0, 0);
        		}
        		else{
        			  nopulsadoplay5 = true;
        			  // stop4 runs while estagrabandomediarecorder is still true, so it leaves the
        			  // beat playing; stop then ends the take and clears the flag.
        			  stop4(v);
      				  playFileyRecord.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.grabarconcascos, 0, 0);
      				  stop(v);
      				  existegrabacion1 = true;
      			  
      			     // This explicit stop is what ends the beat, since stop4 above skipped it.
      			     myPlayerGlobal.stop();
        		}
            } 
        });
        
        stopBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            	stop3(v);
            	
            	existegrabacion3 = true;
            } 
        });
        
        
        // Long press toggles an endless loop of take 1 on a fresh mpcapricornio, apart from the
        // tap player. While the loop plays startBtn is disabled, so take 1's file is not recorded
        // over under it; turning the loop off stops and releases the player and enables startBtn
        // again. Returning true consumes the press, so the click listener does not also fire.
        capricornioButton.setOnLongClickListener(new View.OnLongClickListener() {
  		  public boolean onLongClick(View v) {

  			  // Acts only with no take recording on track 1 and a finished take present; otherwise
  			  // the press is consumed and nothing happens.
  			  if(estagrabandomediarecorder != true&&existegrabacion1 == true){
  						 
  						  if(btn_capricorniopressed == true){
  							  Button capricornioButton = (Button) getView().findViewById(R.id.btn_capricornio);
  					    		 capricornioButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.play),null,null);
  					    		 btn_capricorniopressed = false;
  					    			 startBtn.setEnabled(true);
  							  	// Errors from stop or release are printed and swallowed, so the
  							  	// icon, flag and startBtn still end up in the off state.
  							  	try {
  							  		mpcapricornio.stop();
  							  		mpcapricornio.release();
  								} catch (Exception e) {
  									e.printStackTrace();
  								}
  							  
  						  }else{
  							  
  							  try {
  								  	startBtn.setEnabled(false);
  									// A new player each time, because the previous one was
  									// released when the loop was turned off.
  									mpcapricornio  = new MediaPlayer();
  									mpcapricornio.setDataSource(outputFile);
  									mpcapricornio.prepare();
  									// With looping on, playback restarts at the end of the file
  									// instead of completing.
  									mpcapricornio.setLooping(true);
  									mpcapricornio.start();
  							}catch (Exception e) {
  									e.printStackTrace();
  									}

  							  Button capricornioButton = (Button) getView().findViewById(R.id.btn_capricornio);
  							  capricornioButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.boton_pressed),null,null);
  							  btn_capricorniopressed = true;
  							 mpcapricornio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
  								 public void onCompletion(MediaPlayer mp) {
  									 mpcapricornio.release();
  								 }
  							 });
  							  mpcapricornio.start();
  						  }
  					
  					
  			  }
  			  return true;
  		  }
  		});
        
        // A tap plays take 1 once together with the backing track, or stops both when they are
        // already playing.
        capricornioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d("ENTRA AL CLICK", "ENTRA AL CLICK");
            	
            	if(nopulsadoplay)
           {

            		  Log.d("ENTRA AL CLICK 2", "ENTRA AL CLICK" + nopulsadoplay1);
            	

           					if(estagrabandomediarecorder != true&&existegrabacion1 == true){
           				  
           						try {
           							
           						 	 Log.d("ENTRA AL CLICK 3", "ENTRA AL CLICK" + estagrabandomediarecorder);
           						 	 
            						// The flag and icon switch before playback is attempted, so if
            						// setDataSource or prepare throws, the next tap runs the stop
            						// branch.
            						nopulsadoplay = false;
            						
            						   capricornioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.stop, 0, 0);
	           					    
				            		// reset returns the player to the idle state that
				            		// setDataSource requires, so the same player serves every tap.
				            		myPlayer1.reset();
	           				  	myPlayer1.setDataSource(outputFile);
	           					myPlayer1.prepare();
	           					myPlayer1.start();
	           					
	           					// The backing track starts right after the take; myPlayer1's
	           					// completion listener stops it again when the take ends.
	           					start4(v);
	           				} catch (Exception e) {
	           					e.printStackTrace();
	           				}
           				  
           			
           			}
            		
            	} 
           
           else{
          			  nopulsadoplay = true;
           			
          			  capricornioButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);
          			  // Also puts playFileyRecord's icon back to its record image, though
          			  // nopulsadoplay5 keeps its value.
          			  playFileyRecord.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.grabarconcascos, 0, 0);
	              		
          				  myPlayer1.stop();
          				  // stop4 stops the beat only when track 1 is not recording.
          				  stop4(v);
          			}
            }
          }); 
      
       
        
         // Same loop toggle as track 1's long press, for take 2 on mpleo, with startBtn2 disabled
         // while the loop plays.
         leoButton.setOnLongClickListener(new View.OnLongClickListener() {
   		  public boolean onLongClick(View v) {
   			  if(estagrabandomediarecorder2 != true&&existegrabacion2 == true){
   					  if(btn_leopressed == true){
   							  Button leoButton = (Button) getView().findViewById(R.id.btn_leo);
   					    		 leoButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.play),null,null);
   					    		 startBtn2.setEnabled(true);
   					    		 btn_leopressed = false;
   							  	  try {
   							  		mpleo.stop();
   							  		mpleo.release();
   								} catch (Exception e) {
   									e.printStackTrace();
   								}
   							  
   						  }else{

   							  try {
   								startBtn2.setEnabled(false);
 								mpleo  = new MediaPlayer();
 								mpleo.setDataSource(outputFile2);
 								mpleo.prepare();

 								mpleo.setLooping(true);
 								mpleo.start();
 							}catch (Exception e) {
 									e.printStackTrace();
 								}

   							  Button leoButton = (Button) getView().findViewById(R.id.btn_leo);
   							  leoButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.boton_pressed),null,null);
   							  btn_leopressed = true;
   							 mpleo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
   								 public void onCompletion(MediaPlayer mp) {
   									 mp.release();
   								 }
   							 });
   							  mpleo.start();
   						  }
   				  }
   			  return true;
   		  }
   		});
        
        
        
    
         // A tap plays take 2 once on myPlayer2 with no backing track, or stops it if it is
         // playing.
         leoButton.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	 
            	 if(nopulsadoplay2)
             	{

            		  if(estagrabandomediarecorder2 != true&&existegrabacion2 == true){
          				  
         						try {
         						
         							nopulsadoplay2 = false;
          						
          						   leoButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.stop, 0, 0);
	           					    
	            					myPlayer2.reset();
	         						myPlayer2.setDataSource(outputFile2);
	         						myPlayer2.prepare();
	         						myPlayer2.start();
	         				} catch (Exception e) {
	         					e.printStackTrace();
	         				}
         				  
         			}
           	}
             else{
           			  nopulsadoplay2 = true;
            		
           			  leoButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);

           				  myPlayer2.stop();
           			}
             
     
             }
         
         }); 
         
         // Same loop toggle as track 1's long press, for take 3 on mpcancer, with startBtn3
         // disabled while the loop plays.
         cancerButton.setOnLongClickListener(new View.OnLongClickListener() {
      		  public boolean onLongClick(View v) {
      			  if(estagrabandomediarecorder3 != true&&existegrabacion3 == true){
      					  if(btn_cancerpressed == true){
      							  Button cancerButton = (Button) getView().findViewById(R.id.btn_cancer);
      					    		 cancerButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.play),null,null);
      					    		 btn_cancerpressed = false;
      					    			 startBtn3.setEnabled(true);
      							  	try { 
      							  		mpcancer.stop();
      							  		mpcancer.release();
      								} catch (Exception e) {
      									e.printStackTrace();
      								}
      							  
      						  }else{
      							  
      							  try {
      								  	startBtn3.setEnabled(false);
      									mpcancer  = new MediaPlayer();
      									mpcancer.setDataSource(outputFile3);
      									mpcancer.prepare();
      									mpcancer.setLooping(true);
      									mpcancer.start();
      							}catch (Exception e) {
      									e.printStackTrace();
      								}
      							  Button cancerButton = (Button) getView().findViewById(R.id.btn_cancer);
      							  cancerButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( R.drawable.boton_pressed),null,null);
      							  btn_cancerpressed = true;
      							 mpcancer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      								 public void onCompletion(MediaPlayer mp) {
      									 mpcancer.release();
      								 }
      							 });							  
      							  mpcancer.start();
      						  }
      				  }
      			  return true;
      		  }
      		});
         
         // A tap plays take 3 once on myPlayer3 with no backing track, or stops it if it is
         // playing.
         cancerButton.setOnClickListener(new View.OnClickListener() {
        	 
             public void onClick(View v) {
            	
            	 if(nopulsadoplay3)
            	 {    		 

            		  if(estagrabandomediarecorder3 != true&&existegrabacion3 == true){
            				  
          						try {
          						
          							nopulsadoplay3 = false;
           						
           						   cancerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.stop, 0, 0);
 	           					    
 	            					myPlayer3.reset();
 	            					myPlayer3.setDataSource(outputFile3);
 	            					myPlayer3.prepare();
 	            					myPlayer3.start();
      					}catch (Exception e) {
     							e.printStackTrace();
     							} 
  					}    		 
            	}
            	 else{
        			  nopulsadoplay3 = true;
         		
        			  cancerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.play, 0, 0);

        				  myPlayer3.stop();
             	
     		 }
             }
         
         }); 
        
        
         
         // Banner ad in the fragment's layout, loaded with a default request.
         mAdView = (AdView) getView().findViewById(R.id.adView);
 		 AdRequest adRequest = new AdRequest.Builder().build();
 		 
 		
 		mAdView.loadAd(adRequest);
   
  	 // The Handler is created on the main thread here, so the runnable shows the interstitial on
  	 // that thread 2500 ms after setup.
  	 Handler handler = new Handler();
	    handler.postDelayed(new Runnable() {         
	        @Override
	        public void run() {
					mInterstitialAd.show();
	        }
	},2500);
}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without attaching, because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_top_rated, container, false);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		 // Config.fragment then holds this instance until it is destroyed.
		 super.onCreate(savedInstanceState); 
		 Config.fragment = this;
    }
	
	/**
	 * The players live as long as the fragment, so they are released with it, together with any
	 * loop still on. Loops switched off were released then, and a second release does nothing.
	 */
	@Override
	public void onDestroy() {
		myPlayer1.release();
		myPlayer2.release();
		myPlayer3.release();
		myPlayerGlobal.release();
		for (MediaPlayer loop : new MediaPlayer[] { mpcapricornio, mpleo, mpcancer })
			if (loop != null)
				loop.release();
		Config.fragment = null;
		super.onDestroy();
	}
	
	
	 /**
	  * The picked path is kept only as the text of textView2; start4 reads it back from there, so
	  * that view is the link between the picker and playback.
	  */
	 @Override
	 public void onActivityResult(int requestCode, int resultCode,Intent data) {
		 
	        textView2 =  (TextView) getView().findViewById(R.id.textView2);

	        switch(requestCode) {
	        case REQUEST_CODE_PICK_FILE:
	        	
	            if(resultCode == Activity.RESULT_OK){
	                // the selected file
	                String filePath = data.getStringExtra("com.spaaps.twipartner.filePathRet");
	                textView2.setText(filePath);
	            }
	            else{
	                
	                // Nothing selected
	                final Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Received NO result from file browser", Toast.LENGTH_SHORT);
	                toast.show();
	                // Cancels the toast after 800 ms, so the message is shown only briefly.
	                Handler handler = new Handler(); 
	                handler.postDelayed(new Runnable() { 
	                   @Override 
	                   public void run() { 
	                        toast.cancel(); 
	                   } 
	                }, 800); 
	            }
	    default:
	            break;
	        }
	    }
	

	
	  /**
	   * Records track 1 from the microphone into a fixed file on external storage, replacing any
	   * earlier take at that path.
	   */
	  public void  start(View v) {

        	outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rapbeats.mp3";
        // From API level 10 on, the take is AAC at 44.1 kHz and 96 kbit/s; older versions get
        // AMR-NB at 8 kHz and 12.2 kbit/s. Both go into an MPEG-4 container, despite the .mp3
        // name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1){
            // MediaRecorder needs the audio source before the output format, and the format before
            // the encoder and output file; prepare must come before start.
            myRecorder = new MediaRecorder();
            myRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            myRecorder.setAudioSamplingRate(44100);
            myRecorder.setAudioEncodingBitRate(96000);
            myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }else{
            myRecorder = new MediaRecorder();
            myRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myRecorder.setAudioSamplingRate(8000);
            myRecorder.setAudioEncodingBitRate(12200);
            myRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }
        myRecorder.setOutputFile(outputFile);
        
        // Failures in prepare or start are only printed; the buttons and flag below still switch
        // to the recording state.
        try {
        	
         myRecorder.prepare();
         myRecorder.start();
       
        }  catch (IllegalStateException e) {
        	e.printStackTrace();
        	} catch (IOException e) {
        		e.printStackTrace();
        		}
        
         startBtn.setEnabled(false);
         stopBtn.setEnabled(true);
         estagrabandomediarecorder = true;
  }
	
	  
	  /**
	   * Same as start for track 2, using its own file, myRecorder2, startBtn2 and stopBtn2.
	   */
	  public void  start2(View v) {

      	outputFile2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rapbeats2.mp3";
     
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1){
          myRecorder2 = new MediaRecorder();
          myRecorder2.setAudioSource(MediaRecorder.AudioSource.MIC);
          myRecorder2.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
          myRecorder2.setAudioSamplingRate(44100);
          myRecorder2.setAudioEncodingBitRate(96000);
          myRecorder2.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      }else{
          myRecorder2 = new MediaRecorder();
          myRecorder2.setAudioSource(MediaRecorder.AudioSource.MIC);
          myRecorder2.setAudioSamplingRate(8000);
          myRecorder2.setAudioEncodingBitRate(12200);
          myRecorder2.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
          myRecorder2.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      }
      myRecorder2.setOutputFile(outputFile2);
      
      try {
    	  
       myRecorder2.prepare();
       myRecorder2.start();
     
      }  catch (IllegalStateException e) {
    	  e.printStackTrace();
    	  } catch (IOException e) {
    		  e.printStackTrace();
    		  }
      
       startBtn2.setEnabled(false);
       stopBtn2.setEnabled(true);
       estagrabandomediarecorder2 = true;
}
	  
	  /**
	   * Same as start for track 3, using its own file, myRecorder3, startBtn3 and stopBtn3.
	   */
	  public void  start3(View v) {

	      	outputFile3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rapbeats3.mp3";
	      	
	      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1){
	          myRecorder3 = new MediaRecorder();
	          myRecorder3.setAudioSource(MediaRecorder.AudioSource.MIC);
	          myRecorder3.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	          myRecorder3.setAudioSamplingRate(44100);
	          myRecorder3.setAudioEncodingBitRate(96000);
	          myRecorder3.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
	      }else{
	          myRecorder3 = new MediaRecorder();
	          myRecorder3.setAudioSource(MediaRecorder.AudioSource.MIC);
	          myRecorder3.setAudioSamplingRate(8000);
	          myRecorder3.setAudioEncodingBitRate(12200);
	          myRecorder3.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	          myRecorder3.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	      }
	      myRecorder3.setOutputFile(outputFile3);
	      
	      try {
	    	  
	       myRecorder3.prepare();
	       myRecorder3.start();
	     
	      }  catch (IllegalStateException e) {
	    	  e.printStackTrace();
	    	  } catch (IOException e) {
	    		  e.printStackTrace();
	    		  }
	      startBtn3.setEnabled(false);
	       stopBtn3.setEnabled(true);
	       estagrabandomediarecorder3 = true;
	}
	  
	  /**
	   * Builds the backing-track path from the text of textView2 and plays it once on
	   * myPlayerGlobal.
	   */
	  public void  start4(View v) {

		  outputFile4 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rapbeats3.mp3";
		  Log.d( "Ruta: ", outputFile4);
		  textView2 = (TextView) getView().findViewById(R.id.textView2);
			String text = textView2.getText().toString();
	      	// With a storage root of /storage/emulated/0 and a picked path of
	      	// /sdcard/beats/song.mp3, this gives /storage/emulated/0/sdcard/beats/song.mp3, and
	      	// the replace below removes every /sdcard, leaving /storage/emulated/0/beats/song.mp3.
	      	outputFile4 = Environment.getExternalStorageDirectory().getAbsolutePath() +text;
	      	outputFile4 = outputFile4.replace("/sdcard", ""); 
	      	Log.d( "Ruta: ", outputFile4); 	
	      	  try {
		      		  // reset lets a replay or a new pick reuse the same player; if setDataSource
		      		  // or prepare throws, the error is printed and start is never reached.
		      		  myPlayerGlobal.reset();
  	        	  myPlayerGlobal.setDataSource(outputFile4);
  	        	  myPlayerGlobal.prepare();
  	        	  myPlayerGlobal.start();
			
			} catch (Exception e) {
			e.printStackTrace();
			}
	}
	  
	  
    /**
     * The UI and flag are updated before myRecorder.stop. That way they end up consistent even
     * when stop throws, which MediaRecorder does if nothing valid was recorded. The recorder is
     * released either way; start makes a new one for the next take.
     */
    public void stop(View v) {
         try {
            startBtn.setEnabled(true);
            stopBtn.setEnabled(false);
            estagrabandomediarecorder = false;
             myRecorder.stop();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (RuntimeException e) {
        
           e.printStackTrace();
        }
        myRecorder.release();
    }


    
     /**
      * Same order as stop, for track 2: buttons and flag first, then stop, then release.
      */
     public void stop2(View v) {
     
         try {
        	 
        	 startBtn2.setEnabled(true);
        	 stopBtn2.setEnabled(false);
        	 estagrabandomediarecorder2 = false;
        	 myRecorder2.stop();
         
         } catch (IllegalStateException e) {
        	 e.printStackTrace();
         } catch (RuntimeException e) {
        	 e.printStackTrace();
		  
         }
         myRecorder2.release();
     }
     
     /**
      * Same order as stop, for track 3: buttons and flag first, then stop, then release.
      */
     public void stop3(View v) {
         try {
        	 
        	 startBtn3.setEnabled(true);
        	 stopBtn3.setEnabled(false);
        	 estagrabandomediarecorder3 = false;
        	 myRecorder3.stop();
         
         } catch (IllegalStateException e) {
        	  e.printStackTrace();
         } catch (RuntimeException e) {
        	 e.printStackTrace();
		  
         }
         myRecorder3.release();
     }
     
     /**
      * While track 1 is recording this does nothing, so the beat under a take keeps playing;
      * otherwise it stops myPlayerGlobal and only prints any error.
      */
     public void stop4(View v) {
    	 
    	 if(estagrabandomediarecorder == false){
   		  try {
    		 myPlayerGlobal.stop();
		  	  }
		  catch (Exception e) {
	    	  	e.printStackTrace();
	    				}
    	 }
    	
     }
	  
	  
}
