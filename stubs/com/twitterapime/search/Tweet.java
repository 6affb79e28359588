/*
 * Stand-in for the Twitter client library's tweet (Twitter is a sign-in service with no server
 * here): holds the text to post.
 */
package com.twitterapime.search;

public class Tweet {

	private final String text;

	public Tweet(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
