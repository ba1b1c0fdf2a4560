/*
 * Covers the message list in edit mode (tick, select all, delete behind a confirm dialog), marking
 * all messages read, opening a message and the result of the back key, and the message detail
 * screen. Each test logs in under its own phone number through DetailsTests, opens
 * MessageListActivity with open() and reads its package-visible fields directly. row() reaches
 * each row's check box through the tag set on the row view.
 */
package com.garretix.message;

import static com.garretix.gameDetail.DetailsTests.login;
import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.gameDetail.DetailsTests;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.pojo.Messages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** System messages (read, select, delete) and message detail. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		DetailsTests.setUp();
	}

	/**
	 * Waits up to ten seconds for the adapter, then one more second so rows are laid out before a
	 * test reads them.
	 */
	private MessageListActivity open() throws Exception {
		MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, new Intent(app, MessageListActivity.class))
				.setup().get();
		assertTrue(waitFor(10, () -> a.adapter != null));
		DetailsTests.waitFor(1, () -> false);
		return a;
	}

	/** The row views the list shows, in order. */
	private static CheckBoxHolder row(MessageListActivity a, int index) {
		// Counts only children whose tag is a CheckBoxHolder, so non-message rows are skipped;
		// index 0 is the first message row on screen, not list position 0. When fewer rows are
		// shown, this throws AssertionError.
		ListView list = a.listView.getRefreshableView();
		int seen = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			Object tag = list.getChildAt(i).getTag();
			if (tag instanceof CheckBoxHolder && seen++ == index) {
				return (CheckBoxHolder) tag;
			}
		}
		throw new AssertionError("no row " + index);
	}

	@Test
	public void tickedMessagesAreDeletedAfterConfirming() throws Exception {
		login("13900000001");
		MessageListActivity a = open();
		// More than two messages are needed so the delete leaves rows behind and the count can
		// drop by exactly one.
		int before = a.messages.size();
		assertTrue(before > 2);
		String first = a.messages.get(0).getId();

		// Edit mode switches the button to its cancel text and shows the check boxes; deleting
		// with the first box ticked opens a dialog whose positive button sends the delete.
		a.editButton.performClick();
		assertEquals("取消", a.editButton.getText().toString());
		assertEquals(View.VISIBLE, row(a, 0).checkBox.getVisibility());
		row(a, 0).checkBox.performClick();
		a.deleteButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

		// Once the reply arrives the list has one message fewer, none of them with the first id,
		// and the button is back to its edit text.
		assertTrue(waitFor(10, () -> a.messages != null && a.adapter != null && a.messages.size() == before - 1));
		for (Messages m : a.messages) {
			assertTrue(!first.equals(m.getId()));
		}
		assertEquals("编辑", a.editButton.getText().toString());

		// out of edit mode, pulling down at the top reloads again
		MessageListAdapter shown = a.adapter;
		a.listView.getRefreshableView().setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		MessageListPullTest.drag(a.listView, 100, 400);
		assertTrue(waitFor(10, () -> a.adapter != null && a.adapter != shown));
	}

	@Test
	public void deleteWithNothingTickedAsksToSelectAndSelectAllTicksEveryRow() throws Exception {
		login("13900000002");
		MessageListActivity a = open();
		a.editButton.performClick();
		// With nothing ticked, delete only shows a toast and opens no dialog.
		a.deleteButton.performClick();
		assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());

		// Select all ticks the rows and flips its own label; a second click clears them again.
		a.selectAllButton.performClick();
		assertEquals("取消全选", a.selectAllButton.getText().toString());
		assertTrue(row(a, 0).checkBox.isChecked() && row(a, 1).checkBox.isChecked());
		a.selectAllButton.performClick();
		assertTrue(!row(a, 0).checkBox.isChecked());
	}

	@Test
	public void markAllReadReloadsWithEveryMessageRead() throws Exception {
		login("13800000002");
		MessageListActivity a = open();
		// Precondition: at least one message has status "0"; after the header button, the reload
		// must show status "1" on every message.
		assertTrue(a.messages.stream().anyMatch(m -> "0".equals(m.getMessageStatus())));
		a.findViewById(R.id.header_edit).performClick();
		assertTrue(waitFor(10, () -> a.adapter != null && a.messages.stream().allMatch(m -> "1".equals(m.getMessageStatus()))));
	}

	@Test
	public void aRowOpensTheDetailAndTheBackKeyReturnsResultTwo() throws Exception {
		login("13800000003");
		MessageListActivity a = open();
		Messages m = a.messages.get(0);
		ListView list = a.listView.getRefreshableView();
		// Position 1 holds messages[0], one past the list's first row; the child view is found by
		// subtracting the first visible position.
		list.performItemClick(list.getChildAt(1 - list.getFirstVisiblePosition()), 1, 0);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(m.getMessage_id(), started.getStringExtra("id"));

		// The back key finishes the activity with result code 2 and a result intent carrying a
		// true boolean extra.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertEquals(2, shadowOf(a).getResultCode());
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("messagelistactivity_for_result", false));
	}

	@Test
	public void messageDetailShowsTheMessageAndItsButtonOpensTheTaggedGame() throws Exception {
		login("13800000001");
		// The same message id 82 is opened under a different account in the last test, where it
		// must stay empty.
		Intent intent = new Intent(app, MessageDetailActivity.class).putExtra("id", "82");
		MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.message != null));
		assertEquals("系统消息12", a.senderView.getText().toString());
		assertTrue(a.contentView.getText().length() > 0);
		assertEquals(View.VISIBLE, a.avatarView.getVisibility());
		assertEquals(View.VISIBLE, a.container.getVisibility());

		// The action button opens game details for the message's label, with receiveWeb set to
		// true.
		a.findViewById(R.id.actionButton).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(GameDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(a.label, started.getStringExtra("gid"));
		assertTrue(started.getBooleanExtra("receiveWeb", false));
	}

	@Test
	public void messageDetailOfAnotherUsersMessageStaysEmpty() throws Exception {
		login("13800000002");
		Intent intent = new Intent(app, MessageDetailActivity.class).putExtra("id", "82");
		MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
		// A fixed three-second pause, since nothing is expected to arrive to wait for.
		DetailsTests.waitFor(3, () -> false);
		assertEquals(null, a.message);
		assertEquals(View.GONE, a.avatarView.getVisibility());
	}
}
