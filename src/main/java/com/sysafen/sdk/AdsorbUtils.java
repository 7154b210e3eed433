package com.sysafen.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdsorbUtils {

	/**
	 * Class.forName also runs the class's static initializers; only ClassNotFoundException yields
	 * false.
	 */
	public static boolean doesClassExist(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * Asks the user whether to watch a rewarded ad. With bypassGUI (the game draws its own GUI) the
	 * ad is accepted at once; otherwise the button runs onAccept, and declining or cancelling runs
	 * onDecline.
	 */
	public static void showRewardedAdDialog(final Activity activity, final String title, final String message, final String buttonLabel,
			final Runnable onAccept, final Runnable onDecline, boolean bypassGUI) {
		// With bypassGUI, onAccept runs at once on the caller's thread and onDecline is never run.
		if (bypassGUI) {
			onAccept.run();
			return;
		}
		// Dialogs must be built and shown on the UI thread, where the callbacks then run.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
				alertbox.setTitle(title);
				alertbox.setMessage(message);
				alertbox.setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onAccept.run();
					}
				});
				// Each button dismisses the dialog without cancelling it, so each path runs
				// exactly one callback.
				alertbox.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onDecline.run();
					}
				});
				// Back or a touch outside cancels the dialog, which counts as declining.
				alertbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						onDecline.run();
					}
				});
				alertbox.show();
			}
		});
	}
}
