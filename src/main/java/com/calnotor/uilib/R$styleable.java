/*
 * Attribute ID arrays, one per styleable name, each listing R$attr values in a fixed order. Each
 * array is followed by index constants giving each attribute's position in it. An index constant
 * and the array order must change together, or reads by index return the wrong attribute.
 */
package com.calnotor.uilib;

public final class R$styleable { 
  /**
   * Entries equal R$attr.mode through selectorDrawable in declaration order, so
   * SlidingMenu_selectorDrawable, the fourteenth, has index 13.
   */
  public static final int[] SlidingMenu = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981}; 
  /**
   * Index 0 reads R$attr.mode from a lookup made with SlidingMenu.
   */
  public static final int SlidingMenu_mode = 0;
  public static final int SlidingMenu_viewAbove = 1;
  public static final int SlidingMenu_viewBehind = 2;
  public static final int SlidingMenu_behindOffset = 3;
  public static final int SlidingMenu_behindWidth = 4;
  public static final int SlidingMenu_behindScrollScale = 5;
  public static final int SlidingMenu_touchModeAbove = 6;
  public static final int SlidingMenu_touchModeBehind = 7;
  public static final int SlidingMenu_shadowDrawable = 8;
  public static final int SlidingMenu_shadowWidth = 9;
  public static final int SlidingMenu_fadeEnabled = 10;
  public static final int SlidingMenu_fadeDegree = 11;
  public static final int SlidingMenu_selectorEnabled = 12;
  public static final int SlidingMenu_selectorDrawable = 13;
  
  /**
   * Entries equal R$attr.plaColumnNumber through plaColumnPaddingRight.
   */
  public static final int[] MultiColumnListView={2130771985, 2130771986, 2130771987, 2130771988};
  /**
   * Indexes 0 to 3 match the MultiColumnListView entries in order.
   */
  public static final int MultiColumnListView_plaColumnNumber=0;
  public static final int MultiColumnListView_plaLandscapeColumnNumber=1;
  public static final int MultiColumnListView_plaColumnPaddingLeft=2;
  public static final int MultiColumnListView_plaColumnPaddingRight=3;
  
  /**
   * Entries equal R$attr.ptrHeight through ptrLastUpdateTextSize; PullToRefreshView_ptrHeight is
   * index 0.
   */
  public static final int[] PullToRefreshView={2130771989, 2130771990, 2130771991, 2130771992,2130771993};
  public static final int PullToRefreshView_ptrHeight = 0;
  public static final int PullToRefreshView_ptrSpinnerMarginRight=1;
  public static final int PullToRefreshView_ptrArrowMarginRight=2;
  public static final int PullToRefreshView_ptrTextSize=3;
  public static final int PullToRefreshView_ptrLastUpdateTextSize=4;
  
  
  /**
   * Entries equal R$attr.listSelector through fastScrollAlwaysVisible, so fastScrollAlwaysVisible
   * is index 10.
   */
  public static final int[] AbsListView={2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014};
  public static final int AbsListView_listSelector=0;
  public static final int AbsListView_drawSelectorOnTop=1;
  public static final int AbsListView_stackFromBottom=2;
  public static final int AbsListView_scrollingCache=3;
  public static final int AbsListView_textFilterEnabled=4;
  public static final int AbsListView_transcriptMode=5;
  public static final int AbsListView_cacheColorHint=6;
  public static final int AbsListView_fastScrollEnabled=7;
  public static final int AbsListView_smoothScrollbar=8;
  public static final int AbsListView_choiceMode=9;
  public static final int AbsListView_fastScrollAlwaysVisible=10;
  
  /**
   * Entries equal R$attr.dividerHeight through overScrollFooter.
   */
  public static final int[] ListView={2130772015, 2130772016, 2130772017, 2130772018,2130772019};
  /**
   * Indexes 0 to 4 match the five ListView entries in order.
   */
  public static final int ListView_dividerHeight=0;
  public static final int ListView_headerDividersEnabled=1;
  public static final int ListView_footerDividersEnabled=2;
  public static final int ListView_overScrollHeader=3;
  public static final int ListView_overScrollFooter=4;
  
  /**
   * Empty, so no View attributes are declared and no index constants follow.
   */
  public static final int[] View = new int[0]; 
  /**
   * Entries equal R$attr.animateLayoutChanges through splitMotionEvents;
   * ViewGroup_splitMotionEvents is index 9.
   */
  public static final int[] ViewGroup = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003};
  /**
   * Indexes run 0 to 9 in the ViewGroup array's order.
   */
  public static final int ViewGroup_animateLayoutChanges = 0;
  public static final int ViewGroup_clipChildren = 1;
  public static final int ViewGroup_clipToPadding = 2;
  public static final int ViewGroup_layoutAnimation = 3;
  public static final int ViewGroup_animationCache = 4;
  public static final int ViewGroup_persistentDrawingCache = 5;
  public static final int ViewGroup_alwaysDrawnWithCache = 6;
  public static final int ViewGroup_addStatesFromChildren = 7;
  public static final int ViewGroup_descendantFocusability = 8;
  public static final int ViewGroup_splitMotionEvents = 9;
  
}
