/*
 * Values for the @Inject insertion element; only START_OF_METHOD exists.
 */
package com.sysafen.sdk.tools;

public enum InsertionLocation {
	START_OF_METHOD
}
