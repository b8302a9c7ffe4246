/*
 * Turns the device volume up to full as the activity is created, then lets two buttons step the
 * volume up or down and shows the music level as a percentage on a progress bar. Every click on
 * the activity's views is handled in onClick, which may also show an ad before it acts on the
 * button. The ad object created in onCreate is shared by the click handler and the back-key
 * handler, so it must be set up before either of them runs.
 */
package bass.manage.boost;

import android.app.Activity;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.appnext.appnextsdk.Appnext;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener{
	
	private ImageButton imagePlus;
	private ImageButton imageMinus;
	private ImageView imageView;
	private ProgressBar progressBar;
	
	private Handler mHandler;
	private AudioManager audioManager;
	Appnext appnext;
	
	/**
	 * Shows the ad bubble and then caches the next ad, the same pair of calls onCreate makes. It
	 * depends on appnext having been created in onCreate.
	 */
	void crazyads(){
		appnext.showBubble();
		appnext.cacheAd();
	}
	
	/**
	 * Clicks on the plus button, the minus button and the animated image all arrive here. Any of
	 * them can trigger the ad, but only the two buttons change the volume; the image falls through
	 * to default.
	 */
	@Override
	public void onClick(View v) {
		Random r = new Random();
		
		// Show an ad on roughly a third of the clicks
		if(r.nextInt(30)<10)
			crazyads(); 
	
		switch (v.getId()) {
		case R.id.add_button:
			// The system stream is raised with a vibrate flag and the music stream with a sound
			// flag, but only the music level drives the progress bar.
			audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_VIBRATE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
			int Volume1 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        	int Max1 = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
        	// The music level becomes a whole percentage, truncated: a volume of 7 out of a
        	// maximum of 15 gives 100 * 7 / 15 = 46.67, which is shown as 46.
        	int gain1 = (int) (100D * ((double) Volume1 / Max1));
        	
        	progressBar.setProgress(gain1);
			break;
		case R.id.min_button:
			audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_VIBRATE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
			int Volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        	int Max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
        	int gain = (int) (100D * ((double) Volume / Max));
        	
        	progressBar.setProgress(gain);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		imagePlus= findViewById(R.id.add_button);
		imagePlus.setOnClickListener(this);
		
		imageMinus = findViewById(R.id.min_button);
		imageMinus.setOnClickListener(this);
		
		imageView = findViewById(R.id.steo);
		imageView.setOnClickListener(this);
		
		Animation a = AnimationUtils.loadAnimation(this,R.anim.addvol);
		imageView.setAnimation(a);
		
		progressBar = findViewById(R.id.progress);
		
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        // Both streams are pushed to their maximum each time the activity is created, before the
        // bar is read.
        int gainSystem = (audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));		
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, gainSystem, AudioManager.FLAG_VIBRATE);	
        
        int gainMusic = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));		
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, gainMusic, AudioManager.FLAG_PLAY_SOUND);
        
        int Volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    	int Max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    	// If the music stream reached its maximum, the bar is left unchanged. Otherwise it shows
    	// the truncated percentage, so a ratio of 0.8 gives 80.
    	if(Volume!=Max){
    		float VolumeSetup = (float) Volume / Max;
    		int gain = (int) (100 * VolumeSetup);
    		progressBar.setProgress(gain);
    	}
        
        //Appnext start
  		appnext = new Appnext(this);
  		// The app ID is set before showBubble and cacheAd so that those calls run against it.
  		appnext.setAppID("YOUR_APPNEXT_APP_ID"); 
  		appnext.showBubble();
  		appnext.cacheAd();
        
        AppRater.app_launched(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		
	    // The first back press hides a visible ad bubble. Only a back press with no bubble showing
	    // leaves the activity.
	    if(appnext.isBubbleVisible())
			appnext.hideBubble();
		else
			super.onBackPressed();
	}
	
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if(cm.getActiveNetworkInfo() != null)
			return true;
		else
			return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		Log.e("TAG", "onDestroy!");
		super.onDestroy();
	}
}
