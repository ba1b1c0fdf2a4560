/*
 * Watches the post text and starts the friend-picking screen, request code 296, when text is added
 * past the old end and the text now ends with "@".
 */
package com.garretix.community;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

class AiteTextWatcher implements TextWatcher
{
	final SendInvitationActivity activity;

	private int lastLength;

	AiteTextWatcher(SendInvitationActivity activity)
	{
		this.activity = activity;
		lastLength = -1;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		String str = s.toString();
		// lastLength holds the previous last index and starts at -1, so a change at 0 counts;
		// edits before the old end are skipped, e.g. after "hello" lastLength is 4 and typing "@"
		// at start 5 passes.
		if (start > lastLength)
		{
			if (str.length() > 0 && str.subSequence(str.length() - 1, str.length()).equals("@"))
			{
				Intent intent = new Intent(activity.context, AiteFriendsActivity.class);
				activity.startActivityForResult(intent, 296);
			}
		}
		// Last index of the current text, e.g. 5 for "hello@"; empty text gives -1 again.
		lastLength = str.length() - 1;
	}
}
