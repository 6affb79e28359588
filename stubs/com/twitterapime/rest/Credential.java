/*
 * Stand-in for the Twitter client library's credential: the user and password that a request
 * is checked with; the consumer pair is not needed without a server.
 */
package com.twitterapime.rest;

public class Credential {

	final String user;
	final String password;

	public Credential(String user, String password, String consumerKey, String consumerSecret) {
		this.user = user;
		this.password = password;
	}
}
