/*
 * Stand-in for the Twitter client library's account manager (Twitter is a sign-in service with no
 * server here): a credential is accepted when its user and password stand in the accounts file,
 * a properties file of user=password lines whose path the system property twitter.accounts sets.
 */
package com.twitterapime.rest;

import com.twitterapime.search.LimitExceededException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class UserAccountManager {

	final Credential credential;

	private UserAccountManager(Credential credential) {
		this.credential = credential;
	}

	public static UserAccountManager getInstance(Credential credential) {
		return new UserAccountManager(credential);
	}

	public boolean verifyCredential() throws IOException, LimitExceededException {
		String path = System.getProperty("twitter.accounts");
		if (path == null) {
			throw new IOException("twitter.accounts is not set");
		}
		Properties accounts = new Properties();
		InputStream in = new FileInputStream(path);
		try {
			accounts.load(in);
		} finally {
			in.close();
		}
		return credential.password.equals(accounts.getProperty(credential.user));
	}
}
