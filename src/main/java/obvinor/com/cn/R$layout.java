/*
 * Maps each layout resource name to the int ID that Android resource APIs such as setContentView
 * and LayoutInflater.inflate accept; the class holds only constants, with no methods or state. All
 * 329 IDs share the top two bytes 0x7f03, and their low 16 bits run from 0x0000 to 0x0148 with no
 * gap, rising in the same order as the names. Each field is a static final int with a constant
 * initializer, so Java copies the value into every class that reads it, and a class compiled
 * against older values keeps those until it is rebuilt.
 */
package obvinor.com.cn;

/**
 * Final and made only of static constants, so callers read R$layout.name directly and never need
 * an instance.
 */
public final class R$layout {
    /**
     * Under Android's resource ID format, 0x7f030000 splits into package byte 0x7f, type byte 0x03
     * shared by every field here, and entry index 0x0000. This first name therefore holds entry 0,
     * and each later line adds exactly one.
     */
    public static final int about_product_activity = 0x7f030000;
    public static final int activity_base = 0x7f030001;
    public static final int activity_big_img = 0x7f030002;
    public static final int activity_bind_have_vip_card = 0x7f030003;
    public static final int activity_brand_listview = 0x7f030004;
    public static final int activity_buy = 0x7f030005;
    public static final int activity_by_home = 0x7f030006;
    public static final int activity_chat = 0x7f030007;
    public static final int activity_chat_list = 0x7f030008;
    public static final int activity_convenience_service = 0x7f030009;
    /**
     * Worked example of the layout: 0x7f03000a has entry index 0x000a, which is 10, so this is the
     * eleventh layout; counting the lines from about_product_activity down to here gives the same
     * number.
     */
    public static final int activity_guide = 0x7f03000a;
    public static final int activity_login_home = 0x7f03000b;
    public static final int activity_modify = 0x7f03000c;
    public static final int activity_my_advice_complaints = 0x7f03000d;
    public static final int activity_my_dimension = 0x7f03000e;
    public static final int activity_my_vip_card = 0x7f03000f;
    public static final int activity_online_consult = 0x7f030010;
    public static final int activity_perfect_info = 0x7f030011;
    public static final int activity_rainbow_login = 0x7f030012;
    public static final int activity_search_wares = 0x7f030013;
    public static final int activity_shopping_cart = 0x7f030014;
    public static final int activity_shopping_edit = 0x7f030015;
    public static final int activity_test = 0x7f030016;
    public static final int activity_third_login = 0x7f030017;
    public static final int activity_volume = 0x7f030018;
    public static final int activity_wares_descuss = 0x7f030019;
    public static final int activity_webview = 0x7f03001a;
    /**
     * The adapter_ names take the six consecutive entries 0x001b to 0x0020. They sit together only
     * because their names sort together, so the numbering carries no grouping by purpose.
     */
    public static final int adapter_floor_container = 0x7f03001b;
    public static final int adapter_floor_item = 0x7f03001c;
    public static final int adapter_goods = 0x7f03001d;
    public static final int adapter_store = 0x7f03001e;
    public static final int adapter_tag = 0x7f03001f;
    public static final int adapter_third_login = 0x7f030020;
    /**
     * Name order is by character code: "adapter_third_login" comes before "add_friend_activity"
     * because at the third character 'a' precedes 'd', and the IDs follow that order from 0x0020
     * to 0x0021.
     */
    public static final int add_friend_activity = 0x7f030021;
    public static final int addnewaddress = 0x7f030022;
    public static final int address_item = 0x7f030023;
    public static final int address_list_friend_activity = 0x7f030024;
    public static final int address_list_friend_listview_item = 0x7f030025;
    public static final int addressmanager = 0x7f030026;
    /**
     * The two alert_dialog_menu names differ only by the _list part and get adjacent entries
     * 0x0027 and 0x0028, so each is its own resource with its own ID.
     */
    public static final int alert_dialog_menu_layout = 0x7f030027;
    public static final int alert_dialog_menu_list_layout = 0x7f030028;
    public static final int assortment = 0x7f030029;
    public static final int assortment_listitem = 0x7f03002a;
    public static final int assortment_listitem1 = 0x7f03002b;
    public static final int assortment_listitem2 = 0x7f03002c;
    public static final int assortment_listview_header = 0x7f03002d;
    public static final int back_goods_dialog = 0x7f03002e;
    public static final int bind_activity = 0x7f03002f;
    public static final int brand_goods_list_activity = 0x7f030030;
    public static final int brand_goods_list_item = 0x7f030031;
    public static final int brand_icon_grid_view = 0x7f030032;
    public static final int brand_list_activity = 0x7f030033;
    public static final int brand_list_item = 0x7f030034;
    public static final int brand_list_view_activity = 0x7f030035;
    public static final int brand_listview = 0x7f030036;
    public static final int brand_search_list_activity = 0x7f030037;
    public static final int buy = 0x7f030038;
    public static final int by_category = 0x7f030039;
    /**
     * Entry 0x003a is 58, the fifty-ninth layout. The mapping is one to one, so no two names here
     * share an ID and a lookup by ID finds exactly one of these layouts.
     */
    public static final int capture_activity = 0x7f03003a;
    public static final int category_goods_list_activity = 0x7f03003b;
    public static final int category_list_activity = 0x7f03003c;
    public static final int category_list_item = 0x7f03003d;
    public static final int category_listview = 0x7f03003e;
    public static final int change_password_activity = 0x7f03003f;
    /**
     * The chat_ names fill entries 0x0040 to 0x0045. They are separate from the single item_chat
     * entry at 0x006f and from activity_chat at 0x0007, because ordering goes by the whole name
     * and not by any shared word in it.
     */
    public static final int chat_audio = 0x7f030040;
    public static final int chat_audio_status = 0x7f030041;
    public static final int chat_dm_view = 0x7f030042;
    public static final int chat_goods_view = 0x7f030043;
    public static final int chat_html = 0x7f030044;
    public static final int chat_text_view = 0x7f030045;
    /**
     * The commen_ prefix sorts before "comment" because after "comm" the letter 'e' precedes 'e'
     * followed by 'n' versus 'n'; entries 0x0046 to 0x0049 come before comment at 0x004a, and
     * names are used exactly as spelled.
     */
    public static final int commen_expandlablelistview = 0x7f030046;
    public static final int commen_listview = 0x7f030047;
    public static final int commen_text_item = 0x7f030048;
    public static final int commen_webview = 0x7f030049;
    public static final int comment = 0x7f03004a;
    public static final int comment_item = 0x7f03004b;
    public static final int common_title = 0x7f03004c;
    public static final int coupon_activity = 0x7f03004d;
    public static final int coupon_detail_activity = 0x7f03004e;
    public static final int devide_item = 0x7f03004f;
    public static final int dm_detail_activity = 0x7f030050;
    public static final int dm_list_view_item = 0x7f030051;
    public static final int dm_listview = 0x7f030052;
    public static final int dm_listview_item = 0x7f030053;
    public static final int feed_back_activity = 0x7f030054;
    public static final int floor_activity = 0x7f030055;
    public static final int forget_password = 0x7f030056;
    public static final int friend_detail_activity = 0x7f030057;
    public static final int friend_foword_list_item = 0x7f030058;
    public static final int friend_gift = 0x7f030059;
    public static final int friends_activity = 0x7f03005a;
    public static final int friends_forword_activity = 0x7f03005b;
    public static final int goods_detail_activity = 0x7f03005c;
    public static final int goods_linear_layout_item = 0x7f03005d;
    public static final int goods_list_activity = 0x7f03005e;
    public static final int goods_list_item = 0x7f03005f;
    public static final int goods_list_view_item = 0x7f030060;
    public static final int goods_order_detail = 0x7f030061;
    public static final int goods_order_detail_item = 0x7f030062;
    public static final int group_item_view = 0x7f030063;
    public static final int group_purchase_adapter = 0x7f030064;
    public static final int grouppurchaseactivity = 0x7f030065;
    public static final int help_activity = 0x7f030066;
    public static final int home_webview = 0x7f030067;
    public static final int icon_text_view = 0x7f030068;
    public static final int invoice = 0x7f030069;
    public static final int invoice_item = 0x7f03006a;
    public static final int invoice_manager = 0x7f03006b;
    /**
     * The item_ names run from 0x006c to 0x0079. The four shopping entries at 0x0075 to 0x0078
     * appear as child, edit_child, edit_group, group because "edit" sorts between "child" and
     * "group".
     */
    public static final int item_advice_complaints = 0x7f03006c;
    public static final int item_apk_groom = 0x7f03006d;
    public static final int item_category = 0x7f03006e;
    public static final int item_chat = 0x7f03006f;
    public static final int item_classify = 0x7f030070;
    public static final int item_classify_interior = 0x7f030071;
    public static final int item_history_volume = 0x7f030072;
    public static final int item_my_market = 0x7f030073;
    public static final int item_my_shop = 0x7f030074;
    public static final int item_shopping_child = 0x7f030075;
    public static final int item_shopping_edit_child = 0x7f030076;
    public static final int item_shopping_edit_group = 0x7f030077;
    public static final int item_shopping_group = 0x7f030078;
    public static final int item_use_volume = 0x7f030079;
    /**
     * An entry index is a plain count and carries no flag bits: 0x007a is 122, and left, the next
     * name, gets 0x007b.
     */
    public static final int layout_slideshow = 0x7f03007a;
    public static final int left = 0x7f03007b;
    public static final int load_more_food_item = 0x7f03007c;
    public static final int loading_progress = 0x7f03007d;
    public static final int login_activity = 0x7f03007e;
    public static final int m_bind_activity = 0x7f03007f;
    public static final int main = 0x7f030080;
    public static final int map_activity = 0x7f030081;
    public static final int map_item = 0x7f030082;
    public static final int menu_sub_item = 0x7f030083;
    public static final int mine_activity = 0x7f030084;
    public static final int mine_footer = 0x7f030085;
    public static final int mine_header = 0x7f030086;
    /**
     * The mini_ names form one unbroken run from 0x0087 to 0x00b2, which is 0xb2 minus 0x87 plus
     * one, or 44 entries, matching the 44 lines down to mini_year_month_picker.
     */
    public static final int mini_activity_main = 0x7f030087;
    public static final int mini_card_edit_pupwin = 0x7f030088;
    public static final int mini_card_more_setting = 0x7f030089;
    public static final int mini_custom_text_toast = 0x7f03008a;
    public static final int mini_express_year_month_picker = 0x7f03008b;
    public static final int mini_guide_layout_new = 0x7f03008c;
    public static final int mini_layout = 0x7f03008d;
    public static final int mini_safty_code_info_layout = 0x7f03008e;
    public static final int mini_ui_block = 0x7f03008f;
    public static final int mini_ui_button = 0x7f030090;
    public static final int mini_ui_card_detail = 0x7f030091;
    public static final int mini_ui_card_pwd_unbind = 0x7f030092;
    public static final int mini_ui_checkbox = 0x7f030093;
    public static final int mini_ui_combobox = 0x7f030094;
    public static final int mini_ui_component = 0x7f030095;
    public static final int mini_ui_custom_toast = 0x7f030096;
    public static final int mini_ui_icon = 0x7f030097;
    public static final int mini_ui_image = 0x7f030098;
    public static final int mini_ui_label = 0x7f030099;
    /**
     * "mini_ui_lable_input" follows "mini_ui_label" because at the fourth letter of the last word
     * 'e' precedes 'l'; the IDs 0x0099 and 0x009a follow that same order.
     */
    public static final int mini_ui_lable_input = 0x7f03009a;
    public static final int mini_ui_line = 0x7f03009b;
    public static final int mini_ui_link = 0x7f03009c;
    public static final int mini_ui_page_add_card = 0x7f03009d;
    public static final int mini_ui_page_card_msg = 0x7f03009e;
    public static final int mini_ui_password = 0x7f03009f;
    public static final int mini_ui_radio = 0x7f0300a0;
    public static final int mini_ui_richtext = 0x7f0300a1;
    public static final int mini_ui_scroll = 0x7f0300a2;
    public static final int mini_ui_select_button = 0x7f0300a3;
    public static final int mini_ui_select_button_item = 0x7f0300a4;
    public static final int mini_ui_setting_all_cards = 0x7f0300a5;
    public static final int mini_ui_setting_card_setspwd = 0x7f0300a6;
    public static final int mini_ui_setting_my_card = 0x7f0300a7;
    public static final int mini_ui_setting_title = 0x7f0300a8;
    public static final int mini_ui_simple_password = 0x7f0300a9;
    public static final int mini_ui_span = 0x7f0300aa;
    public static final int mini_ui_table = 0x7f0300ab;
    public static final int mini_ui_textarea = 0x7f0300ac;
    public static final int mini_ui_undind_simple_password = 0x7f0300ad;
    public static final int mini_ui_webview = 0x7f0300ae;
    public static final int mini_web_view = 0x7f0300af;
    public static final int mini_widget_label = 0x7f0300b0;
    public static final int mini_widget_label_input = 0x7f0300b1;
    public static final int mini_year_month_picker = 0x7f0300b2;
    /**
     * After the mini_ run the next free entry is 0x00b3. Any read of an ID must use the field
     * name, since an entry's number depends on every name that sorts before it.
     */
    public static final int more = 0x7f0300b3;
    public static final int more_item = 0x7f0300b4;
    public static final int more_self_code = 0x7f0300b5;
    public static final int msg_add_menu = 0x7f0300b6;
    public static final int msg_chatting_item_msg_text = 0x7f0300b7;
    public static final int msg_dialog_activity = 0x7f0300b8;
    public static final int msg_dialog_activity_lv_item = 0x7f0300b9;
    public static final int msg_friend_activity = 0x7f0300ba;
    public static final int msg_single_activity = 0x7f0300bb;
    public static final int msg_smiley_item = 0x7f0300bc;
    public static final int msg_smiley_layout = 0x7f0300bd;
    public static final int msg_voice_hint_msgbox = 0x7f0300be;
    /**
     * The msp_ names take the four entries 0x00bf to 0x00c2 and sort after every msg_ name, since
     * 'g' precedes 'p'.
     */
    public static final int msp_dialog_alert = 0x7f0300bf;
    public static final int msp_dialog_alert_list = 0x7f0300c0;
    public static final int msp_dialog_alert_list_item = 0x7f0300c1;
    public static final int msp_dialog_progress = 0x7f0300c2;
    public static final int my_collection_activity = 0x7f0300c3;
    public static final int my_order_activity = 0x7f0300c4;
    public static final int my_order_list_view_item = 0x7f0300c5;
    public static final int my_shop_activity = 0x7f0300c6;
    public static final int my_tag = 0x7f0300c7;
    /**
     * "my_tag" comes before "mystore_tags_block" because '_' (code 95) is lower than 's' (code
     * 115), so 0x00c7 falls just before 0x00c8.
     */
    public static final int mystore_tags_block = 0x7f0300c8;
    public static final int mystore_tags_row = 0x7f0300c9;
    public static final int navsearch_list_poi = 0x7f0300ca;
    public static final int offline_store = 0x7f0300cb;
    public static final int online_goods_item = 0x7f0300cc;
    public static final int online_store = 0x7f0300cd;
    public static final int overlay = 0x7f0300ce;
    public static final int personal_info = 0x7f0300cf;
    public static final int personal_photo_modify = 0x7f0300d0;
    public static final int pick_stores = 0x7f0300d1;
    public static final int pick_stores_item = 0x7f0300d2;
    /**
     * "pinterest_footer" and "pinterset_header" are ordered by their spellings as they stand, 'e'
     * before 's' at the sixth letter, giving 0x00d3 then 0x00d4.
     */
    public static final int pinterest_footer = 0x7f0300d3;
    public static final int pinterset_header = 0x7f0300d4;
    public static final int poi_result_list = 0x7f0300d5;
    public static final int popup_shop_list = 0x7f0300d6;
    public static final int progressbar = 0x7f0300d7;
    public static final int pull_to_refresh_header = 0x7f0300d8;
    public static final int rainbow = 0x7f0300d9;
    public static final int register_activity = 0x7f0300da;
    public static final int register_successful = 0x7f0300db;
    public static final int register_successful_image_item = 0x7f0300dc;
    public static final int remark_activity = 0x7f0300dd;
    public static final int reset_password = 0x7f0300de;
    public static final int right = 0x7f0300df;
    /**
     * The s2s_type_ names fill 19 entries, from 0x00e0 to 0x00f2. Names ending in _r and _s sit
     * side by side in pairs only because they share everything up to the suffix.
     */
    public static final int s2s_type_audio = 0x7f0300e0;
    public static final int s2s_type_audio_r = 0x7f0300e1;
    public static final int s2s_type_audio_s = 0x7f0300e2;
    public static final int s2s_type_base = 0x7f0300e3;
    public static final int s2s_type_base_send = 0x7f0300e4;
    public static final int s2s_type_img = 0x7f0300e5;
    public static final int s2s_type_img_r = 0x7f0300e6;
    public static final int s2s_type_img_s = 0x7f0300e7;
    public static final int s2s_type_img_text_r = 0x7f0300e8;
    public static final int s2s_type_img_text_s = 0x7f0300e9;
    public static final int s2s_type_json_dm_r = 0x7f0300ea;
    public static final int s2s_type_json_dm_s = 0x7f0300eb;
    public static final int s2s_type_json_goods_r = 0x7f0300ec;
    public static final int s2s_type_json_goods_s = 0x7f0300ed;
    public static final int s2s_type_score = 0x7f0300ee;
    public static final int s2s_type_text = 0x7f0300ef;
    public static final int s2s_type_text_r = 0x7f0300f0;
    public static final int s2s_type_text_s = 0x7f0300f1;
    public static final int s2s_type_textimg = 0x7f0300f2;
    public static final int scan_activity = 0x7f0300f3;
    public static final int search_details_list_activity = 0x7f0300f4;
    public static final int search_list_view_item = 0x7f0300f5;
    public static final int search_number_activity = 0x7f0300f6;
    public static final int search_result_activity = 0x7f0300f7;
    public static final int search_result_lsit_view_item = 0x7f0300f8;
    public static final int search_shop_webview = 0x7f0300f9;
    public static final int search_view = 0x7f0300fa;
    public static final int search_webview = 0x7f0300fb;
    public static final int seckill_adapter = 0x7f0300fc;
    public static final int seckill_goods_item = 0x7f0300fd;
    public static final int seckillactivity = 0x7f0300fe;
    /**
     * Worked carry: shake_activity is entry 0x00ff (255), and shake_info on the next line is
     * 0x0100 (256). The low 16 bits simply roll over into the next hex digit, and the type byte
     * 0x03 stays unchanged.
     */
    public static final int shake_activity = 0x7f0300ff;
    public static final int shake_info = 0x7f030100;
    public static final int shake_info_listview = 0x7f030101;
    public static final int shake_list_item = 0x7f030102;
    public static final int shake_no_prize_dialog = 0x7f030103;
    public static final int shake_prize_dialog = 0x7f030104;
    public static final int share = 0x7f030105;
    public static final int shopping = 0x7f030106;
    public static final int sign_activity = 0x7f030107;
    public static final int slidingmenumain = 0x7f030108;
    public static final int sns_tencentweibo_webview = 0x7f030109;
    public static final int snsqqactivity = 0x7f03010a;
    public static final int spiner_item_layout = 0x7f03010b;
    public static final int spiner_window_layout = 0x7f03010c;
    public static final int store_city_item = 0x7f03010d;
    public static final int store_detail_activity = 0x7f03010e;
    public static final int store_intro_activity = 0x7f03010f;
    public static final int store_item = 0x7f030110;
    public static final int sub_order_linear_layout_item = 0x7f030111;
    public static final int sub_success_dialog = 0x7f030112;
    public static final int submit_order_activity = 0x7f030113;
    public static final int submit_order_info = 0x7f030114;
    public static final int submit_order_info_main = 0x7f030115;
    /**
     * Entry 0x0116 is 278, the 279th layout. Lowercase-only names such as this still follow the
     * character-code order of the whole table.
     */
    public static final int szrainbowsplash = 0x7f030116;
    public static final int tab_view = 0x7f030117;
    public static final int tabhost = 0x7f030118;
    public static final int titlebar = 0x7f030119;
    public static final int titlebar_h5 = 0x7f03011a;
    public static final int traffic_route = 0x7f03011b;
    /**
     * The upomp_lthj_ names are the largest run with one prefix: 0x011c to 0x0144, which is 41
     * entries and matches the 41 lines down to upomp_lthj_validatcodeview.
     */
    public static final int upomp_lthj_about = 0x7f03011c;
    public static final int upomp_lthj_bankcard_item = 0x7f03011d;
    public static final int upomp_lthj_bankcard_itemexpad = 0x7f03011e;
    public static final int upomp_lthj_bankcard_list = 0x7f03011f;
    public static final int upomp_lthj_bindcard_home = 0x7f030120;
    public static final int upomp_lthj_bindcard_next = 0x7f030121;
    public static final int upomp_lthj_cardinfo_tip = 0x7f030122;
    public static final int upomp_lthj_changemobile = 0x7f030123;
    public static final int upomp_lthj_changepassword = 0x7f030124;
    public static final int upomp_lthj_commonpay = 0x7f030125;
    public static final int upomp_lthj_custominput = 0x7f030126;
    public static final int upomp_lthj_findpwd_home = 0x7f030127;
    public static final int upomp_lthj_findpwd_next = 0x7f030128;
    public static final int upomp_lthj_homeaccount = 0x7f030129;
    public static final int upomp_lthj_homecardpay = 0x7f03012a;
    public static final int upomp_lthj_hometradeinfo = 0x7f03012b;
    public static final int upomp_lthj_index = 0x7f03012c;
    /**
     * Three keyboard variants follow the plain upomp_lthj_keyboard at 0x012d, in the order letter,
     * num, sign, at 0x012e to 0x0130. Each variant is its own layout with its own ID.
     */
    public static final int upomp_lthj_keyboard = 0x7f03012d;
    public static final int upomp_lthj_keyboard_letter = 0x7f03012e;
    public static final int upomp_lthj_keyboard_num = 0x7f03012f;
    public static final int upomp_lthj_keyboard_sign = 0x7f030130;
    public static final int upomp_lthj_lineframe = 0x7f030131;
    public static final int upomp_lthj_myinfo = 0x7f030132;
    public static final int upomp_lthj_onebtn_progress = 0x7f030133;
    public static final int upomp_lthj_quick_bind_result = 0x7f030134;
    public static final int upomp_lthj_quick_bindcard = 0x7f030135;
    public static final int upomp_lthj_quick_reg_confirm = 0x7f030136;
    public static final int upomp_lthj_quick_reg_result = 0x7f030137;
    public static final int upomp_lthj_quick_register = 0x7f030138;
    public static final int upomp_lthj_quickpay_hascard = 0x7f030139;
    public static final int upomp_lthj_quickpay_nocard = 0x7f03013a;
    public static final int upomp_lthj_quickpay_userinfo = 0x7f03013b;
    public static final int upomp_lthj_savecardpay = 0x7f03013c;
    public static final int upomp_lthj_splash = 0x7f03013d;
    public static final int upomp_lthj_supportcard = 0x7f03013e;
    public static final int upomp_lthj_supportcard_bankitem = 0x7f03013f;
    public static final int upomp_lthj_traderesult = 0x7f030140;
    public static final int upomp_lthj_twobtn_progress = 0x7f030141;
    public static final int upomp_lthj_user_protocol = 0x7f030142;
    public static final int upomp_lthj_userprotocal_item = 0x7f030143;
    public static final int upomp_lthj_validatcodeview = 0x7f030144;
    /**
     * After the upomp_lthj_ run the entries resume at 0x0145. A name added anywhere but the end of
     * the sort order would not fit without renumbering every entry after it.
     */
    public static final int view_add_subtrat = 0x7f030145;
    public static final int view_list_more = 0x7f030146;
    public static final int xlistview_footer = 0x7f030147;
    /**
     * The last entry is 0x0148 (328), so entries 0 to 328 give the 329 layouts declared here. The
     * 16-bit entry field would allow up to 65536.
     */
    public static final int xlistview_header = 0x7f030148;
}
