/*
 * Assigns int identifiers to 102 dimension names under the prefix 0x7f0a. The values are all
 * distinct and run from 0x7f0a0000 to 0x7f0a0065 with no gap. Names that share a prefix mostly
 * hold neighbouring values, but line order differs from value order, so a value cannot be read off
 * an entry's position in the file. Each field is static final, so reading one needs no instance
 * and assigning to one does not compile.
 */
package obvinor.com.cn;

public final class R$dimen {
	/**
	 * list_keep_width is declared first but holds 0x62, between normal_margin at 0x61 and
	 * leftlist_img_width at 0x63.
	 */
	public static final int list_keep_width=0x7f0a0062;
    public static final int activity_horizontal_margin=0x7f0a004f;
    public static final int activity_vertical_margin=0x7f0a0050;
    public static final int common_title_margin_left=0x7f0a0051;
    
    public static final int text_size_micro=0x7f0a0043;//textsize 分级
    public static final int text_size_small=0x7f0a0044;
    public static final int text_size_16sp=0x7f0a0045;
    /**
     * The six text_size_ values span 0x43 to 0x48, but text_size_large (0x47) is declared before
     * text_size_nomal (0x46).
     */
    public static final int text_size_large=0x7f0a0047;
    public static final int text_size_nomal=0x7f0a0046;
    public static final int text_size_king=0x7f0a0048;
    
    public static final int dialog_left_margin=0x7f0a0049;
    public static final int dialog_top_margin=0x7f0a004a;
    public static final int dialog_right_margin=0x7f0a004b;
    public static final int dialog_bottom_margin=0x7f0a004c;
    public static final int dialog_btn_close_right_margin=0x7f0a004d;//关闭按钮margin
    public static final int dialog_btn_close_top_margin=0x7f0a004e;
    
    
    /**
     * The register group holds 0x52 to 0x56; the two text sizes declared last take its lowest
     * values, 0x52 and 0x53.
     */
    public static final int regiser_image_width=0x7f0a0054;
    public static final int register_image_height=0x7f0a0055;
    public static final int register_image_text_height=0x7f0a0056;
    public static final int register_suc_alert_text_size=0x7f0a0053;
    public static final int register_title_text_size=0x7f0a0052;        
    /**
     * item_left_icon_large and item_left_icon_small take 0x25 and 0x26. By value they sit between
     * the mini_ group, which ends at 0x24, and the upomp_lthj_ group, which starts at 0x27, not
     * next to the register entries they follow.
     */
    public static final int item_left_icon_large = 0x7f0a0025;
    public static final int item_left_icon_small = 0x7f0a0026;
    
    public static final int submit_password_button=0x7f0a0057;
    public static final int forget_password=0x7f0a0058;
    public static final int confirm_button_padding=0x7f0a0059;
    
    
    public static final int leftlist_img_width=0x7f0a0063;
    public static final int leftlist_img_width2=0x7f0a0064;
    
    public static final int more_margintop=0x7f0a005b;
    public static final int more_marginlr=0x7f0a005c;
    /**
     * tabhost_text_ize at 0x5a comes before more_margintop (0x5b) by value, although it is
     * declared after it.
     */
    public static final int tabhost_text_ize=0x7f0a005a;
    public static final int more_paddingtb=0x7f0a005d;
    public static final int more_padding_left=0x7f0a005e;
    
    
    public static final int normal_margin=0x7f0a0061;
    public static final int list_item_height=0x7f0a0065; 
    
    
    /**
     * delivery_way_padding (0x60) and personal_paddingtb (0x5f) are also declared in the reverse
     * of their value order.
     */
    public static final int delivery_way_padding=0x7f0a0060;
    public static final int personal_paddingtb=0x7f0a005f;
    
    
    
    /**
     * The msp_ entries take the lowest values, 0x00 to 0x07, with msp_font_medium at 0x7f0a0000.
     */
    public static final int msp_font_medium=0x7f0a0000;
    public static final int msp_margin_left=0x7f0a0001;
    public static final int msp_margin_top=0x7f0a0002;
    public static final int msp_margin_right=0x7f0a0003;
    public static final int msp_margin_bottom=0x7f0a0004;
    public static final int msp_margin_default=0x7f0a0005;
    
    public static final int msp_dimen_40=0x7f0a0006;
    public static final int msp_dimen_input_40=0x7f0a0007;
    
    /**
     * The mini_ entries from here through mini_margin_42 take 0x08 to 0x19 in exactly declaration
     * order.
     */
    public static final int mini_margin_1=0x7f0a0008;
    public static final int mini_margin_3=0x7f0a0009;
    public static final int mini_margin_13=0x7f0a000a;
    public static final int mini_margin_textview_13=0x7f0a000b;
    public static final int mini_margin_textview_6=0x7f0a000c;
    public static final int mini_margin_6=0x7f0a000d;
    public static final int mini_margin_10=0x7f0a000e;
    public static final int mini_margin_left=0x7f0a000f;
    public static final int mini_margin_15=0x7f0a0010;
    public static final int mini_margin_19=0x7f0a0011;
    public static final int mini_margin_20=0x7f0a0012;
    public static final int mini_margin_top=0x7f0a0013;
    public static final int mini_margin_right=0x7f0a0014;
    
    public static final int mini_margin_bottom=0x7f0a0015;
    public static final int mini_margin_default=0x7f0a0016;
    public static final int mini_add_card_margin_left=0x7f0a0017;
    public static final int mini_margin_27=0x7f0a0018;
    public static final int mini_margin_42=0x7f0a0019;
    
    public static final int mini_element_default_height=0x7f0a001a;
    
    /**
     * mini_win_default_width is 0x1c and mini_win_default_height, declared after it, is 0x1b, so
     * these two reverse value order.
     */
    public static final int mini_win_default_width=0x7f0a001c;
    public static final int mini_win_default_height=0x7f0a001b;
    public static final int mini_title_height=0x7f0a001d;
    
    public static final int mini_text_size_xx_large=0x7f0a001e;
    
    public static final int mini_text_size_large=0x7f0a001f;
    public static final int mini_text_size_medium=0x7f0a0020;
    public static final int mini_text_size_small=0x7f0a0021;
    
    public static final int mini_text_size_x_small=0x7f0a0022;
    public static final int mini_text_size_link=0x7f0a0023;
    public static final int mini_text_size_14=0x7f0a0024;
    
    /**
     * The upomp_lthj_ entries from here to the end fill 0x27 through 0x42 in declaration order
     * with no gap, ending at upomp_lthj_supportcard_padding.
     */
    public static final int upomp_lthj_lineframe_h=0x7f0a0027;
    public static final int upomp_lthj_lineframe_image_w=0x7f0a0028;
    public static final int upomp_lthj_lineframe_image_pad=0x7f0a0029;
    public static final int upomp_lthj_lineframe_text_pad=0x7f0a002a;
    public static final int upomp_lthj_input_h=0x7f0a002b;
    public static final int upomp_lthj_logo_w=0x7f0a002c;

    public static final int upomp_lthj_big_button_textsize=0x7f0a002d;
    public static final int upomp_lthj_small_button_textsize=0x7f0a002e;
    public static final int upomp_lthj_lineframe_textsize=0x7f0a002f;
    public static final int upomp_lthj_pad_left=0x7f0a0030;
    public static final int upomp_lthj_pad_right=0x7f0a0031;
    public static final int upomp_lthj_pad_top=0x7f0a0032;

    public static final int upomp_lthj_margin_top=0x7f0a0033;
    public static final int upomp_lthj_margin_left=0x7f0a0034;
    public static final int upomp_lthj_margin_right=0x7f0a0035;
    public static final int upomp_lthj_margin_bottom=0x7f0a0036;
    public static final int upomp_lthj_infobutton_w=0x7f0a0037;
    public static final int upomp_lthj_infobutton_h=0x7f0a0038;
    public static final int upomp_lthj_infobutton_margin=0x7f0a0039;

    public static final int upomp_lthj_listview_item_h=0x7f0a003a;
    public static final int upomp_lthj_keyboard_fontsize=0x7f0a003b;

    public static final int upomp_lthj_num_sign_keyboard_padding=0x7f0a003c;
    public static final int upomp_lthj_key_letter_btn_width=0x7f0a003d;
    public static final int upomp_lthj_keyboard_padding=0x7f0a003e;

    public static final int upomp_lthj_imgViewCheck_width=0x7f0a003f;
    public static final int upomp_lthj_imgViewCheck_height=0x7f0a0040;
    public static final int upomp_lthj_progressBar_size=0x7f0a0041;
    public static final int upomp_lthj_supportcard_padding=0x7f0a0042;
}
