package com.sysafen.sdk.tools;

/**
 * Holds only the end marker and has no state.
 */
public class InjectionUtils {

	/** Marks for the injector where the injected statements of a method end; does nothing. */
	public static void END_INJECTION() {
	}
}
