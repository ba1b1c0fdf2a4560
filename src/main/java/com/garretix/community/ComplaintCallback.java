/*
 * Sends a post request to the complaint endpoint with the viewed user's uid when this cancel
 * callback fires. The id 291 routes the reply to the activity's responseHandler, and that handler
 * shows a toast for code 291.
 */
package com.garretix.community;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.garretix.request.CreateIdRequest;
import com.garretix.widget.OnCancelListener;

class ComplaintCallback implements OnCancelListener
{
  final PersonalHomepageActivity activity;

  ComplaintCallback(PersonalHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel()
  {
    CreateIdRequest createIdRequest = new CreateIdRequest("Forum/Complaint/member", 291);
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("uid", this.activity.userId));
    createIdRequest.onPrepared(this.activity.responseHandler, params, 291, "post");
  }
}
