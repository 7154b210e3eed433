/*
 * Values for the @Inject method element; only INSERT_OR_APPEND exists.
 */
package com.sysafen.sdk.tools;

public enum InjectionMethod {
	INSERT_OR_APPEND
}
