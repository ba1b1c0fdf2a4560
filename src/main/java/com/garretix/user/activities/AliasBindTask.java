/*
 * Registers a push alias for one user off the UI thread. doInBackground hashes the uid with a
 * fixed prefix and passes the hash to the LoginActivity's pushAgent. onPostExecute then hands the
 * resulting boolean to onAliasBound, which does nothing unless a subclass overrides it.
 */
package com.garretix.user.activities;

import android.os.AsyncTask;

import com.garretix.util.AliasEncoder;

class AliasBindTask extends AsyncTask<Void, Void, Boolean> {

	final LoginActivity activity;
	String uid = null;
	
	public AliasBindTask(LoginActivity ac, String userId){
		activity = ac;
		uid = userId;
	}
	
	@Override
    protected Boolean doInBackground(Void... params) {
        // Any exception, including one from the hash, is turned into a false result instead of
        // ending the task. A null uid still hashes, because string concatenation renders it as the
        // text null.
        try {
            return activity.pushAgent.addAlias(AliasEncoder.sha1("cloud_point_" + uid), "cloud_point");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onAliasBound(result);
    }

    protected void onAliasBound(Boolean isSuccess){
    }

}
