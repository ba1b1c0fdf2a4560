/*
 * Checks that looking up the string app_name by name returns the same id as the fixed StringIds
 * constant, and that this id loads the same text as R.string.app_name.
 */
package com.garretix;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dallanex.creditcard.android.ResourceUtils;
import com.ralreno.oncon.barcode.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that aapt gives agree with the literal ids the code carries. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

	@Test
	public void namedResourceResolvesToTheLiteralId() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(StringIds.app_name, ResourceUtils.getResourceId(context, "string", "app_name"));
		assertEquals(context.getString(R.string.app_name), context.getString(StringIds.app_name));
	}
}
