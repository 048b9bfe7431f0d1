// Stand-in for iinmobi's ad SDK (not rebuilt here): there is no floating ad to dismiss.
package com.iinmobi.adsdklib;

import android.content.Context;

public class AdSdk
{
	public static void dismissFloat(Context context)
	{
	}
}
