/*
 * An empty class whose only role is to make types extending it Serializable.
 */
package com.cyrimex.dragonrise.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
