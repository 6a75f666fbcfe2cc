/*
 * Assigns int identifiers to 82 color names under the prefix 0x7f09. The values are all distinct
 * and fill 0x7f090000 through 0x7f090051 with no gap, though the lines are not in value order.
 * Callers read each one as a static constant, and these fields cannot be assigned.
 */
package obvinor.com.cn;

public final class R$color {
    /**
     * _black and _white are separate entries, 0x36 and 0x35 in the low byte, distinct from black
     * at 0x21 and white at 0x20, so the leading underscore selects a different value.
     */
    public static final int _black=0x7f090036;
    public static final int _white=0x7f090035;

    /**
     * These two take 0x07 and 0x08, which places them between mini_hint_color at 0x06 and
     * mini_text_shadow at 0x09, both declared far below.
     */
    public static final int mini_error_hint_color=0x7f090007;
    public static final int mini_error_input=0x7f090008;
    
    public static final int alpha=0x7f09002b;
    //点评列表模式
    public static final int dm_bg=0x7f090049;
    /**
     * dm_detail at 0x4d is not next to dm_bg at 0x49; login_order, shopchar_ups and shop_search
     * take 0x4a to 0x4c in between.
     */
    public static final int dm_detail=0x7f09004d;
    
    public static final int bg_color=0x7f09002d;
    public static final int black=0x7f090021;
    public static final int enable_red_gray=0x7f09004e;
    public static final int focus_black=0x7f09004f;
    public static final int friend_bottom_color=0x7f09003d;
    public static final int friend_name_color=0x7f09003c;
    
    public static final int goods_gray=0x7f090034;
    public static final int gray=0x7f090027;
    
    /**
     * gray_ (0x38) and red_ (0x39) differ from gray (0x27) and red (0x28); the trailing underscore
     * names a separate value, not an alias.
     */
    public static final int gray_=0x7f090038;
    public static final int gray_list_item=0x7f090033;
    public static final int green=0x7f09002c;
    public static final int light_gray=0x7f090031;
    public static final int orange=0x7f090024;
    public static final int order_line=0x7f09002f;
    public static final int orange_color=0x7f09003b;
    
    public static final int order_chanel=0x7f090048;
    public static final int order_submit=0x7f090023;
    public static final int order_text_color=0x7f090030;
    public static final int address_text_color=0x7f090032;
    public static final int red=0x7f090028;
    public static final int red_=0x7f090039;
    
    public static final int red_text=0x7f090029;
    public static final int reg_btn_color=0x7f090044;
    public static final int reg_btn_color_src=0x7f090050;
    public static final int share_bg=0x7f09002e;
    public static final int shop_search=0x7f09004c;
    public static final int shopchar_ups=0x7f09004b;
    public static final int top_line=0x7f090047;
    
    public static final int lightwhite=0x7f09002a;
    public static final int login_order=0x7f09004a;
    
    /**
     * The mini_ and msp_ entries hold the lowest values, 0x00 to 0x19, with msp_dialog_tiltle_blue
     * at 0x7f090000 as the very first.
     */
    public static final int mini_win_background=0x7f090012;
    public static final int mine_pad_text_color=0x7f090025;
    public static final int mini_button_text_disable=0x7f09000c;
    public static final int mini_button_text_normal=0x7f09000d;
    public static final int mine_pad_color=0x7f090026;
    public static final int sign_orange_color=0x7f090045;
    
    public static final int sign_red_color=0x7f090046;
    public static final int mini_card_defaultuse=0x7f090013;
    public static final int mini_cardlimit_money_color=0x7f090017;
    public static final int mini_cardlimit_text_color=0x7f090016;
    public static final int mini_card_edti_bk=0x7f090018;
    public static final int mini_input_hint_color=0x7f090011;
    public static final int mini_color_gray=0x7f090014;
    public static final int mini_card_edit_pop_shadow=0x7f090019;
    public static final int mini_color_light_gray=0x7f090015;
    public static final int mini_hint_color=0x7f090006;
    public static final int mini_text_link=0x7f09000e;
    public static final int mini_list_bg_color=0x7f09000f;
    public static final int mini_page_bg_color=0x7f090010;
    public static final int mini_text_black=0x7f09000b;
    public static final int mini_text_color_gray=0x7f090005;
    public static final int mini_text_shadow=0x7f090009;
    public static final int mini_text_white=0x7f09000a;
    public static final int msp_combox_list_devider_color=0x7f090004;
    public static final int msp_dialog_tiltle_blue=0x7f090000;
    public static final int msp_hint_color=0x7f090002;
    public static final int msp_line_color=0x7f090003;
    public static final int msp_text_color_gray=0x7f090001;
    public static final int my_order=0x7f09003a;
    public static final int possible_result_points=0x7f09001f;
    public static final int record_btn_01=0x7f09003f;
    public static final int record_btn_02=0x7f090040;
    public static final int result_view=0x7f09001c;
    public static final int setting_translucent_bg=0x7f09001a;
    public static final int sns_msg_chat_bg=0x7f090042;
    public static final int sns_general_listview_divider=0x7f090043;
    public static final int sns_head_menu_bg_color=0x7f09003e;
    /**
     * select_white_unselect_red holds 0x51, the highest value in this file, though it is declared
     * near the end rather than last.
     */
    public static final int select_white_unselect_red=0x7f090051;
    public static final int transparent=0x7f090022;
    public static final int tweet_pub_forwording_name_text_color=0x7f090041;
    public static final int viewfinder_frame=0x7f09001d;
    public static final int viewfinder_laser=0x7f09001e;
    public static final int viewfinder_mask=0x7f09001b;
    public static final int white=0x7f090020;
    public static final int yellow=0x7f090037;
}
