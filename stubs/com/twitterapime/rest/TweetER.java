/*
 * Stand-in for the Twitter client library's poster (Twitter is a sign-in service with no server
 * here): appends the user and the text, tab-separated, as one line to the timeline file whose
 * path the system property twitter.timeline sets, and refuses a text over 140 characters.
 */
package com.twitterapime.rest;

import com.twitterapime.search.LimitExceededException;
import com.twitterapime.search.Tweet;

import java.io.FileWriter;
import java.io.IOException;

public class TweetER {

	private final UserAccountManager account;

	private TweetER(UserAccountManager account) {
		this.account = account;
	}

	public static TweetER getInstance(UserAccountManager account) {
		return new TweetER(account);
	}

	public Tweet post(Tweet tweet) throws IOException, LimitExceededException {
		if (tweet.getText().length() > 140) {
			throw new LimitExceededException("A tweet has at most 140 characters");
		}
		String path = System.getProperty("twitter.timeline");
		if (path == null) {
			throw new IOException("twitter.timeline is not set");
		}
		FileWriter out = new FileWriter(path, true);
		try {
			out.write(account.credential.user + "\t" + tweet.getText().replace('\n', ' ') + "\n");
		} finally {
			out.close();
		}
		return tweet;
	}
}
