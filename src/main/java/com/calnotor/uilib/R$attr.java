/*
 * Integer attribute resource IDs, one constant per attribute name, with values running
 * consecutively. R$styleable builds its arrays from these same values in this order, so a value
 * changed here without the matching array entry makes index lookups read a different attribute.
 */
package com.calnotor.uilib;

public final class R$attr { 
	/**
	 * mode through selectorDrawable form R$styleable.SlidingMenu, in this order.
	 */
	public static final int mode=2130771968;
	public static final int viewAbove=2130771969;
	public static final int viewBehind=2130771970;
	public static final int behindOffset=2130771971;
	public static final int behindWidth=2130771972;
	public static final int behindScrollScale=2130771973;
	public static final int touchModeAbove=2130771974;
	public static final int touchModeBehind=2130771975;
	public static final int shadowDrawable=2130771976;
	public static final int shadowWidth=2130771977;
	public static final int fadeEnabled=2130771978;
	public static final int fadeDegree=2130771979;
	public static final int selectorEnabled=2130771980;
	public static final int selectorDrawable=2130771981; 
	/**
	 * pullDrawable, absListViewStyle and listViewStyle appear in no R$styleable array.
	 */
	public static final int pullDrawable=2130771982; 
    public static final int absListViewStyle=2130771983;
    public static final int listViewStyle=2130771984;
	
	/**
	 * These four form R$styleable.MultiColumnListView, in this order.
	 */
	public static final int plaColumnNumber=2130771985; 
	public static final int plaLandscapeColumnNumber=2130771986; 
	public static final int plaColumnPaddingLeft=2130771987; 
	public static final int plaColumnPaddingRight=2130771988;
	
	/**
	 * These five form R$styleable.PullToRefreshView, in this order.
	 */
	public static final int ptrHeight=2130771989; 
	public static final int ptrSpinnerMarginRight =2130771990; 
	public static final int ptrArrowMarginRight =2130771991; 
	public static final int ptrTextSize =2130771992; 
	public static final int ptrLastUpdateTextSize =2130771993; 
	
	/**
	 * These ten form R$styleable.ViewGroup, in this order.
	 */
	public static final int animateLayoutChanges=2130771994; 
	public static final int clipChildren=2130771995; 
	public static final int clipToPadding=2130771996; 
	public static final int layoutAnimation=2130771997; 
	public static final int animationCache=2130771998; 
	public static final int persistentDrawingCache=2130771999; 
	public static final int alwaysDrawnWithCache=2130772000; 
	public static final int addStatesFromChildren=2130772001; 
	public static final int descendantFocusability=2130772002; 
	public static final int splitMotionEvents=2130772003; 
	
	/**
	 * These eleven form R$styleable.AbsListView, in this order.
	 */
	public static final int listSelector=2130772004; 
	public static final int drawSelectorOnTop=2130772005; 
	public static final int stackFromBottom=2130772006; 
	public static final int scrollingCache=2130772007; 
	public static final int textFilterEnabled=2130772008; 
	public static final int transcriptMode=2130772009; 
	public static final int cacheColorHint=2130772010; 
	public static final int fastScrollEnabled=2130772011; 
	public static final int smoothScrollbar=2130772012; 
	public static final int choiceMode=2130772013; 
	public static final int fastScrollAlwaysVisible=2130772014; 
	
	/**
	 * These five form R$styleable.ListView, in this order.
	 */
	public static final int dividerHeight=2130772015; 
	public static final int headerDividersEnabled=2130772016; 
	public static final int footerDividersEnabled=2130772017; 
	public static final int overScrollHeader=2130772018; 
	public static final int overScrollFooter=2130772019; 
}
