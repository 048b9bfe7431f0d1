/*
 * Shows the lock screen. It starts LockService if the service's flag says it is not running,
 * places a banner ad, loops a flame frame animation and registers an IconClass for clock and
 * battery updates. Touching the unlock image hides it and plays a zoom animation on the flame
 * view, and the end of that animation finishes the activity. The back key is swallowed, so the
 * touch is the only path out. The receiver registered during onCreate is unregistered in
 * onDestroy.
 */
package com.evrivo.firescreenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class LockActivity extends Activity implements View.OnTouchListener
{
 		 RelativeLayout rl;
 		 ImageView iv;
 		 Animation animation ;
 		 RelativeLayout myadd;
 		 private AdView adview;
 		 private StartAppAd startAppAd = new StartAppAd(this);
 		 private LinearLayout adLayout;
 		 private IconClass ic;
     	 @Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);
        // isRunning is the static flag LockService sets in onStartCommand and clears in onDestroy.
        if(!LockService.isRunning) startService(new Intent(this, LockService.class));
      	StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true); 
	    myadd = findViewById(R.id.myAdd);

        adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = findViewById(R.id.adLayout); 
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder() .build();
        adview.loadAd(adRequest);
        // Raises the ad container above siblings that would otherwise draw over it.
        myadd.bringToFront();
        iv=findViewById(R.id.google);
        iv.setBackgroundResource(R.drawable.flame);
        // The cast requires the flame drawable to be an animation-list; start begins its frame
        // loop.
        AnimationDrawable flameAnimation = (AnimationDrawable) iv.getBackground();
        flameAnimation.start();
        ImageView unlock=findViewById(R.id.imageView2);
         setDateAndTime();
       unlock.setOnTouchListener(this);
         animation = AnimationUtils.loadAnimation(getApplicationContext(), R.drawable.zoom);
        animation.setAnimationListener( (new Animation.AnimationListener() {
		    public void onAnimationStart(Animation animation) 
		    {  
		    }
		    public void onAnimationRepeat(Animation animation) {}
		    public void onAnimationEnd(Animation animation) 
		    {

		   		// Finishing only when the animation ends lets the zoom play out before the screen
		   		// closes.
		   		finish();
		    }
		}));
    }
     @Override
 	protected void onDestroy()
 	{
 		// ic was registered in setDateAndTime during onCreate, and this call pairs with that
 		// registration.
 		unregisterReceiver(ic);
 		super.onDestroy();
 	}
   
 	public boolean onTouch(View v, MotionEvent event) 
 	{
 		findViewById(R.id.imageView2).setVisibility(View.GONE);
 		iv.startAnimation(animation);
 		return false;
 	} 
     @Override
       public boolean onKeyDown(int keyCode, KeyEvent event) 
 	  {
 		  // Returning false here keeps the default back handling from closing the lock screen.
 		  if(keyCode == KeyEvent.KEYCODE_BACK)
 		  	return false;
 		  else
 	 return super.onKeyDown(keyCode, event);
 	  }  
 
 	private void setDateAndTime()
 		{
 		 Typeface tp=Typeface.createFromAsset(getAssets(), "font/bl.ttf");
 	     // Time is drawn at size 45 in red, the date at size 20 in yellow.
 	     ic =new IconClass(findViewById(R.id.textView1),findViewById(R.id.textView2),findViewById(R.id.per),findViewById(R.id.battery),this
 	    		 		,45,Color.RED,20,Color.YELLOW,tp);
 	     IntentFilter filter = new IntentFilter();
 	     filter.addAction(Intent.ACTION_BATTERY_CHANGED);
 	     filter.addAction(Intent.ACTION_SCREEN_OFF);
 	     filter.addAction(Intent.ACTION_SCREEN_ON);
 	     filter.addAction(Intent.ACTION_TIME_TICK);
 	     // Battery-changed is a sticky broadcast, so registering delivers the current battery
 	     // state at once and fills the widgets right away.
 	     registerReceiver(ic, filter);
 	
 		}
 	
 	 
}
