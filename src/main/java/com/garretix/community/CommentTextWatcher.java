/*
 * Watches the comment input and calls the owning view's textChangeListener with the full text and
 * commentInput only when a character is added at the end.
 */
package com.garretix.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the text to the view's textChangeListener when "@" is typed at the end of the comment.
 */
class CommentTextWatcher implements TextWatcher
{
	final CommentEditView view;

	private int lastLength;

	CommentTextWatcher(CommentEditView view)
	{
		this.view = view;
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
		// lastLength holds the previous length minus one, so start exceeds it only when the edit
		// begins at the old end. For example, with text "ab" lastLength is 1, and typing "@" gives
		// start 2. Deletions and edits in the middle are skipped.
		if (start > lastLength)
		{
			if (str.length() > 0 && str.subSequence(str.length() - 1, str.length()).equals("@"))
			{
				view.textChangeListener.onTextInput(str, view.commentInput);
			}
		}
		lastLength = str.length() - 1;
	}
}
