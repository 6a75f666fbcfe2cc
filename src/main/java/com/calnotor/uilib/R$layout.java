/*
 * Layout resource IDs; LoadMoreFooter inflates pinterest_footer into itself.
 */
package com.calnotor.uilib;

public final class R$layout { 
	public static final int pinterest_footer =2130903251;
	public static final int pinterset_header=2130903252;
	public static final int slidingmenumain=2130903304;
}
