/*
 * Runs MainActivity under Robolectric and checks stream volumes against the progress bar, the
 * bubble's visibility, back handling, the destroy log, and the rater dialog over repeated
 * launches.
 */
package bass.manage.boost;

import static android.content.DialogInterface.*;
import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Building this activity counts as launch 1 for the rater tests below.
	 */
	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	AudioManager audio = activity.getSystemService(AudioManager.class);
	ProgressBar bar = activity.findViewById(R.id.progress);
	int max = audio.getStreamMaxVolume(STREAM_MUSIC);

	int clickAndReadMusic(int id) {
		activity.findViewById(id).performClick();
		int music = audio.getStreamVolume(STREAM_MUSIC);
		// Progress is music volume as a truncated percentage of max, so music 7 of max 15 gives
		// 46.
		assertEquals((int) (100D * music / max), bar.getProgress());
		return music;
	}

	@Test
	public void startSetsBothStreamsToMax() {
		assertEquals(audio.getStreamMaxVolume(STREAM_SYSTEM), audio.getStreamVolume(STREAM_SYSTEM));
		assertEquals(max, audio.getStreamVolume(STREAM_MUSIC));
		assertEquals(100, bar.getProgress());
		assertNotNull(activity.findViewById(R.id.steo).getAnimation());
		assertTrue(activity.appnext.isBubbleVisible());
		assertNotNull(activity.getActionBar());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void buttonsMoveTheMusicLevelAndSteoDoesNot() {
		int lowered = clickAndReadMusic(R.id.min_button);
		assertTrue(lowered < max);
		assertTrue(clickAndReadMusic(R.id.add_button) > lowered);
		// The left call runs first. The steo click must then leave the level it set unchanged.
		assertEquals(clickAndReadMusic(R.id.add_button), clickAndReadMusic(R.id.steo));
	}

	@Test
	public void clicksShowTheBubbleAboutAThirdOfTheTime() {
		int shown = 0;
		for (int i = 0; i < 300; i++) {
			// Back first hides any bubble left from the previous round, so visibility reflects
			// only this click.
			activity.onBackPressed();
			activity.findViewById(R.id.steo).performClick();
			if (activity.appnext.isBubbleVisible()) shown++;
		}
		// About a third of 300 clicks would be 100. The range allows chance variation.
		assertTrue(shown > 60 && shown < 140);
	}

	@Test
	public void backHidesTheBubbleBeforeClosing() {
		// The bubble shown at start is hidden by this first press, and the activity does not
		// finish.
		activity.onBackPressed();
		assertFalse(activity.appnext.isBubbleVisible() || activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onDestroyLogs() {
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertEquals("onDestroy!", ShadowLog.getLogsForTag("TAG").get(0).msg);
	}

	AlertDialog launch() {
		// Clearing the record means a null result shows this launch opened no dialog.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void tap(int which) {
		launch().getButton(which).performClick();
		// Idling the main looper lets the button's listener run before the assertions.
		shadowOf(activity.getMainLooper()).idle();
	}

	@Test
	public void raterAsksFromTheFifthLaunchUntilNoThanks() {
		for (int i = 2; i < 5; i++) assertNull(launch());
		// Fifth launch: Later leaves the prompt active, so the sixth launch below shows it again.
		tap(BUTTON_NEUTRAL);
		tap(BUTTON_NEGATIVE);
		assertNull(launch());
	}

	@Test
	public void rateOpensTheStorePage() {
		for (int i = 2; i < 5; i++) launch();
		tap(BUTTON_POSITIVE);
		assertEquals("market://details?id=bass.manage.boost",
				shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
	}
}
