/*
 * Robolectric tests that start the game and then feed NTJniHelper.sendMessage each message code,
 * checking the visible effect. Code 8196 gives a custom toast with obj as its text. Code 1 shows a
 * loading dialog for arg1 1 and dismisses it for 0. Code 8197 opens obj as a VIEW intent, or shows
 * an error toast when no activity can take that intent.
 */
package com.nt.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.meltetia.TTMain.R;
import com.meltetia.TTMain.ttMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Tips, loading dialog and download links, sent by the game through NTJniHelper. */
@RunWith(RobolectricTestRunner.class)
public class NTEventHandlerTest {

	private static final String URL = "http://download.example/game.apk";

	private ttMainActivity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(ttMainActivity.class).setup().get();
	}

	private static void send(int what, int arg1, String obj) {
		NTJniHelper.sendMessage(what, arg1, obj);
		// sendMessage only queues the message, so the main looper is run to handle it before
		// anything is checked.
		ShadowLooper.idleMainLooper();
	}

	private static String toastText() {
		// The toast uses a custom view, so its text is read from the toast_tv view inside it.
		TextView tv = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
		return tv.getText().toString();
	}

	@Test
	public void tipShowsCustomToast() {
		send(8196, 0, "体力不足");
		assertEquals("体力不足", toastText());
	}

	@Test
	public void loadingShowsThenDismisses() {
		send(1, 1, null);
		// Keeps this dialog so the test can show that the second message dismisses it rather than
		// opening another.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		send(1, 0, null);
		assertFalse(loading.isShowing());
	}

	@Test
	public void downloadOpensUrlInBrowser() {
		send(8197, 0, URL);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(URL), intent.getData());
	}

	@Test
	public void downloadWithoutBrowserShowsToast() {
		// With checkActivities on, starting an activity that nothing resolves throws
		// ActivityNotFoundException, so the handler must turn that failure into the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		send(8197, 0, URL);
		assertEquals("浏览器打开异常", toastText());
	}
}
