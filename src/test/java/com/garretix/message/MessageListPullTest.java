/*
 * Checks finger pulls on the message list of a logged-in account. A drag upward with the last row
 * selected asks for the next page, and it is taken only once while its reply is pending. A drag
 * downward with the first row selected reloads the list, which shows as a new adapter object. drag
 * is reused by SystemMessagesTest.
 */
package com.garretix.message;

import static com.garretix.gameDetail.DetailsTests.login;
import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.gameDetail.DetailsTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pulling the list with a finger: down at the top reloads, up at the end asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class MessageListPullTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Sends a down event, a move to the midpoint and an up event at x 50, 50 ms apart. For 400 to
	 * 100 the move lands at 250, so the finger travels upward, which the list reads as a pull up.
	 */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Test
	public void pullUpAtTheEndAsksForMoreOncePerReplyAndPullDownAtTheTopReloads() throws Exception {
		DetailsTests.setUp();
		login("13900000002");
		MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, new Intent(app, MessageListActivity.class))
				.setup().get();
		assertTrue(waitFor(10, () -> a.adapter != null));
		MessageListAdapter first = a.adapter;
		ListView list = a.listView.getRefreshableView();

		// Selecting the last row and idling the main looper puts the list at its end, so the
		// upward drag counts as a pull up and not a scroll.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(a.listView, 400, 100);
		// The no-more toast must already be shown straight after the drag, before any pause.
		assertEquals(app.getString(R.string.pull_to_refresh_no_more_label), ShadowToast.getTextOfLatestToast());
		// A second pull while the first one's reply is pending is not taken.
		ShadowToast.reset();
		drag(a.listView, 400, 100);
		assertNull(ShadowToast.getTextOfLatestToast());
		// Keeping the same adapter object shows that neither pull up rebuilt the list.
		DetailsTests.waitFor(1, () -> false);
		assertTrue(a.adapter == first);

		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(a.listView, 100, 400);
		// A different adapter object is how the reload is detected.
		assertTrue(waitFor(10, () -> a.adapter != null && a.adapter != first));
	}
}
