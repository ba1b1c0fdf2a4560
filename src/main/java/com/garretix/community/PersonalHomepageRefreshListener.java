/*
 * Pull-to-refresh listener whose pull-down does nothing and whose pull-up requests another page of
 * posts, 20 posts per page.
 */
package com.garretix.community;

import android.widget.ListView;
import android.widget.Toast;

import com.garretix.R;

class PersonalHomepageRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>
{
  final PersonalHomepageActivity activity;

  PersonalHomepageRefreshListener(PersonalHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
  {
  }

  @Override
  public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
  {
    // postsPending tells the handler to append the result instead of replacing the list.
    this.activity.postsPending = true;
    this.activity.pageNumber += 1;
    int pageNumber = 1;
    // Worked example: 40 posts loaded gives 40 % 20 == 0, so page 3 is requested. 35 posts means
    // the last page was partial, so page 3 + 1 = 4 is requested and a toast is shown. Without an
    // adapter, page 1 is requested.
    if ((this.activity.postAdapter != null) && (this.activity.postAdapter.getCount() % 20 == 0))
      pageNumber = 1 + this.activity.postAdapter.getCount() / 20;
    else if (this.activity.postAdapter != null)
    {
      pageNumber = 3 + this.activity.postAdapter.getCount() / 20;
      Toast.makeText(this.activity.context, this.activity.context.getString(R.string.no_more_invitation), Toast.LENGTH_SHORT).show();
    }
    this.activity.loadPosts(pageNumber, 20);
  }
}
