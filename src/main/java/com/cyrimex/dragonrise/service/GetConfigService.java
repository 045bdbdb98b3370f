/*
 * Fetches configuration in the background and reports the result to listeners registered for the
 * requested event type.
 */
package com.cyrimex.dragonrise.service;

import android.os.AsyncTask;

import com.cyrimex.dragonrise.event.GetConfigEvent;
import com.cyrimex.dragonrise.utils.ParseUtils;

public class GetConfigService extends GenericService {

	private String _eventType = null;
	private boolean _isGetting = false;

	/**
	 * While a fetch is running, a second call starts no new task but replaces _eventType, so the
	 * single event fired carries the latest type.
	 */
	public void getConfig(String eventType) {
		this._eventType = eventType;
		if (!this._isGetting) {
			GetConfigTask task = new GetConfigTask();
			task.execute();
			this._isGetting = true;
		}
	}

	public class GetConfigTask extends AsyncTask<Void, Integer, Object> {
		private String    responseJSON;
		private ServiceHandler serviceHandler;

		@Override
		protected Object doInBackground(Void... params) {

			serviceHandler = new ServiceHandler();
			responseJSON = serviceHandler.makeServiceCallInit();
			
			if (responseJSON == null) {
				return null;
			}
			// Parsing runs on the worker thread; the raw JSON, or null on failure, becomes the
			// event result.
			ParseUtils.parseConfig(responseJSON);
			return responseJSON;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the main thread and clears the flag first, so a listener may start a new
			// fetch.
			_isGetting = false;
			GetConfigEvent configEvent = new GetConfigEvent(_eventType, null,
					result);
			fireActionListeners(configEvent);
		}

	}
}
