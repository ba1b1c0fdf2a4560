/*
 * Handler on the main looper that keeps a copy of each reply a request posts to it. await runs the
 * main looper until a reply has arrived, then removes and returns the oldest one, so one instance
 * can serve several requests in turn.
 */
package com.garretix.request;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** A main-looper Handler that keeps a copy of every message a request posts to it. */
public class Replies extends Handler {
	/**
	 * Replies waiting to be taken, oldest first.
	 */
	public final List<Message> got = new ArrayList<Message>();

	public Replies() {
		// Bound to the main looper, which await runs by hand.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		// A copy is needed because the looper recycles the delivered Message after handleMessage
		// returns, which clears its fields.
		Message copy = Message.obtain();
		copy.copyFrom(msg);
		got.add(copy);
	}

	/** Idles the main looper until a message arrives (at most 10 s); returns the first one. */
	public Message await() {
		long end = System.currentTimeMillis() + 10000;
		while (got.isEmpty() && System.currentTimeMillis() < end) {
			// Runs everything queued on the main looper, which is where posted replies reach
			// handleMessage.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The short sleep gives background request threads time to post their reply.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (got.isEmpty())
			throw new AssertionError("no reply within 10 s");
		// Removing the oldest reply means the next await returns the following one.
		return got.remove(0);
	}
}
