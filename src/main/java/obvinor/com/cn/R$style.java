/*
 * Maps 82 style resource names to int IDs under the prefix 0x7f08, with low 16 bits from 0x0000 to
 * 0x0051. Unlike the layout and raw tables, the fields are declared in name order but their values
 * do not rise with it, so a field's position in this list says nothing about its entry index. Look
 * styles up by name, not by their neighbours.
 */
package obvinor.com.cn;

public final class R$style {
    /**
     * The three AppBase names hold the top of the range, 0x004f to 0x0051, yet AppBase_Dialog is
     * declared before AppBase_Translucent while its ID, 0x0051, is the higher one.
     */
    public static final int AppBase = 0x7f08004f;
    public static final int AppBase_Dialog = 0x7f080051;
    public static final int AppBase_Translucent = 0x7f080050;
    public static final int ContentOverlay = 0x7f080036;
    public static final int DataSheetAnimation = 0x7f08003b;
    public static final int MMTheme_DataSheet = 0x7f08003a;
    /**
     * The four Msp names take entries 0x0001, 0x0003, 0x0002 and 0x000b, which shows in a small
     * case that the ID sequence here breaks the name sequence.
     */
    public static final int MspAppBaseTheme = 0x7f080001;
    public static final int MspAppPayTheme = 0x7f080003;
    public static final int MspAppTheme = 0x7f080002;
    public static final int MspAppTranslucentBaseTheme = 0x7f08000b;
    public static final int ProgressDialog = 0x7f080004;
    public static final int RadioButton_by_home = 0x7f08004d;
    public static final int TextLarge = 0x7f080005;
    public static final int TextMedium = 0x7f080006;
    public static final int TextSmall = 0x7f080007;
    /**
     * Text_normal is declared after TextSmall because '_' (code 95) sorts after 'S' (code 83), and
     * every uppercase name comes before every lowercase one.
     */
    public static final int Text_normal = 0x7f08004e;
    public static final int WindowTitle = 0x7f080035;
    public static final int chat_content_date_style = 0x7f08004b;
    public static final int chat_text_date_style = 0x7f08004a;
    public static final int chat_text_name_style = 0x7f08004c;
    public static final int dialog = 0x7f080039;
    public static final int font_big = 0x7f08003f;
    public static final int font_card_vip = 0x7f080045;
    public static final int font_card_vip_black = 0x7f080046;
    public static final int font_card_vip_red = 0x7f080047;
    public static final int font_content = 0x7f080042;
    public static final int font_three_big = 0x7f080044;
    public static final int font_tiltle = 0x7f080040;
    public static final int font_tiltle_black = 0x7f080041;
    public static final int font_two_big = 0x7f080043;
    public static final int index_padding = 0x7f08003c;
    public static final int item_img = 0x7f080049;
    public static final int main_szainbow = 0x7f080037;
    /**
     * mini_Dialog at 0x000d comes before mini_UITextField at 0x000c in the list, though its value
     * is the higher of the two.
     */
    public static final int mini_Dialog = 0x7f08000d;
    public static final int mini_UITextField = 0x7f08000c;
    public static final int mini_progressBar_webview = 0x7f080008;
    public static final int mini_safty_dialog = 0x7f08000a;
    public static final int mini_title_text_style = 0x7f080009;
    public static final int my_item_style = 0x7f08003d;
    public static final int myth_img_style = 0x7f08003e;
    public static final int padding_vip_card = 0x7f080048;
    public static final int public_white = 0x7f080038;
    /**
     * pull_style holds entry 0x0000, the lowest style ID, even though it is declared near the end
     * of the list.
     */
    public static final int pull_style = 0x7f080000;
    public static final int text_20 = 0x7f08000e;
    public static final int text_24 = 0x7f08000f;
    public static final int text_dark_gray_24 = 0x7f080010;
    public static final int text_gray_20 = 0x7f080011;
    public static final int text_light_gray_20 = 0x7f080012;
    public static final int upomp_lthj_about_item = 0x7f08001d;
    public static final int upomp_lthj_about_textview = 0x7f08001c;
    public static final int upomp_lthj_button_big_single = 0x7f080022;
    public static final int upomp_lthj_button_light_blue = 0x7f08002c;
    public static final int upomp_lthj_checkbox = 0x7f080034;
    public static final int upomp_lthj_common_dialog = 0x7f08002b;
    public static final int upomp_lthj_comstominput = 0x7f080023;
    public static final int upomp_lthj_dialog = 0x7f080033;
    public static final int upomp_lthj_dialog_button = 0x7f080029;
    public static final int upomp_lthj_dialog_content = 0x7f080027;
    public static final int upomp_lthj_dialog_icon = 0x7f080028;
    public static final int upomp_lthj_dialog_tv = 0x7f080032;
    public static final int upomp_lthj_drop_button = 0x7f08002a;
    public static final int upomp_lthj_info_layout = 0x7f08001a;
    public static final int upomp_lthj_info_textview = 0x7f08001b;
    public static final int upomp_lthj_input_edittext = 0x7f080019;
    public static final int upomp_lthj_input_help_btn = 0x7f080020;
    public static final int upomp_lthj_input_layout = 0x7f080018;
    public static final int upomp_lthj_keyboard_dialog = 0x7f080031;
    public static final int upomp_lthj_keyboard_radio = 0x7f080030;
    public static final int upomp_lthj_layout_padding = 0x7f080017;
    /**
     * The four layout_width_height_ names run ff, fw, wf, ww with IDs 0x0013, 0x0014, 0x0016,
     * 0x0015, so the last two are out of numeric order.
     */
    public static final int upomp_lthj_layout_width_height_ff = 0x7f080013;
    public static final int upomp_lthj_layout_width_height_fw = 0x7f080014;
    public static final int upomp_lthj_layout_width_height_wf = 0x7f080016;
    public static final int upomp_lthj_layout_width_height_ww = 0x7f080015;
    public static final int upomp_lthj_light_blue_btn = 0x7f080025;
    public static final int upomp_lthj_lineframe_icon = 0x7f08002e;
    public static final int upomp_lthj_right_arrows = 0x7f08002d;
    public static final int upomp_lthj_rowline = 0x7f080024;
    public static final int upomp_lthj_scrollview_big = 0x7f08002f;
    public static final int upomp_lthj_tablelayout = 0x7f08001e;
    public static final int upomp_lthj_tablerow = 0x7f08001f;
    public static final int upomp_lthj_verifycode_btn = 0x7f080021;
    /**
     * The last declared style is entry 0x0026, not the highest ID. The maximum, 0x0051, belongs to
     * AppBase_Dialog.
     */
    public static final int upomp_lthj_watermark = 0x7f080026;
}
