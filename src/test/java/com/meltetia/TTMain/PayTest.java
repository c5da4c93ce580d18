/*
 * Robolectric tests that drive doBilling through its confirm dialog and record what reaches the
 * native onResult. onResult is shadowed into a list, so no native code runs. The billing SDK's
 * paid answer is switched per test and reset afterwards.
 */
package com.meltetia.TTMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selvovex.pay.LTPayInterface;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Buying an item: pay id -> confirm dialog -> billing SDK -> LTPayInterface.onResult. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayTest.ShadowLTPayInterface.class)
public class PayTest {

	/** Reads the game's native pay result. */
	@Implements(LTPayInterface.class)
	public static class ShadowLTPayInterface {
		/**
		 * Static, so every test shares it; startGame clears it before each one.
		 */
		static final List<Integer> results = new ArrayList<Integer>();

		@Implementation
		protected static void onResult(int aResult) {
			results.add(aResult);
		}
	}

	@Before
	public void startGame() {
		ShadowLTPayInterface.results.clear();
		Robolectric.buildActivity(ttMainActivity.class).setup();
	}

	@After
	public void unpaid() {
		// Resets the static paid flag after each test, so a test that sets it cannot change the
		// answer in the next test.
		SFCommonSDKInterface.setPaidForTest(false);
	}

	private void bill(String payId, String expectedMessage, int button) {
		LTPayInterface.doBilling(payId, 1, "", false);
		// Runs whatever doBilling queued on the main thread, so the dialog exists before it is
		// fetched.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付提醒", shadowOf(dialog).getTitle().toString());
		assertEquals(expectedMessage, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Runs the work the click queued, so any pay result is recorded before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void confirmedButUnpaidGivesZero() {
		// Unless setPaidForTest(true) is called, the SDK answers the pay as failed, which must
		// reach onResult as 0.
		bill("003", "是否购买复活，仅需2元", DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(0), ShadowLTPayInterface.results);
	}

	@Test
	public void confirmedAndPaidGivesOne() {
		SFCommonSDKInterface.setPaidForTest(true);
		bill("010", "是否购买暴走女汉子，仅需6元", DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(1), ShadowLTPayInterface.results);
	}

	@Test
	public void cancelGivesNoResult() {
		// Cancelling must record no result at all, neither 0 nor 1.
		bill("001", "是否购买无限爱心，仅需6元", DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ShadowLTPayInterface.results.isEmpty());
	}
}
