// Stand-in for Google Play services' advertising id client: the id is a random UUID made once per
// process, and ad tracking is not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient
{
	private static final String ID = UUID.randomUUID().toString();

	/**
	 * Never throws, unlike Play services, which rejects main-thread calls.
	 */
	public static Info getAdvertisingIdInfo(Context context)
	{
		return new Info();
	}

	public static final class Info
	{
		public String getId()
		{
			return ID;
		}

		public boolean isLimitAdTrackingEnabled()
		{
			return false;
		}
	}
}
