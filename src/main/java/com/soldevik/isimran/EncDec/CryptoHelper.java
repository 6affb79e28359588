package com.soldevik.isimran.EncDec;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption keyed by a password. Salt and IV are fixed, so the same password and text always
 * give the same cipher text: iSimranTwitterDao finds a stored row by encrypting its value again.
 */
public class CryptoHelper {

	private static final byte[] SALT = { 0x69, 0x53, 0x69, 0x6d, 0x72, 0x61, 0x6e, 0x21 };
	private static final byte[] IV = new byte[16];

	/**
	 * PBKDF2 rounds used to turn the password into the key.
	 */
	private final int iterationCount;
	private SecretKeySpec key = null;

	public CryptoHelper(int iterationCount) {
		this.iterationCount = iterationCount;
	}

	public void setPassword(String password) throws CryptoHelperException {
		try {
			byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), SALT, iterationCount, 128))
					.getEncoded();
			key = new SecretKeySpec(raw, "AES");
		} catch (Exception ex) {
			throw new CryptoHelperException("setPassword: " + ex);
		}
	}

	public String encrypt(String text) throws CryptoHelperException {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")),
					Base64.NO_WRAP);
		} catch (Exception ex) {
			throw new CryptoHelperException("encrypt: " + ex);
		}
	}

	public String decrypt(String text) throws CryptoHelperException {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)),
					"UTF-8");
		} catch (Exception ex) {
			throw new CryptoHelperException("decrypt: " + ex);
		}
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, key, new IvParameterSpec(IV));
		return cipher;
	}

	/**
	 * A new random key for each call, as text that can be stored apart from the row it encrypts.
	 */
	public static String generateMasterKey() {
		byte[] raw = new byte[16];
		new SecureRandom().nextBytes(raw);
		return Base64.encodeToString(raw, Base64.NO_WRAP);
	}
}
