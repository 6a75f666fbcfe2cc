/*
 * Gives int identifiers to 81 attribute names under the prefix 0x7f01. All 81 values differ, so
 * any two can stand as separate case labels in one switch. The lines are not in value order:
 * absListViewStyle, declared first, is 0x7f01000f, and adapterViewBackground after it is
 * 0x7f010045. Each field is a compile-time constant, so a class that reads one keeps its own copy
 * of the number and sees a change only after it is recompiled.
 */
package obvinor.com.cn;

public final class R$attr {
    public static final int absListViewStyle=0x7f01000f;
    public static final int adapterViewBackground=0x7f010045;
    public static final int addStatesFromChildren=0x7f010021;
    public static final int alwaysDrawnWithCache=0x7f010020;
    public static final int animateLayoutChanges=0x7f01001a;
    public static final int animationCache=0x7f01001e;
    public static final int animationDuration=0x7f01004f;
    public static final int arrow_type=0x7f01003c;
    /**
     * behindOffset, behindScrollScale and behindWidth have 0x03, 0x05 and 0x04 in their low byte,
     * so behindWidth comes before behindScrollScale by value even though it is declared after it.
     */
    public static final int behindOffset=0x7f010003;
    public static final int behindScrollScale=0x7f010005;
    public static final int behindWidth=0x7f010004;
    public static final int border_inside_color=0x7f01004a;
    public static final int border_outside_color=0x7f01004b;
    public static final int border_thickness=0x7f010049;
    public static final int cacheColorHint=0x7f01002a;
    public static final int choiceMode=0x7f01002d;
    public static final int clipChildren=0x7f01001b;
    public static final int clipToPadding=0x7f01001c;
    public static final int descendantFocusability=0x7f010022;
    public static final int dividerHeight=0x7f01002f;
    public static final int drawSelectorOnTop=0x7f010025;
    public static final int fadeDegree=0x7f01000b;
    public static final int fadeEnabled=0x7f01000a;
    public static final int fastScrollAlwaysVisible=0x7f01002e;
    public static final int fastScrollEnabled=0x7f01002b;
    public static final int footerDividersEnabled=0x7f010031;
    public static final int headerDividersEnabled=0x7f010030;
    public static final int galleryStyle=0x7f01004e;
    public static final int gravity=0x7f01004d;
    public static final int headerBackground=0x7f010046;
    public static final int headerTextColor=0x7f010047;//色值
    public static final int isPassword=0x7f010037;
    public static final int labelName=0x7f010034;
    public static final int layoutAnimation=0x7f01001d;
    public static final int left_image=0x7f01003f;
    public static final int left_text=0x7f01003d;
    public static final int left_imageWidth=0x7f010040;
    public static final int left_imageHeight=0x7f010041;
    public static final int left_text_2=0x7f01003e;
    
    public static final int rightIcon=0x7f010035;
    public static final int right_image=0x7f010043;
    public static final int left_largeSize=0x7f010042;//左边是否为大图
    public static final int maxInputLength=0x7f010038;//最大长度
    public static final int listSelector=0x7f010024;
    public static final int listViewStyle=0x7f010010;
    public static final int miniInputHint=0x7f010036;//输入框hint
    /**
     * mode holds the lowest value in this file, 0x7f010000, and viewAbove and viewBehind at the
     * end follow it as 0x01 and 0x02.
     */
    public static final int mode=0x7f010000;
    public static final int overScrollFooter=0x7f010033;
    public static final int overScrollHeader=0x7f010032;
    public static final int persistentDrawingCache=0x7f01001f;
    /**
     * The pla entries take four consecutive values, 0x11 through 0x14, so the landscape count
     * falls between the column count and the two paddings.
     */
    public static final int plaColumnNumber=0x7f010011;//不定列表列数
    public static final int plaLandscapeColumnNumber=0x7f010012;//不定列表列数
    public static final int plaColumnPaddingLeft=0x7f010013;
    public static final int plaColumnPaddingRight=0x7f010014;
    public static final int ptrHeight=0x7f010015;//pulltorefresh 整体的高度
    public static final int ptrSpinnerMarginRight=0x7f010016;
    public static final int ptrArrowMarginRight=0x7f010017;//箭头
    /**
     * The ptr group fills 0x15 to 0x19, but this entry takes 0x19 while ptrTextSize, declared
     * after it, takes 0x18; each value is written out, so moving either line leaves both numbers
     * unchanged.
     */
    public static final int ptrLastUpdateTextSize=0x7f010019;//时间
    public static final int ptrTextSize=0x7f010018;//提示文字
    public static final int pullDrawable=0x7f01000e;
    /**
     * pull_mode at 0x48 is separate from pullDrawable at 0x0e and from mode at 0x00; the names
     * overlap but the values do not.
     */
    public static final int pull_mode=0x7f010048;
    public static final int scrollingCache=0x7f010027;
    public static final int selectorDrawable=0x7f01000d;
    public static final int selectorEnabled=0x7f01000c;
    public static final int shadowDrawable=0x7f010008;
    public static final int shadowWidth=0x7f010009;
    public static final int show_arrow=0x7f01003b;
    public static final int smoothScrollbar=0x7f01002c;
    public static final int spacing=0x7f010050;
    public static final int splitMotionEvents=0x7f010023;
    public static final int stackFromBottom=0x7f010026;
    public static final int tableStyle=0x7f01003a;
    public static final int tableType=0x7f010039;//表格类型
    public static final int textFilterEnabled=0x7f010028;
    public static final int touchModeAbove=0x7f010006;
    public static final int touchModeBehind=0x7f010007;
    public static final int transcriptMode=0x7f010029;
    public static final int change_backgroud=0x7f010044;
    public static final int entries=0x7f01004c;
    /**
     * unselectedAlpha holds 0x7f010051, the highest value here.
     */
    public static final int unselectedAlpha=0x7f010051;
    public static final int viewAbove=0x7f010001;
    public static final int viewBehind=0x7f010002;
}
