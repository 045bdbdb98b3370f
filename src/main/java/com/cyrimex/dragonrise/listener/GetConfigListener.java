/*
 * Subtype of ActionListener that adds no methods, only a distinct type.
 */
package com.cyrimex.dragonrise.listener;

public interface GetConfigListener extends ActionListener {
	
}
