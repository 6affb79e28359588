/*
 * A checked exception that carries only a text message, with no cause.
 */
package com.soldevik.isimran.EncDec;

public class CryptoHelperException extends Exception {
	private static final long serialVersionUID = 9198874648607918125L;
	
	public CryptoHelperException(String message) {
		super(message);
	}

}
