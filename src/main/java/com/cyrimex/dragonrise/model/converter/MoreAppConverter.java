/*
 * Turns a JSON array of app objects into MoreApp instances, reading the string keys defined on
 * MoreApp from each element in order.
 */
package com.cyrimex.dragonrise.model.converter;

import android.util.Log;

import com.cyrimex.dragonrise.model.MoreApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppConverter {
	public static ArrayList<MoreApp> fromJson(JSONArray jsons) {
		ArrayList<MoreApp> moreapps = new ArrayList<MoreApp>();
		// All-or-nothing: a missing key, a non-object element or a null array makes the method
		// return null rather than the items parsed so far.
		try {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject obj = jsons.getJSONObject(i);
				MoreApp moreapp = new MoreApp();
				moreapp.setMoreappUuid(obj
						.getString(MoreApp.KEY_MOREAPP_UUID));
				moreapp.setMoreappTitle(obj
						.getString(MoreApp.KEY_MOREAPP_TITLE));
				moreapp.setMoreappIcon(obj
						.getString(MoreApp.KEY_MOREAPP_ICON));
				moreapp.setMoreappThumbnail(obj.getString(MoreApp.KEY_MOREAPP_THUMBNAIL));
				moreapp.setMoreappLink(obj
						.getString(MoreApp.KEY_MOREAPP_LINK));
				moreapps.add(moreapp);
			}
		} catch (Exception e) {
			return null;
		}
		Log.i("", String.valueOf(moreapps.size()));
		return moreapps;
	}
}
