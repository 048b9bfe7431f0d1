/*
 * Robolectric tests drive LockActivity and LockService through their real lifecycles, send system
 * broadcasts through the application and read back views, drawables and recorded starts. Every
 * broadcast is followed by idling the paused main looper, so handlers have run before any
 * assertion. The tests cover the clock and date on screen-on, the battery icon and percentage, the
 * charging animation, touch unlock with a delayed finish, the ignored back key, and the service's
 * relock on screen-off. LockService.isRunning is static, so it is cleared before each test.
 */
package com.evrivo.firescreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset()
	{
		// Without this reset, a test that leaves the flag set would stop later launches from
		// starting the service.
		LockService.isRunning = false;
	}

	private LockActivity launch()
	{
		// setup() runs create, start and resume, so receivers and animations are already in place
		// when the activity is returned.
		return Robolectric.buildActivity(LockActivity.class).setup().get();
	}

	private Intent battery(int level, int plugged)
	{
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
	}

	private void send(Intent intent)
	{
		app.sendBroadcast(intent);
		// sendBroadcast only queues delivery, and this step runs onReceive before the caller reads
		// any view.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int shown(LockActivity lock)
	{
		// Compares the resource id the drawable was inflated from, so tests check which bN image
		// was chosen rather than its pixels.
		return shadowOf(((ImageView) lock.findViewById(R.id.battery)).getDrawable()).getCreatedFromResId();
	}

	private String text(LockActivity lock, int id)
	{
		return ((TextView) lock.findViewById(id)).getText().toString();
	}

	@Test
	public void launchShowsFlameAdAndListens()
	{
		LockActivity lock = launch();
		assertTrue(((AnimationDrawable) lock.findViewById(R.id.google).getBackground()).isRunning());
		assertTrue(((LinearLayout) lock.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		// Actions are summed over all IconClass receivers, so the four may be split across several
		// filters.
		int actions = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
			if (wrapper.broadcastReceiver instanceof IconClass)
				actions += wrapper.intentFilter.countActions();
		assertEquals(4, actions);
	}

	@Test
	public void screenOnShowsClockAndDate()
	{
		LockActivity lock = launch();
		send(new Intent(Intent.ACTION_SCREEN_ON));
		TextView time = lock.findViewById(R.id.textView1);
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		assertEquals(45f, time.getTextSize(), 0f);
		assertEquals(Color.RED, time.getCurrentTextColor());
		assertEquals(new SimpleDateFormat("MMM-EEEE-d").format(new Date()), text(lock, R.id.textView2));
		assertEquals(Color.YELLOW, ((TextView) lock.findViewById(R.id.textView2)).getCurrentTextColor());
	}

	@Test
	public void batteryLevelShowsAtLaunch()
	{
		// A sticky broadcast is delivered at once to a receiver registered later, so the level
		// shows without a further broadcast.
		app.sendStickyBroadcast(battery(55, 0));
		LockActivity lock = launch();
		assertEquals("55", text(lock, R.id.per));
		assertEquals(R.drawable.b6, shown(lock));
	}

	@Test
	public void batteryImageGoesByTens()
	{
		LockActivity lock = launch();
		// Together with 55→b6 and 45→b5, the expected ids follow ceil(level/10), so 10→b1 and
		// 11→b2, while 0 is the exception that shows b10.
		int[][] levels = { { 10, R.drawable.b1 }, { 11, R.drawable.b2 }, { 100, R.drawable.b10 }, { 0, R.drawable.b10 } };
		for (int[] level : levels)
		{
			send(battery(level[0], 0));
			assertEquals("level " + level[0], level[1], shown(lock));
		}
		// A full charge shows "F" in place of "100".
		send(battery(100, 0));
		assertEquals("F", text(lock, R.id.per));
	}

	@Test
	public void chargingBlinksUntilUnplugged()
	{
		LockActivity lock = launch();
		View icon = lock.findViewById(R.id.battery);
		// The USB and AC values must both give the same charging icon and a running animation.
		for (int plugged : new int[] { BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_PLUGGED_AC })
		{
			send(battery(45, plugged));
			assertEquals(R.drawable.bi, shown(lock));
			assertNotNull(icon.getAnimation());
		}
		// A plugged value of 0 stops the animation and restores the level icon, b5 for 45.
		send(battery(45, 0));
		assertNull(icon.getAnimation());
		assertEquals(R.drawable.b5, shown(lock));
	}

	@Test
	public void touchUnlocks()
	{
		ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
		LockActivity lock = controller.get();
		View button = lock.findViewById(R.id.imageView2);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.GONE, button.getVisibility());
		assertFalse(lock.isFinishing());
		// Twenty 50 ms steps advance one second, so a finish delayed by up to that long has run.
		for (int step = 0; step < 20; step++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertTrue(lock.isFinishing());
		// Destroying the activity must unregister every IconClass receiver it registered.
		controller.destroy();
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
			assertFalse(wrapper.broadcastReceiver instanceof IconClass);
	}

	@Test
	public void backDoesNothing()
	{
		LockActivity lock = launch();
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(lock.isFinishing());
	}

	@Test
	public void launchStartsLockServiceOnce()
	{
		launch();
		// getNextStartedService removes the recorded start, so the later null proves the second
		// launch started nothing.
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		LockService.isRunning = true;
		launch();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void lockServiceRelocksOnScreenOffUntilStopped()
	{
		// onStartCommand runs here with flags 0 and start id 1, and it is what sets isRunning.
		ServiceController<LockService> service = Robolectric.buildService(LockService.class).create().startCommand(0, 1);
		assertTrue(LockService.isRunning);
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		Intent relock = shadowOf(app).getNextStartedActivity();
		assertEquals(LockActivity.class.getName(), relock.getComponent().getClassName());
		assertTrue((relock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// After destroy, a screen-off broadcast must no longer start LockActivity.
		service.destroy();
		assertFalse(LockService.isRunning);
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
