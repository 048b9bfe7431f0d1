// Stand-in for StartApp's ad (not rebuilt here): it shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}
}
