/*
 * Holds a single drawable resource ID constant, pinter_pull.
 */
package com.calnotor.uilib;

public final class R$drawable { 
	public static final int pinter_pull =2130838025;
	 
}
