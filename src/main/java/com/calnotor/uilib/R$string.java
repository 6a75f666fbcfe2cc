/*
 * Integer string resource IDs. LoadMoreFooter.setState shows pinter_load_more for state 0,
 * pinter_load_ready for state 1 and pinter_loading for state 2.
 */
package com.calnotor.uilib;

public final class R$string { 
	public static final int app_name =2131165190;
	public static final int pinter_refresh_time=2131165186; 
	public static final int pinter_load_more=2131165184; 
	public static final int pinter_pull_load=2131165185; 
	public static final int pinter_loading=2131165188;
	public static final int pinter_pull_ready=2131165187;
	public static final int pinter_load_ready=2131165189;
	
	public static final int ptr_pull_to_refresh=2131165191; 
	public static final int ptr_release_to_refresh=2131165192; 
	public static final int ptr_loading=2131165193; 
	public static final int ptr_last_updated=2131165194; 
}
