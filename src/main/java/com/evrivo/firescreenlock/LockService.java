/*
 * Keeps the custom lock in place. On each start it disables the system keyguard, registers a
 * ZipLockReceiver for screen-off and boot-completed broadcasts, and sets the isRunning flag that
 * LockActivity checks. onDestroy unregisters the receiver and clears the flag.
 */
package com.evrivo.firescreenlock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.iinmobi.adsdklib.AdSdk;

public class LockService extends Service
{
    ZipLockReceiver receiver;
    
	@Override
	public IBinder onBind(Intent intent)
    {
       // A null binder means clients can only start the service, not bind to it.
       return null;
	}
  @Override
   public int onStartCommand(Intent intent, int flags, int startId)
     {
	 KeyguardManager key = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	 KeyguardManager.KeyguardLock lock   = key.newKeyguardLock("IN");
	 lock.disableKeyguard(); 
     IntentFilter filter = new IntentFilter();
     filter.addAction(Intent.ACTION_SCREEN_OFF);
     filter.addAction(Intent.ACTION_BOOT_COMPLETED);
     receiver  = new ZipLockReceiver();
     registerReceiver(receiver, filter);
     isRunning=true;
	 // START_STICKY asks the system to recreate the service after it is killed.
	 return START_STICKY;
    }
	
 
    @Override
    public void onDestroy()
     {
    	AdSdk.dismissFloat(this);
    	isRunning=false;
     unregisterReceiver(receiver);
     super.onDestroy();
     }
	public static boolean isRunning;

}
