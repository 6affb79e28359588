/*
 * Stand-in for the Twitter client library's exception for a request over the service's limits.
 */
package com.twitterapime.search;

public class LimitExceededException extends Exception {
	private static final long serialVersionUID = 1L;

	public LimitExceededException(String message) {
		super(message);
	}
}
