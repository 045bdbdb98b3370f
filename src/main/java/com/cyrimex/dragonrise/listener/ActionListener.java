/*
 * Callback that GenericService invokes for each fired event matching its registration.
 */
package com.cyrimex.dragonrise.listener;

import com.cyrimex.dragonrise.event.GenericEvent;

public interface ActionListener {
	public void doAction(GenericEvent event);
}
