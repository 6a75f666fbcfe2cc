/*
 * Declares one named int constant per field for other code to use by name. As in the string table
 * beside it, each is a compile-time constant copied into the classes that read it, so a changed
 * value needs those classes recompiled.
 */
package com.unionpay.upomp.lthj.plugin.ui;

/**
 * A final class with no declared constructor. Its 34 values run from 2131230739 to 2131230772, one
 * per declaration in declaration order, each distinct.
 */
public final class R$style
{
	public static final int upomp_lthj_layout_width_height_ff = 2131230739;
	public static final int upomp_lthj_layout_width_height_fw = 2131230740;
	public static final int upomp_lthj_layout_width_height_ww = 2131230741;
	public static final int upomp_lthj_layout_width_height_wf = 2131230742;
	public static final int upomp_lthj_layout_padding = 2131230743;
	public static final int upomp_lthj_input_layout = 2131230744;
	public static final int upomp_lthj_input_edittext = 2131230745;
	public static final int upomp_lthj_info_layout = 2131230746;
	public static final int upomp_lthj_info_textview = 2131230747;
	public static final int upomp_lthj_about_textview = 2131230748;
	public static final int upomp_lthj_about_item = 2131230749;
	/**
	 * Spacing around the equals sign varies from here on but does not affect the values, which
	 * keep rising by one per line.
	 */
	public static final int upomp_lthj_tablelayout =2131230750;
	public static final int upomp_lthj_tablerow = 2131230751;
	public static final int upomp_lthj_input_help_btn=  2131230752;
	public static final int upomp_lthj_verifycode_btn =2131230753;
	public static final int upomp_lthj_button_big_single=2131230754;
	public static final int upomp_lthj_comstominput=2131230755;
	public static final int upomp_lthj_rowline=2131230756;
	public static final int upomp_lthj_light_blue_btn=2131230757;
	public static final int upomp_lthj_watermark=2131230758;
	public static final int upomp_lthj_dialog_content=2131230759;
	public static final int upomp_lthj_dialog_icon=2131230760;
	public static final int upomp_lthj_dialog_button=2131230761;
	public static final int upomp_lthj_drop_button=2131230762;
	public static final int upomp_lthj_common_dialog=2131230763;
	public static final int upomp_lthj_button_light_blue=2131230764;
	public static final int upomp_lthj_right_arrows=2131230765;
	public static final int upomp_lthj_lineframe_icon=2131230766;
	public static final int upomp_lthj_scrollview_big=2131230767;
	public static final int upomp_lthj_keyboard_radio=2131230768;
	public static final int upomp_lthj_keyboard_dialog=2131230769;
	public static final int upomp_lthj_dialog_tv=2131230770;
	public static final int upomp_lthj_dialog=2131230771;
	/**
	 * This is the highest value; a constant appended after it could continue the run at 2131230773
	 * without colliding with any value here.
	 */
	public static final int upomp_lthj_checkbox=2131230772;
}
