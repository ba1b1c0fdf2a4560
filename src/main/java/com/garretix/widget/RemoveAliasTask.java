/*
 * Removes a logged-out user's push alias off the main thread. doInBackground passes "cloud_point_"
 * plus the uid through AliasEncoder.sha1 and asks the menu's push agent to drop that alias of type
 * cloud_point. Any exception is printed and the result stays false. onPostExecute hands the result
 * to onAliasRemoved, which does nothing.
 */
package com.garretix.widget;

import android.os.AsyncTask;

import com.garretix.util.AliasEncoder;

class RemoveAliasTask extends AsyncTask<Void, Void, Boolean>{
	
    /**
     * The uid given at construction; UserInfoHandler passes logoutUid here.
     */
    String uid;
	
	final WidgetLeftMenuController menu;

public RemoveAliasTask(WidgetLeftMenuController menuController,String uid){
	
	this.menu = menuController;
	this.uid=uid;
}

	@Override
	protected Boolean doInBackground(Void... params) {

	  return  removeAlias(params);
	}


	 protected  Boolean removeAlias(Void... params){
		 
		 Boolean isSuccess = false;
		 try{
		    String alias=AliasEncoder.sha1("cloud_point_"+uid);
		    isSuccess = menu.pushAgent.removeAlias(alias, "cloud_point");
		 }catch (Exception e) {
			 e.printStackTrace();
		 }
		 return isSuccess;
		 
	 }
	 
	 protected void onAliasRemoved(Boolean result){
		 
	 }
	 
	 @Override
	protected void onPostExecute(Boolean result){		 			
		 onAliasRemoved(result);	 			
	 }	 
}
