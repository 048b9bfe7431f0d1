// Stand-in for StartApp's SDK (not rebuilt here): init does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK
{
	public static void init(Context context, String developerId, String appId, boolean returnAds)
	{
	}
}
