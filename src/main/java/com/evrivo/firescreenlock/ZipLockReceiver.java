/*
 * Opens LockActivity in a new task for every broadcast it receives, without checking the intent's
 * action.
 */
package com.evrivo.firescreenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ZipLockReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent lock = new Intent(context, LockActivity.class);
		lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(lock);
	}
}
