// Stand-in for AdMob's ad request (not rebuilt here): it asks for nothing.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		/**
		 * Returns an empty request; AdMob's builder also takes targeting options.
		 */
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
