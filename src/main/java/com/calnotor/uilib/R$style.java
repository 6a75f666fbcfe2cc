/*
 * Holds a single style resource ID constant, pull_style.
 */
package com.calnotor.uilib;

public final class R$style { 
	public static final int pull_style =2131230720;
}
