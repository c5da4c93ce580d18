/*
 * Robolectric tests that build the main activity with setup(), which runs create, start and
 * resume. They check three things: what the start wires up, the order in which pause and resume
 * reach the analytics and pay hooks, and the fixed answers of the purchase channel. State is read
 * through reflection because the classes keep it in private static fields.
 */
package com.meltetia.TTMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.nt.common.NTEventHandler;
import com.nt.common.NTJniHelper;
import com.renmenex.prizeplatform.JellyPrizeInterface;
import com.selvovex.pay.LTPayInterface;
import com.selvovex.paysdk.IPurchase;
import com.selvovex.paysdk.LTPurchaseCMCC;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start (README's start command), pause / resume, and the purchase SDK's answers. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void startsGameWithEngineViewAndItsParts() {
		// Clears platform first, so the final assertion shows that this start set it and not an
		// earlier one.
		ReflectionHelpers.setStaticField(JellyPrizeInterface.class, "platform", null);
		ttMainActivity activity = Robolectric.buildActivity(ttMainActivity.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// setContentView puts the engine view as the first child of the content frame, so child 0
		// must be that view.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, ttMainActivity.instance);
		// These two checks show that the start called both LTPayInterface.initializeApp and
		// NTJniHelper.init with a handler of the expected types.
		assertTrue(ReflectionHelpers.getStaticField(LTPayInterface.class, "purchase") instanceof LTPurchaseCMCC);
		assertTrue(ReflectionHelpers.getStaticField(NTJniHelper.class, "mHandler") instanceof NTEventHandler);
		assertNotNull(ReflectionHelpers.getStaticField(JellyPrizeInterface.class, "platform"));
	}

	@Test
	public void pauseAndResumeReachAnalyticsAndPay() {
		ActivityController<ttMainActivity> game = Robolectric.buildActivity(ttMainActivity.class).setup();
		// Drops the log lines written during startup, so only the pause and resume calls are
		// collected.
		ShadowLog.clear();
		game.pause().resume();

		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Keeps only the four hooks' tags. The exact expected list fixes that each hook logs
			// once, and that all pause calls come before any resume call, in the same hook order
			// both times.
			if (item.tag.matches("JdPayUtil|Lotuseed|LTPayInterface|TCAgent"))
				calls.add(item.tag + " " + item.msg);
		}
		assertEquals(Arrays.asList("JdPayUtil pause", "Lotuseed onPause", "LTPayInterface pause", "TCAgent onPause",
				"JdPayUtil resume", "Lotuseed onResume", "LTPayInterface resume", "TCAgent onResume"), calls);
	}

	@Test
	public void purchaseSdkAnswersAsWritten() {
		ttMainActivity activity = Robolectric.buildActivity(ttMainActivity.class).setup().get();
		IPurchase purchase = ReflectionHelpers.getStaticField(LTPayInterface.class, "purchase");

		// The getters are checked without billing anything; moreGame only has to run without
		// throwing.
		assertEquals("mm 2.3", purchase.getSDKVersion());
		assertTrue(purchase.isMusicEnabled());
		assertEquals(0, purchase.getShowMode());
		purchase.moreGame(activity);
	}
}
