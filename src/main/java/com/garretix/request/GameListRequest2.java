/*
 * Loads a game list on a background thread and marks each game with its install state on the
 * device. The constructor reads the installed packages once into a map from label to version.
 * onResult parses "data", builds each logo from the ConfigManager template and passes the map to
 * AppPackageHelper.compareVersion. onPrepared sends paramList from addParam. It stores its param
 * for onComplete, which reruns it with the same handler, params and method.
 */
package com.garretix.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.AppPackageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListRequest2 extends ApiRequest implements RequestCallback {
	
	private int what ;		//标识消息
	private String path ;	//请求路径
	private List<NameValuePair> params ;//参数
	private Handler handler;//句柄
	private String method;
	private List<NameValuePair> paramList = new ArrayList<NameValuePair>();//参数列表
	private Context context;
	List<PackageInfo> installedPackages;
	private Map<String, String> installedVersions;
	private ConfigManager iconConfig;

	public GameListRequest2(String subPath,int what,Context context){
		this.what = what;
		this.path = subPath;
		this.context = context;
	
			// Any exception while loading the config or the packages is printed and the
			// constructor still returns. The version map may then be null or only partly filled.
			try{
				iconConfig = ConfigManager.getInstance(context);
				installedPackages = context.getPackageManager().getInstalledPackages(0);
				installedVersions = new HashMap<String, String>();

				// installed app label -> version name
				for (int i = 0; i < installedPackages.size(); i++) {
					PackageInfo packageInfo = installedPackages.get(i);
					// The map is keyed by the visible app label rather than the package name, so
					// two apps with the same label keep only the last version read. compareVersion
					// is later given the game's title to match against these labels.
					installedVersions.put(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(), packageInfo.versionName);
				}
			}catch(Exception e){
				e.printStackTrace();
				
			}
		
	}
	
	
	@Override
	public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {
		
		this.handler = handler;
		this.params = param;
		this.method = method;
		// The body is paramList from addParam. The param argument only ends up in params.
		RequestRunnable r = new RequestRunnable(path, paramList, this, method);
		Thread t = new Thread(r);
		t.start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String errcode = json.getString("code");
				if ("0".equals(errcode)) {
					GameIconInfo icon = iconConfig.getIconInfo();
					JSONArray jsonArray = json.getJSONArray("data");
					List<GamesInfo> retList = new ArrayList<GamesInfo>();
					for (int i = 0; i < jsonArray.length(); i++) {
						GamesInfo g = new GamesInfo();										
						g.setId(jsonArray.getJSONObject(i).getString("id"));
						// The "@" in the game icon template is replaced by the item's "logo". For
						// example, template "g_@.png" with logo "42" gives "g_42.png". With no
						// template the logo is "@".
						g.setGame_logo(icon.getGame_icon() == null ? "@" : icon.getGame_icon().replace("@", jsonArray.getJSONObject(i).getString("logo")));
						g.setName(jsonArray.getJSONObject(i).getString("title"));
						g.setDescription(jsonArray.getJSONObject(i).getString("description"));
						g.setGame_score(jsonArray.getJSONObject(i).getString("grade"));
						g.setType(jsonArray.getJSONObject(i).getString("platform"));
						g.setSize(jsonArray.getJSONObject(i).getString("size"));
						g.setVersion(jsonArray.getJSONObject(i).getString("version"));
						g.setDownloadCount(jsonArray.getJSONObject(i).getString("download"));
						g.setRun_class_name(jsonArray.getJSONObject(i).getString("run_package"));
						g.setRun_package(jsonArray.getJSONObject(i).getString("run_class_name"));
						g.setDownload_weight(jsonArray.getJSONObject(i).getString("download_weight"));
						// The install status depends on the constructor's version map and on the
						// "version" string from the reply.
						g.setGameInstallStatus(AppPackageHelper.compareVersion(installedVersions, context, g.getName(), g.getVersion()));
						retList.add(g);
					}
					Message msg = handler.obtainMessage(what);
					msg.obj = retList;
					handler.sendMessage(msg);
					return ;
				} else if ("100004".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				}else{
					// Other codes send "msg" as message 5. A parse failure sends message 16 and a
					// null reply sends message 0.
					Message msg = handler.obtainMessage(5);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(16);		
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
		
	}


	@Override
	public void onComplete(String result) {
		onPrepared(handler,params,what,method);
	}
	
	@Override
	public void addParam(BasicNameValuePair pair) {
		if(paramList == null)
			paramList = new ArrayList<NameValuePair>();
		paramList.add(pair);
		
	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);
		
	}
}
