/*
 * Keeps a launch counter and a "dontshowagain" flag in the private "apprater" preferences, and
 * from the fifth launch on shows the rate dialog until one of its two closing buttons sets that
 * flag.
 */
package bass.manage.boost;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, once enough have passed, asks the user to rate the app.
 */
public class AppRater {
	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// The count is raised and saved before the check, so the first launch stores 1 and the
		// fifth launch reaches 5 and prompts.
		int launchCount = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launchCount).apply();
		if (launchCount < LAUNCHES_UNTIL_PROMPT || prefs.getBoolean("dontshowagain", false))
			return;

		// Both Rate and No thanks run this listener and set the flag. Only Rate opens the store
		// page.
		DialogInterface.OnClickListener stop = (dialog, which) -> {
			if (which == DialogInterface.BUTTON_POSITIVE)
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName())));
			prefs.edit().putBoolean("dontshowagain", true).apply();
		};
		// Later has no listener, so the flag stays false and the dialog returns on the next
		// launch.
		new AlertDialog.Builder(context).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate, stop).setNeutralButton(R.string.later, null)
				.setNegativeButton(R.string.no_thanks, stop).show();
	}
}
