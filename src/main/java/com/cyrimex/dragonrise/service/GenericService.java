/*
 * Keeps listeners for each event-type string and calls them back when an event of that type is
 * fired; subclasses add the work that produces events. Registration and firing share listenersMap,
 * a HashMap that does no locking of its own.
 */
package com.cyrimex.dragonrise.service;

import android.app.Activity;
import android.widget.Toast;

import com.cyrimex.dragonrise.event.GenericEvent;
import com.cyrimex.dragonrise.listener.ActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericService {
	
	protected Map<String, List<ActionListener>> listenersMap;
	
	public GenericService(){
		listenersMap = new HashMap<String, List<ActionListener>>();
	}
	
	public void addActionListener(String eventType, ActionListener listener) {

		List<ActionListener> listeners = listenersMap.get(eventType);
		if (listeners == null) {
			listeners = new ArrayList<ActionListener>();
			listenersMap.put(eventType, listeners);
		}
		// Duplicates by equals are skipped, so registering the same listener twice still yields
		// one callback.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void fireActionListeners(GenericEvent event) {
		// Listeners run synchronously in registration order; if no listener is registered for the
		// type, nothing happens.
		List<ActionListener> listeners = listenersMap.get(event.getEventType());
		if (listeners != null) {
			for (ActionListener listener : listeners) {
				listener.doAction(event);
			}
		}
	}
	
	protected void showMessage(String msg,Activity activity){
		Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
		toast.show();
	}
}
