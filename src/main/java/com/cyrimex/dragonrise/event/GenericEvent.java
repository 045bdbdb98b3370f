/*
 * Carries an event-type string, an optional target object and a result object from a service to
 * the listeners registered under that type.
 */
package com.cyrimex.dragonrise.event;

public class GenericEvent {
	private String eventType;
	public Object target;
	private Object result;

	public GenericEvent(String eventType, Object target, Object result) {
		this.eventType = eventType;
		this.target = target;
		this.result = result;
	}

	public String getEventType() {
		return eventType;
	}

	public Object getTarget() {
		return target;
	}

	public Object getResult() {
		return result;
	}
}
