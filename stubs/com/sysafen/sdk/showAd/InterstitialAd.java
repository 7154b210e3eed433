// Stand-in for the interstitial ad network: no ad is fetched. It shows a dialog with a placeholder
// ad and a close button, and runs onClosed once the dialog is gone.
package com.sysafen.sdk.showAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class InterstitialAd
{
	public static void show(Activity activity, final Runnable onClosed)
	{
		new AlertDialog.Builder(activity)
			.setTitle("Advertisement")
			.setMessage("Placeholder ad")
			.setPositiveButton("Close", null)
			.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					onClosed.run();
				}
			})
			.show();
	}
}
