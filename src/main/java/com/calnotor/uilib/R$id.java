/*
 * Integer view ID constants used for view lookups.
 */
package com.calnotor.uilib;

public final class R$id { 
	/**
	 * Every ID in this class is distinct, which findViewById relies on to tell views apart.
	 */
	public static final int left=2131099856;
	public static final int right=2131099857;
	public static final int fullscreen=2131099858;
	public static final int margin=2131099859;
	public static final int all=2131099860;
	public static final int animation=2131099861;
	public static final int none=2131099862;
	public static final int scrolling=2131099863;
	public static final int afterDescendants=2131099864;
	public static final int beforeDescendants=2131099865;
	public static final int blocksDescendants=2131099866;
	public static final int alwaysScroll=2131099867;
	public static final int disabled=2131099868;
	public static final int normal=2131099869;
    public static final int multipleChoice=2131099870;
    public static final int multipleChoiceModal=2131099871;
    public static final int singleChoice=2131099872;
	 
	public static final int slidingmenumain=2131100702;

	public static final int selected_view =2131099648;
	public static final int pinterest_text =2131100553;
	public static final int pinterest_arrow=2131100554;
	public static final int pinterest_progressbar=2131100555;
	public static final int pinterest_hint=2131100556;
	/**
	 * LoadMoreFooter passes these two to findViewById for its hint text and progress bar.
	 */
	public static final int xlistview_footer_hint_textview=2131100552;
	public static final int xlistview_footer_progressbar=2131100551;
}
