/*
 * Robolectric tests of prize-code redemption from the started game. gottaGift is expected to open
 * an input dialog, and the entered code is checked against PrizeServer on 127.0.0.1. The outcome
 * appears as a toast and reaches JellyPrizeInterface.onResult as 1 or 0. The refusals for no
 * network, missing LT_APPID metadata and no init must give 0 without a dialog. onResult is
 * shadowed into a list, so tests can wait for results and compare them.
 */
package com.renmenex.prizeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.meltetia.TTMain.ttMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prize.PrizeServer;

/** Redeeming a prize code from the started game against the replacement prize server (stubs/). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JellyPrizeTest.ShadowJellyPrizeInterface.class)
public class JellyPrizeTest {

	/** Reads the game's native prize result. */
	@Implements(JellyPrizeInterface.class)
	public static class ShadowJellyPrizeInterface {
		/**
		 * Static and shared by all tests; startGame clears it before each one.
		 */
		static final List<Integer> results = new ArrayList<Integer>();

		@Implementation
		protected static void onResult(int aResult) {
			results.add(aResult);
		}
	}

	private ttMainActivity activity;

	@Before
	public void startGame() {
		ShadowJellyPrizeInterface.results.clear();
		// Clears platform, so whatever setup leaves there comes from this test's start.
		ReflectionHelpers.setStaticField(JellyPrizeInterface.class, "platform", null);
		ActivityController<ttMainActivity> game = Robolectric.buildActivity(ttMainActivity.class);
		// The activity is taken from the controller before setup, so its TelephonyManager has a
		// device id before the start reads anything.
		activity = game.get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		game.setup();
	}

	/**
	 * results is the total size the list must reach, not the number of new results; for example,
	 * the second redeem in a test passes 2 because the first result is already stored.
	 */
	private void redeem(String code, int results) throws InterruptedException {
		JellyPrizeInterface.gottaGift("领取礼包", 1);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("领取礼包", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The result is not ready when the click returns, so this waits up to 200 rounds of 50 ms,
		// about 10 seconds. Each round runs the main looper, so posted toasts and callbacks can
		// happen. It stops early once the list reaches the expected size.
		for (int i = 0; i < 200 && ShadowJellyPrizeInterface.results.size() < results; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private void assertRefusedWithoutDialog(String toast) {
		JellyPrizeInterface.gottaGift("领取礼包", 1);
		ShadowLooper.idleMainLooper();
		// No alert dialog must have been shown in this test at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0), ShadowJellyPrizeInterface.results);
	}

	@Test
	public void listedCodeRedeemsOnce() throws Exception {
		HttpServer server = PrizeServer.start(80, Paths.get("stubs/prize-codes.txt"));
		try {
			redeem("lta1b2c3d4e5", 1);
			assertEquals("兑奖成功 ！！祝你游戏愉快", ShadowToast.getTextOfLatestToast());
			// The same code in other letter case must now fail with its own toast, so the results
			// read 1 then 0.
			redeem("LTA1B2C3D4E5", 2);
			assertEquals("兑奖失败 ！！兑奖码无效或已被使用", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop(0);
		}
		assertEquals(Arrays.asList(1, 0), ShadowJellyPrizeInterface.results);
	}

	@Test
	public void codeWithoutLtPrefixIsInvalid() throws Exception {
		// No server is started here, yet the invalid-code toast and a 0 are expected for a code
		// without the LT prefix.
		redeem("XYA1B2C3D4E5", 1);
		assertEquals("很抱歉，活动兑奖码无效 ！！请支持正版", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0), ShadowJellyPrizeInterface.results);
	}

	@Test
	public void noNetworkOpensNoDialog() {
		// A null active network stands for no connection, which must refuse before any dialog
		// opens.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertRefusedWithoutDialog("网络连接失败 ！！");
	}

	@Test
	public void gameWithoutMetaDataIsNotInTheEvent() {
		// Removes LT_APPID from the package's metadata, then clears platform and calls init again,
		// so init runs against the changed metadata.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("LT_APPID");
		ReflectionHelpers.setStaticField(JellyPrizeInterface.class, "platform", null);
		JellyPrizeInterface.init(activity);
		assertRefusedWithoutDialog("很抱歉， 当前的游戏版本不参与活动 ！！ 请支持正版");
	}

	@Test
	public void beforeInitGivesZero() {
		ReflectionHelpers.setStaticField(JellyPrizeInterface.class, "platform", null);
		// With platform null, the call must report 0 at once, without running the looper.
		JellyPrizeInterface.gottaGift("领取礼包", 1);
		assertEquals(Arrays.asList(0), ShadowJellyPrizeInterface.results);
	}
}
