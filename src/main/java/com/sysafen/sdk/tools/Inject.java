package com.sysafen.sdk.tools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a host method into which the SDK injector puts the statements found between the
 * "Statements to be Injected" markers.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Inject {
	/**
	 * CLASS retention keeps this mark in class files but not visible to reflection.
	 */
	InsertionLocation insertion();
	InjectionMethod method();
}
