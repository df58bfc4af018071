/*
 * Checked exception for network errors; its four constructors pass message and cause straight to
 * Exception, and serialVersionUID stays fixed for serialization.
 */
package com.base.library.utils;

public class CustomNetException extends Exception {

	private static final long serialVersionUID = 1L;

	public CustomNetException() {
		super();
	}

	public CustomNetException(String string) {
		super(string);
	}

	public CustomNetException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CustomNetException(Throwable throwable) {
		super(throwable);
	}

}
