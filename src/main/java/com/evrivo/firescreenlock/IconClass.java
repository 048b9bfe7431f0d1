/*
 * Keeps a lock screen's clock, date and battery widgets up to date as a broadcast receiver.
 * LockActivity builds it with the views, text sizes, colors and typeface, then registers it for
 * screen on/off, battery-changed and time-tick broadcasts. Each of those broadcasts redraws the
 * time, the date and the battery level image. Battery-changed broadcasts also set the percent text
 * and switch to an animated charging icon while USB or AC power is plugged in. The styling stored
 * at construction is reapplied on every redraw.
 */
package com.evrivo.firescreenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IconClass extends BroadcastReceiver {
TextView Time;
TextView Date;
TextView percent;
LockActivity act;
Typeface fontstyle;
int size_t;
int size_d;
int color_t;
int color_d;
ImageView battery;
/**
 * The views are cast to TextView or ImageView, so passing a view of another type throws
 * ClassCastException.
 */
IconClass(View timeView,View dateView,View percentView,View batteryView,LockActivity activity,int timeSize,int timeColor,int dateSize,int dateColor,Typeface font)
{
	this.act=activity;
	this.Time=(TextView)timeView;	this.Date=(TextView)dateView;
	this.size_t=timeSize;
	this.size_d=dateSize;
	this.color_t=timeColor;
	this.color_d=dateColor;
	this.fontstyle=font;
	this.percent=(TextView)percentView;
	battery=(ImageView)batteryView;
	
}
Animation anim;
@Override
public void onReceive(Context context, Intent intent) 
{
	// Only battery-changed intents carry EXTRA_LEVEL, so for screen and tick broadcasts getBattery
	// returns -1, which matches no range in setBatteryImage and leaves the current image as it is.
	if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)||intent.getAction().equals(Intent.ACTION_SCREEN_OFF)||intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)||intent.getAction().equals(Intent.ACTION_TIME_TICK))
	{
		setBatteryImage(getBattery(intent) );
		setDate(size_d,color_d);
		setTime(size_t,color_t);
	}
	
	// Battery-changed intents pass through both blocks: the level image is drawn above, then may
	// be replaced here by the charging icon.
	if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
	{
		anim =AnimationUtils.loadAnimation(act, R.anim.fire);
		percent.setTypeface(fontstyle);
		percent.setTextColor(Color.YELLOW);
		// A level of 100 shows "F" instead of three digits, while for example 57 shows "57".
		if(getBattery(intent) !=100)
		percent.setText(String.valueOf(getBattery(intent)));
		else
		percent.setText("F");	
			
		// The -1 default makes an intent without the extra count as unplugged, and any plug type
		// other than USB or AC also takes the else branch.
		int plugged=intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
		boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
		if(usbCharge || acCharge)
		{
			battery.setImageResource(R.drawable.bi);
			battery.startAnimation(anim);
		}
		else
		{ 
			// Stops any charging animation started by an earlier broadcast before the static level
			// image is restored.
			battery.clearAnimation();
			setBatteryImage(getBattery(intent) );
		}
		
	}
	
}
private int getBattery(Intent batteryIntent)
{
    return batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
}
public void setTime(int size,int color)
{
Calendar cal = Calendar.getInstance();
// 24-hour clock, so 9:05 in the evening shows "21:05".
SimpleDateFormat dft = new SimpleDateFormat("HH:mm");
Time.setText(dft.format(cal.getTime()));
Time.setTextSize(size);
Time.setTextColor(color);
Time.setTypeface(fontstyle);
}
public void setDate(int size,int color)
{
SimpleDateFormat dft = new SimpleDateFormat("MMM-EEEE");
Calendar cal = Calendar.getInstance();
// The day of month is appended after the formatted month and weekday, giving text such as
// "Mar-Tuesday-14".
Date.setText(dft.format(cal.getTime()) + "-" + cal.get(Calendar.DAY_OF_MONTH));
Date.setTextSize(size);
Date.setTextColor(color);
Date.setTypeface(fontstyle);
}
/**
 * Picks one of ten images in steps of ten: 7 gives b1, 57 gives b6, 100 gives b10, and values
 * below 1 or above 100 change nothing.
 */
public void setBatteryImage(float percentage)
{
	 if(percentage >=1&&percentage <=10)
	 battery.setImageResource(R.drawable.b1);
	 else if(percentage >=11&&percentage <=20)
     battery.setImageResource(R.drawable.b2);
	 else if(percentage >=21&&percentage <=30)
     battery.setImageResource(R.drawable.b3);
	 else if(percentage >=31&&percentage <=40)
     battery.setImageResource(R.drawable.b4);
	 else if(percentage >=41&&percentage <=50)
     battery.setImageResource(R.drawable.b5);
	 else if(percentage >=51&&percentage <=60)
     battery.setImageResource(R.drawable.b6);
	 else if(percentage >=61&&percentage <=70)
     battery.setImageResource(R.drawable.b7);
	 else if(percentage >=71&&percentage <=80)
     battery.setImageResource(R.drawable.b8);
	 else if(percentage >=81&&percentage <=90)
     battery.setImageResource(R.drawable.b9);
	 else if(percentage >=91&&percentage <=100)
     battery.setImageResource(R.drawable.b10);
}
public void setBatteryIcon()
{
	
}
}
