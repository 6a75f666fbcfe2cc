/*
 * Maps names to fixed integers that identify id resources of the Android application in this
 * package, so that Java code can name a view or other id-tagged item without spelling out its
 * number. Every member is a public static final int with a constant initializer, so each value is
 * a compile-time constant that the Java compiler copies into any class that reads it, instead of
 * fetching it from this class at run time. The class has no methods, shared mutable state or
 * required call order; callers only read the fields. Every value here begins with 0x7f06, and the
 * fields are listed by name rather than by value.
 */
package obvinor.com.cn;

/**
 * Only static constants are declared, so callers read them as R$id.name without creating an
 * instance. Because the class is final, nothing can subclass it to add or hide ids. Any name used
 * in code must match a field here exactly, including case: a reference such as R$id.share would
 * not compile, because only Share is declared.
 */
public final class R$id {
    /**
     * The values follow the Android resource id layout 0xPPTTEEEE: the top byte 0x7f is the
     * application package, the next byte 0x06 is the resource type shared by this whole class, and
     * the low 16 bits are the entry index. For example, 0x7f060353 gives entry 0x0353 = 3*256 +
     * 5*16 + 3 = 851. This field and Share come first because names are ordered by character code,
     * and the capitals 'L' (0x4c) and 'S' (0x53) sort before every lowercase letter.
     */
    public static final int ListView_nav_search_list_poi=0x7f060353;
    /**
     * Entry 0x01c9 = 256 + 192 + 9 = 457. This is a separate field from any lowercase name; Java
     * names are case-sensitive, so code must use Share exactly.
     */
    public static final int Share=0x7f0601c9;
    /**
     * Because this is a constant variable of type int, it can serve as a case label in a switch. A
     * switch over several of these ids compiles only if the values it uses are distinct, and it
     * picks a branch by comparing numbers, not names.
     */
    public static final int about=0x7f0602f0;
    /**
     * Since the compiler copies this value into each class that reads it, changing the number here
     * affects a caller only after that caller is recompiled. A stale copy would then point at a
     * different entry from the one the name now holds.
     */
    public static final int activity_content=0x7f0600f9;
    public static final int activity_title=0x7f0603f8;
    public static final int adapter_store_item=0x7f06014b;
    public static final int addSubtractView=0x7f060256;
    public static final int add_friend_activity_linear_layout_cell_phone_address_list=0x7f06014f;
    public static final int add_friend_activity_linear_layout_scan_qr_code=0x7f06014e;
    public static final int add_friend_activity_linear_layout_search_number=0x7f06014d;
    public static final int add_menu_emotion=0x7f0602fd;
    public static final int add_menu_photo=0x7f0602fe;
    public static final int add_menu_pic=0x7f0602ff;
    public static final int address=0x7f060163;
    public static final int address_info=0x7f06015f;
    public static final int address_list=0x7f06016e;
    public static final int address_list_friend_activity_edit_text_search_info=0x7f060167;
    public static final int address_list_friend_activity_image_view_clear=0x7f060166;
    public static final int address_list_friend_activity_list_view_address_list_friend=0x7f060168;
    public static final int address_list_friend_item_linear_layout_invite_to_install=0x7f06016d;
    public static final int address_list_friend_listview_item_button_add_to_friend=0x7f06016c;
    public static final int address_list_friend_listview_item_button_already_to_friend=0x7f06016b;
    public static final int address_list_friend_listview_item_image_view_photo=0x7f060169;
    public static final int address_list_friend_listview_item_text_view_nickname=0x7f06016a;
    public static final int address_manage=0x7f06044b;
    public static final int address_radiobutton=0x7f06015e;
    /**
     * This field and the two declared at 48 and 51 (beforeDescendants and blocksDescendants) have
     * the consecutive values 0x7f0600d8, 0x7f0600d9 and 0x7f0600da. Here they are plain id
     * integers and carry no behaviour of their own.
     */
    public static final int afterDescendants=0x7f0600d8;
    public static final int agree_checkbox=0x7f060399;
    public static final int alipay=0x7f060438;
    /**
     * Short, generic names like this one form a run of consecutive values from 0x7f0600d0 (left)
     * through 0x7f0600f2 (fill_vertical). In the source they are scattered across the alphabet, so
     * a field's position in this list says nothing about its value.
     */
    public static final int all=0x7f0600d4;
    public static final int alwaysScroll=0x7f0600db;
    public static final int amount=0x7f06040b;
    public static final int ampLevelImageView=0x7f060329;
    public static final int animation=0x7f0600d5;
    public static final int anytime_daytime=0x7f060443;
    public static final int anytime_night=0x7f060444;
    public static final int area=0x7f06015a;
    public static final int arrow=0x7f0602f8;
    public static final int arrow_down=0x7f0600e6;
    public static final int arrow_right=0x7f0600e7;
    public static final int arrow_up=0x7f0600e8;
    public static final int assortment=0x7f06046b;
    public static final int auto_focus=0x7f0600b3;
    /**
     * Value 0x7f0600d9 sits between afterDescendants (0x...d8) and blocksDescendants (0x...da).
     */
    public static final int beforeDescendants=0x7f0600d9;
    public static final int bind_activity_button_bind=0x7f060187;
    public static final int bind_activity_button_unbind=0x7f060188;
    public static final int blocksDescendants=0x7f0600da;
    public static final int both=0x7f0600e9;
    public static final int bottom=0x7f0600e1;
    public static final int brand=0x7f0603e9;
    public static final int brand_img=0x7f060196;
    public static final int brand_list=0x7f0601c2;
    public static final int brand_list_activity_letterlistview_letters=0x7f060195;
    public static final int brand_list_activity_listview_brand=0x7f060194;
    public static final int brand_listview=0x7f0600fa;
    public static final int brand_name=0x7f060197;
    /**
     * btn1 through btn6 have the consecutive values 0x7f06013c to 0x7f060141, so btnN = 0x7f06013b
     * + N; for btn4 that is 0x7f06013b + 4 = 0x7f06013f. Referring to each button by name keeps
     * callers independent of this spacing.
     */
    public static final int btn1=0x7f06013c;
    public static final int btn2=0x7f06013d;
    public static final int btn3=0x7f06013e;
    public static final int btn4=0x7f06013f;
    public static final int btn5=0x7f060140;
    public static final int btn6=0x7f060141;
    public static final int btn_add=0x7f060320;
    public static final int btn_coder=0x7f060252;
    public static final int btn_delete=0x7f060156;
    public static final int btn_exit=0x7f060266;
    public static final int btn_favorite=0x7f0601e2;
    public static final int btn_favorite_ll=0x7f0601e1;
    public static final int btn_favorite_tv=0x7f0601e3;
    public static final int btn_jia=0x7f06047f;
    public static final int btn_jian=0x7f06047d;
    public static final int btn_search=0x7f060198;
    public static final int btn_select=0x7f060200;
    public static final int btn_send=0x7f06031c;
    public static final int btn_start=0x7f060113;
    public static final int btn_submit=0x7f060118;
    public static final int btn_title_left=0x7f0601c8;
    public static final int btn_title_qr=0x7f0601cb;
    public static final int btn_title_right=0x7f0601ca;
    public static final int btn_voice=0x7f06031f;
    public static final int bu_name=0x7f0601ea;
    public static final int bu_name_layout=0x7f060214;
    public static final int business_main_listview=0x7f060315;
    public static final int buy=0x7f06046c;
    public static final int by_search_view=0x7f0601a0;
    public static final int camera=0x7f060382;
    public static final int can_shake=0x7f060403;
    public static final int cancel=0x7f060380;
    public static final int captcha_edittext=0x7f060132;
    public static final int cardNo_alert=0x7f06039e;
    public static final int card_no=0x7f060186;
    public static final int category=0x7f0603e8;
    public static final int category_goods_list_activity_linearlayout_on_time=0x7f060189;
    public static final int category_goods_list_activity_linearlayout_price=0x7f06018b;
    public static final int category_goods_list_activity_linearlayout_sales=0x7f06018a;
    public static final int category_goods_list_activity_listview_goods_list=0x7f06018c;
    public static final int category_goods_list_item_imageview_goods_image=0x7f06018d;
    public static final int category_goods_list_item_textview_goods_name=0x7f06018e;
    public static final int category_goods_list_item_textview_goods_price=0x7f06018f;
    public static final int category_list=0x7f0603ea;
    public static final int category_list_activity_listview_category=0x7f0601a7;
    public static final int category_list_item_imageview_category_icon=0x7f0601a8;
    public static final int category_list_item_textview_category_name=0x7f0601a9;
    public static final int center=0x7f0600e2;
    public static final int center_horizontal=0x7f0600ec;
    public static final int center_title_in_titlebar=0x7f060470;
    public static final int center_vertical=0x7f0600ed;
    /**
     * Like every field here, this name is used exactly as declared. A reference has to match it
     * character for character to compile.
     */
    public static final int ch_defualt=0x7f060160;
    public static final int change_password_activity_button_change_password=0x7f0601ad;
    public static final int change_password_activity_edit_text_confirm_password=0x7f0601ab;
    public static final int change_password_activity_edit_text_current_password=0x7f0601aa;
    public static final int change_password_activity_edit_text_new_password=0x7f0601ac;
    public static final int chat_emotion_layout=0x7f06010c;
    public static final int chat_input_editor=0x7f060107;
    public static final int chat_input_panel_view=0x7f060101;
    public static final int chat_input_plus_btn=0x7f060103;
    public static final int chat_input_send_btn=0x7f060106;
    public static final int chat_input_swicth_mode_btn=0x7f060102;
    public static final int chat_input_view_panel=0x7f060105;
    public static final int chat_input_voice_btn=0x7f060104;
    public static final int chat_mask=0x7f06010e;
    public static final int chat_message_list_view=0x7f06010d;
    public static final int chat_op_panel_view=0x7f060100;
    public static final int chat_op_plus_emotion=0x7f060109;
    public static final int chat_op_plus_panel_view=0x7f060108;
    public static final int chat_op_plus_photo=0x7f06010a;
    public static final int chat_op_plus_picture=0x7f06010b;
    public static final int check=0x7f060337;
    public static final int checkedGridview=0x7f06034b;
    public static final int chk_choice=0x7f0601f9;
    public static final int chronometer=0x7f060131;
    public static final int city=0x7f060159;
    public static final int city_arrow=0x7f060424;
    public static final int city_name=0x7f060423;
    public static final int cityselect_cancel=0x7f06015c;
    public static final int cityselect_ok=0x7f06015d;
    public static final int classGridView=0x7f060253;
    public static final int cleaning_supplies=0x7f060241;
    public static final int clear_imageview=0x7f06012e;
    public static final int clear_number_imageview=0x7f060207;
    public static final int clear_password_imageview=0x7f060397;
    public static final int clear_password_imageview_in_loginactivity=0x7f060136;
    public static final int clear_user_name_imageview=0x7f060134;
    public static final int clip_horizontal=0x7f0600ee;
    public static final int clip_vertical=0x7f0600ef;
    public static final int clothing=0x7f060243;
    public static final int collect=0x7f06026c;
    public static final int colorlayout=0x7f06017a;
    public static final int comment=0x7f0601c6;
    public static final int comment_list=0x7f0601c4;
    public static final int comment_ll=0x7f0601c5;
    public static final int common_titlebar=0x7f0600f8;
    public static final int company=0x7f060231;
    public static final int confirm=0x7f0603a0;
    public static final int confirm_receipt=0x7f060434;
    public static final int congratulation=0x7f060464;
    public static final int content=0x7f0603a6;
    public static final int content_list=0x7f06016f;
    public static final int convenience_service_webview=0x7f060111;
    public static final int coupon=0x7f06026a;
    public static final int credit_cards_group=0x7f0602bb;
    public static final int credit_cards_tips=0x7f0602ba;
    public static final int customer_service=0x7f0602f4;
    public static final int datePicker1=0x7f060283;
    public static final int day=0x7f0603f9;
    public static final int debit_cards_group=0x7f0602b9;
    public static final int debit_cards_tips=0x7f0602b8;
    public static final int decode=0x7f0600b8;
    public static final int decode_failed=0x7f0600b6;
    public static final int decode_succeeded=0x7f0600b5;
    public static final int default_bankcard=0x7f0602c3;
    public static final int default_bankcard_only=0x7f0602c2;
    public static final int default_tips=0x7f0602c1;
    public static final int delivery_address=0x7f06045d;
    public static final int delivery_day_time=0x7f060461;
    public static final int delivery_method=0x7f060459;
    public static final int delivery_mobile=0x7f06045c;
    public static final int delivery_money=0x7f06045e;
    public static final int delivery_money_total=0x7f060460;
    public static final int delivery_rainbow=0x7f060359;
    public static final int delivery_thirdparty=0x7f06035a;
    public static final int delivery_time=0x7f060441;
    public static final int devide_item_count=0x7f0601dc;
    public static final int devide_item_letter=0x7f0601db;
    public static final int dialog_button_group=0x7f060331;
    public static final int dialog_content_view=0x7f060330;
    public static final int dialog_divider=0x7f06032e;
    public static final int dialog_message=0x7f06032f;
    public static final int dialog_split_v=0x7f060333;
    public static final int dialog_title=0x7f06032d;
    public static final int dialogue_item_content=0x7f06031a;
    public static final int dialogue_item_icon=0x7f060316;
    public static final int dialogue_item_name=0x7f060318;
    public static final int dialogue_item_nums_text=0x7f060317;
    public static final int dialogue_item_time=0x7f060319;
    public static final int disabled=0x7f0600dc;
    public static final int discount=0x7f06022a;
    public static final int discount_content_ll=0x7f060148;
    public static final int discount_content_tv=0x7f060149;
    public static final int dispatch=0x7f06043a;
    public static final int dispatch_Visit=0x7f06035d;
    public static final int dispatch_mode=0x7f06035c;
    public static final int dispatch_mode_text=0x7f06035b;
    public static final int dispatch_to_shop=0x7f06035e;
    public static final int dispatch_to_shop_txt=0x7f06043b;
    public static final int dm_description=0x7f0601e6;
    public static final int dm_detail_webview=0x7f0601dd;
    public static final int dm_img=0x7f0601e9;
    public static final int dm_laud=0x7f0601e7;
    public static final int dm_photo=0x7f0601e4;
    public static final int dm_time=0x7f0601e8;
    public static final int dm_title=0x7f0601e5;
    /**
     * The capital 'S' (0x53) sorts before the lowercase 'b' (0x62), so this field is listed ahead
     * of edit_btn. Its value is 0x7f0600c2, far from edit_btn's 0x7f060165.
     */
    public static final int edit_Seartch=0x7f0600c2;
    public static final int edit_btn=0x7f060165;
    public static final int edt_modify=0x7f060117;
    public static final int edt_password=0x7f0603a5;
    public static final int edt_search=0x7f06019a;
    public static final int edt_username=0x7f06031b;
    /**
     * Entry 0x00fb = 251. Its neighbours in value are index_sideBar (0xfc), tabhost (0xfd) and
     * realtabcontent (0xfe), not the fields next to it in the list.
     */
    public static final int empty=0x7f0600fb;
    public static final int empty_data=0x7f06020e;
    public static final int env=0x7f060335;
    public static final int et_info=0x7f06012b;
    public static final int et_phone_num=0x7f06012a;
    public static final int et_sendmessage=0x7f060321;
    public static final int expandable_listview=0x7f0601bf;
    public static final int expenses_confirm=0x7f060465;
    public static final int feed_back_activity_button_submit=0x7f0601ed;
    public static final int feed_back_activity_edit_text_opinion=0x7f0601ec;
    public static final int feedback=0x7f0602f2;
    public static final int fill=0x7f0600f0;
    public static final int fill_horizontal=0x7f0600f1;
    public static final int fill_vertical=0x7f0600f2;
    public static final int finish_button=0x7f060133;
    public static final int first_line=0x7f060472;
    public static final int floor_activity_linearlayout_floor=0x7f0601ee;
    public static final int food=0x7f060237;
    public static final int forget_password_textview=0x7f06025f;
    /**
     * Entry 0x0114 = 276, directly after btn_start (0x113) and just before ll_other_login (0x115).
     */
    public static final int fragment_container=0x7f060114;
    public static final int freight=0x7f060454;
    public static final int friend_detail_activity_LinearLayout_detail=0x7f0601f3;
    public static final int friend_detail_activity_button_chat=0x7f0601f8;
    public static final int friend_detail_activity_image_view_next=0x7f0601f7;
    public static final int friend_detail_activity_image_view_photo=0x7f0601f4;
    public static final int friend_detail_activity_text_view_nickname=0x7f0601f5;
    public static final int friend_detail_activity_text_view_userremark=0x7f0601f6;
    public static final int friends_activity_edittext_search=0x7f0601fc;
    public static final int friends_activity_imageview_clear=0x7f0601fd;
    public static final int friends_activity_letterlistview_letters=0x7f0601ff;
    public static final int friends_activity_listview_friends=0x7f0601fe;
    public static final int friends_firstname=0x7f0601fb;
    public static final int friends_icon=0x7f0601fa;
    public static final int fullscreen=0x7f0600d2;
    public static final int get_captcha_button=0x7f060130;
    public static final int get_verification_code_bt=0x7f0601f0;
    public static final int gift=0x7f06023c;
    public static final int goods_alias=0x7f060216;
    public static final int goods_amount=0x7f060455;
    public static final int goods_attr=0x7f060203;
    public static final int goods_can_buy_or_not=0x7f060219;
    public static final int goods_info=0x7f060410;
    public static final int goods_info_linear=0x7f060408;
    public static final int goods_linear_layout_item_image_view_goods_image=0x7f060201;
    public static final int goods_linear_layout_item_text_view_goods_name=0x7f060202;
    public static final int goods_linear_layout_item_text_view_goods_number=0x7f060205;
    public static final int goods_linear_layout_item_text_view_goods_price=0x7f060204;
    public static final int goods_list=0x7f0601c1;
    public static final int goods_name=0x7f060211;
    public static final int goods_num=0x7f060453;
    public static final int goods_order_info_online=0x7f060368;
    public static final int goods_original_price=0x7f060218;
    public static final int goods_photo=0x7f060215;
    public static final int goods_pic=0x7f060409;
    public static final int goods_price=0x7f060217;
    public static final int grd_third=0x7f060142;
    public static final int grid_view=0x7f060193;
    public static final int group_purchase_listview=0x7f06022c;
    public static final int group_purchase_price=0x7f060229;
    public static final int group_view=0x7f060226;
    public static final int gv_face=0x7f060325;
    public static final int has_read=0x7f0601af;
    public static final int head_contentLayout=0x7f06017f;
    public static final int head_imageview=0x7f06012c;
    public static final int help=0x7f0602f6;
    public static final int hours=0x7f0603fa;
    public static final int i_know=0x7f060413;
    public static final int icon=0x7f06022d;
    public static final int id_label_nickname=0x7f06037a;
    public static final int im_listview_root=0x7f06031d;
    public static final int image=0x7f06024c;
    public static final int imageView2=0x7f0601cd;
    public static final int image_text=0x7f06039c;
    public static final int imageview=0x7f06017b;
    public static final int img_arrow=0x7f060175;
    public static final int img_arrow2=0x7f060178;
    public static final int img_audio=0x7f0601b2;
    public static final int img_canbuy=0x7f06014a;
    public static final int img_clear=0x7f060116;
    public static final int img_er=0x7f06011b;
    public static final int img_goods=0x7f060144;
    public static final int img_goods_pic=0x7f06020f;
    public static final int img_is_sell=0x7f060192;
    public static final int img_logo=0x7f0600bc;
    public static final int img_msg_statue=0x7f06030d;
    public static final int img_newnotice=0x7f06046e;
    public static final int img_status=0x7f0603b0;
    public static final int img_tag_selected=0x7f0603a1;
    public static final int img_third_login=0x7f06014c;
    public static final int img_user=0x7f0603ad;
    public static final int img_vip_card_top=0x7f06011a;
    public static final int index_sideBar=0x7f0600fc;
    public static final int invocie_info=0x7f06044f;
    public static final int invoice_content=0x7f060244;
    public static final int invoice_linear=0x7f06022e;
    public static final int invoice_list=0x7f060245;
    public static final int invoice_title=0x7f060232;
    public static final int invoice_type=0x7f060234;
    public static final int invoice_type_linear1=0x7f060236;
    public static final int invoice_type_linear2=0x7f06023a;
    public static final int invoice_type_linear3=0x7f06023e;
    public static final int invoice_type_linear4=0x7f060242;
    public static final int invoice_type_linears=0x7f060233;
    public static final int invoice_types=0x7f060235;
    public static final int is_select=0x7f060384;
    public static final int is_sell=0x7f060210;
    public static final int is_sign=0x7f06041b;
    public static final int item_chat_icon=0x7f06024e;
    public static final int item_chat_lastMsg_view=0x7f060251;
    public static final int item_chat_nickName_view=0x7f060250;
    public static final int item_chat_time_view=0x7f06024f;
    public static final int item_content=0x7f0600c0;
    public static final int item_logo_img=0x7f0600be;
    public static final int item_text=0x7f0602f7;
    public static final int item_time=0x7f0600bf;
    public static final int item_title=0x7f0600bd;
    public static final int iv_advice_item_user_avatar=0x7f060246;
    public static final int iv_chatcontent=0x7f060305;
    public static final int iv_chatcontent_r=0x7f060310;
    public static final int iv_code=0x7f0602fa;
    public static final int iv_coupon_detail_store_logo_small=0x7f0601d0;
    public static final int iv_coupon_qcode=0x7f0601d7;
    public static final int iv_coupon_qcode_store_logo=0x7f0601d8;
    public static final int iv_my_logo=0x7f0602fb;
    public static final int iv_mystore_tags_block=0x7f06034d;
    public static final int iv_shake_prize_title=0x7f06040f;
    public static final int iv_userhead=0x7f060302;
    public static final int iv_userhead_r=0x7f06030b;
    public static final int json_goods_goods_name=0x7f0601ba;
    public static final int json_goods_logo=0x7f0601b9;
    public static final int json_goods_price=0x7f0601bc;
    public static final int labor_supplies=0x7f06023f;
    public static final int launch_product_query=0x7f0600b9;
    public static final int lay_conten_r=0x7f06030c;
    public static final int left=0x7f0600d0;
    public static final int left_button=0x7f060332;
    public static final int left_button_in_titlebar=0x7f060475;
    public static final int letters=0x7f0603eb;
    public static final int limit_price=0x7f0602e3;
    public static final int limit_title=0x7f0602e2;
    /**
     * linear1 through linear11 run consecutively from 0x7f0600c5 to 0x7f0600cf, so linearN =
     * 0x7f0600c4 + N for N up to 11; for linear10 that is 0x7f0600c4 + 0x0a = 0x7f0600ce. linear12
     * (0x7f060395) falls outside that run. Ordering by character code lists linear10, linear11 and
     * linear12 right after linear1.
     */
    public static final int linear1=0x7f0600c5;
    public static final int linear10=0x7f0600ce;
    public static final int linear11=0x7f0600cf;
    /**
     * This value, 0x7f060395, breaks the linear1–linear11 run, so nothing computed from linear1
     * plus an offset reaches it.
     */
    public static final int linear12=0x7f060395;
    public static final int linear2=0x7f0600c6;
    public static final int linear3=0x7f0600c7;
    public static final int linear4=0x7f0600c8;
    public static final int linear5=0x7f0600c9;
    public static final int linear6=0x7f0600ca;
    public static final int linear7=0x7f0600cb;
    public static final int linear8=0x7f0600cc;
    public static final int linear9=0x7f0600cd;
    public static final int linearLayout1=0x7f060281;
    /**
     * linearLayout1 (0x281) and linearLayout3 (0x282) are consecutive in value even though their
     * names skip a number; no linearLayout2 field is declared.
     */
    public static final int linearLayout3=0x7f060282;
    public static final int linear_lately=0x7f060120;
    public static final int linear_shop=0x7f060349;
    public static final int linear_shop_scroo=0x7f060254;
    public static final int list=0x7f060173;
    public static final int list1=0x7f060176;
    public static final int list2=0x7f060179;
    public static final int list_chatList_view=0x7f060110;
    public static final int list_item=0x7f0600e4;
    public static final int list_shopping_cart=0x7f060139;
    public static final int list_shopping_edit=0x7f06013b;
    public static final int listview=0x7f060199;
    public static final int listview_advice_complaints=0x7f060119;
    public static final int live=0x7f060239;
    public static final int ll_address_item_info=0x7f060247;
    public static final int ll_address_select=0x7f060157;
    public static final int ll_bottom=0x7f060469;
    public static final int ll_gender=0x7f06037d;
    public static final int ll_mystore_tags_block_row=0x7f06034f;
    public static final int ll_mystore_tags_left=0x7f06034c;
    public static final int ll_other_login=0x7f060115;
    public static final int ll_scan_capture_desc=0x7f0601a5;
    public static final int ll_search_commodity=0x7f060125;
    public static final int ll_shake_confirm=0x7f060411;
    public static final int ll_username=0x7f060379;
    /**
     * The load-more fields are numbered in a different order from their names: the parent (0x25b)
     * comes first, then progress (0x25c), then hint text (0x25d). Alphabetical order puts the hint
     * first.
     */
    public static final int loadMoreHintTxt=0x7f06025d;
    public static final int loadMoreParentRelative=0x7f06025b;
    public static final int loadMoreProgress=0x7f06025c;
    public static final int login_button=0x7f060138;
    public static final int lsv_buy_home=0x7f0601a1;
    public static final int lsv_goods=0x7f0600ff;
    /**
     * The lv_header_* fields take the values 0x180 to 0x184 in this order: frame, arrow,
     * progressbar, tips text, line. The list shows them in a different, name-based order.
     */
    public static final int lv_header_arrowiv=0x7f060181;
    public static final int lv_header_frame=0x7f060180;
    public static final int lv_header_line=0x7f060184;
    public static final int lv_header_progressbar=0x7f060182;
    public static final int lv_header_tipstv=0x7f060183;
    public static final int lv_search=0x7f06019b;
    public static final int mCard_no=0x7f060260;
    public static final int main_slayout=0x7f060172;
    public static final int main_slayout2=0x7f060171;
    public static final int map=0x7f060263;
    public static final int margin=0x7f0600d3;
    public static final int menu_lsv=0x7f060265;
    public static final int message=0x7f06046d;
    public static final int mini_add_bankcard=0x7f06027f;
    public static final int mini_bank_default_tip=0x7f060289;
    public static final int mini_bank_phone=0x7f06028c;
    public static final int mini_card_cancel=0x7f06027d;
    public static final int mini_card_detail_root=0x7f060288;
    public static final int mini_card_edit_pop=0x7f06027a;
    public static final int mini_card_more_setting=0x7f06027e;
    public static final int mini_card_setdefault=0x7f06027c;
    public static final int mini_card_unbing=0x7f06027b;
    public static final int mini_combox_label=0x7f060290;
    public static final int mini_combox_spinner=0x7f060291;
    public static final int mini_form_btSwitch=0x7f060271;
    public static final int mini_guide_btn=0x7f060285;
    public static final int mini_guide_img=0x7f060284;
    public static final int mini_input_error_msg=0x7f060296;
    public static final int mini_input_et=0x7f060295;
    public static final int mini_input_lable=0x7f060294;
    public static final int mini_input_layout=0x7f060293;
    public static final int mini_insurance=0x7f0602c5;
    public static final int mini_layout=0x7f060286;
    public static final int mini_limit_day=0x7f06028a;
    public static final int mini_limit_month=0x7f06028b;
    public static final int mini_linBlocksConpent=0x7f060272;
    public static final int mini_linSimplePwdComponent=0x7f0602ca;
    public static final int mini_linTitleContainer=0x7f060270;
    public static final int mini_list=0x7f0602b4;
    public static final int mini_list_mask=0x7f0602b5;
    public static final int mini_main_bottom=0x7f060275;
    public static final int mini_main_btBack=0x7f06026f;
    public static final int mini_main_btCancel=0x7f060278;
    public static final int mini_main_btConfirm=0x7f060279;
    public static final int mini_main_bt_devider=0x7f060276;
    public static final int mini_main_btn_container=0x7f060277;
    public static final int mini_main_confirm=0x7f0602be;
    public static final int mini_main_title=0x7f06026e;
    public static final int mini_page_add_account=0x7f060298;
    public static final int mini_page_add_confirm=0x7f06029b;
    public static final int mini_page_add_input=0x7f060299;
    public static final int mini_page_add_tips=0x7f06029a;
    public static final int mini_page_add_title=0x7f060297;
    public static final int mini_page_more_setting=0x7f0602c8;
    public static final int mini_page_msg_account=0x7f06029d;
    public static final int mini_page_msg_btConfirm=0x7f0602b2;
    public static final int mini_page_msg_choose_link=0x7f0602a9;
    public static final int mini_page_msg_credit=0x7f0602aa;
    public static final int mini_page_msg_credit_line=0x7f0602ac;
    public static final int mini_page_msg_input_cert=0x7f0602a7;
    public static final int mini_page_msg_input_mobile=0x7f0602ae;
    public static final int mini_page_msg_input_name=0x7f0602a5;
    public static final int mini_page_msg_input_pwd=0x7f0602af;
    public static final int mini_page_msg_input_safe=0x7f0602ad;
    public static final int mini_page_msg_input_type=0x7f0602a0;
    public static final int mini_page_msg_input_type_bank=0x7f0602a2;
    public static final int mini_page_msg_input_type_cardtype=0x7f0602a3;
    public static final int mini_page_msg_input_type_label=0x7f0602a1;
    public static final int mini_page_msg_input_validate=0x7f0602ab;
    public static final int mini_page_msg_lin_name=0x7f0602a4;
    public static final int mini_page_msg_name_line=0x7f0602a6;
    public static final int mini_page_msg_name_tip=0x7f0602a8;
    public static final int mini_page_msg_protocol_link=0x7f0602b1;
    public static final int mini_page_msg_spwd_panel=0x7f0602b0;
    public static final int mini_page_msg_title=0x7f06029c;
    public static final int mini_page_subtitle=0x7f0602c7;
    public static final int mini_page_title=0x7f0602c6;
    public static final int mini_password=0x7f06028f;
    public static final int mini_protocol_tips=0x7f0602bd;
    public static final int mini_root=0x7f06026d;
    public static final int mini_safty_code_close=0x7f060287;
    public static final int mini_scroll_layout=0x7f060273;
    public static final int mini_scroll_linBlocksConpent=0x7f060274;
    public static final int mini_select_button_img=0x7f0602b7;
    public static final int mini_select_button_text=0x7f0602b6;
    public static final int mini_simplepassword=0x7f06028e;
    public static final int mini_spwd_input=0x7f0602c9;
    /**
     * The mini_spwd_rl_* and mini_spwd_iv_* fields interleave in value: rl_1 = 0x2cb, iv_1 =
     * 0x2cc, rl_2 = 0x2cd, and so on up to iv_6 = 0x2d6. So iv_N = 0x7f0602ca + 2*N and rl_N =
     * 0x7f0602c9 + 2*N; for N = 3 that gives 0x7f0602d0 and 0x7f0602cf. The six pairs follow each
     * other with no other id between them.
     */
    public static final int mini_spwd_iv_1=0x7f0602cc;
    public static final int mini_spwd_iv_2=0x7f0602ce;
    public static final int mini_spwd_iv_3=0x7f0602d0;
    public static final int mini_spwd_iv_4=0x7f0602d2;
    public static final int mini_spwd_iv_5=0x7f0602d4;
    public static final int mini_spwd_iv_6=0x7f0602d6;
    /**
     * Per the interleaving described at mini_spwd_iv_1: rl_1 = 0x7f0602c9 + 2*1 = 0x7f0602cb.
     */
    public static final int mini_spwd_rl_1=0x7f0602cb;
    public static final int mini_spwd_rl_2=0x7f0602cd;
    public static final int mini_spwd_rl_3=0x7f0602cf;
    public static final int mini_spwd_rl_4=0x7f0602d1;
    public static final int mini_spwd_rl_5=0x7f0602d3;
    public static final int mini_spwd_rl_6=0x7f0602d5;
    public static final int mini_spwd_tips=0x7f0602bc;
    public static final int mini_toast_icon=0x7f060292;
    public static final int mini_toast_text=0x7f060280;
    public static final int mini_ui_content=0x7f06029e;
    public static final int mini_ui_custom_scrollview=0x7f06029f;
    public static final int mini_ui_keyboard_view=0x7f0602b3;
    public static final int mini_ui_setting_my_card=0x7f0602bf;
    public static final int mini_unbind_pwd_tipinfo=0x7f06028d;
    public static final int mini_webView_frame=0x7f0602dd;
    public static final int mini_web_ProgressBar_loading=0x7f0602de;
    public static final int mini_web_title=0x7f0602dc;
    public static final int mini_webview_back=0x7f0602df;
    public static final int mini_webview_forward=0x7f0602e0;
    public static final int mini_webview_refresh=0x7f0602e1;
    public static final int mini_widget_label_input=0x7f0602e4;
    public static final int mini_widget_label_input_input=0x7f0602e6;
    public static final int mini_widget_label_input_label=0x7f0602e5;
    public static final int minutes=0x7f0603fb;
    public static final int mobile=0x7f060261;
    /**
     * month_area, month_up_btn, month_text and month_down_btn take the values 0x2e7, 0x2e8, 0x2e9
     * and 0x2ea in that order. The year_* fields repeat the same order four entries higher, so
     * each year field equals its month counterpart plus 4; for example, month_text 0x2e9 + 4 =
     * year_text 0x2ed.
     */
    public static final int month_area=0x7f0602e7;
    public static final int month_down_btn=0x7f0602ea;
    public static final int month_text=0x7f0602e9;
    public static final int month_up_btn=0x7f0602e8;
    public static final int more_fragment_relative_layout_about_product=0x7f0602ef;
    public static final int more_fragment_relative_layout_after_sales=0x7f0602f3;
    public static final int more_fragment_relative_layout_feed_back=0x7f0602f1;
    public static final int more_fragment_relative_layout_help=0x7f0602f5;
    public static final int more_logo_one=0x7f060392;
    public static final int more_tip_1=0x7f060393;
    public static final int multipleChoice=0x7f0600de;
    public static final int multipleChoiceModal=0x7f0600df;
    public static final int my_collect=0x7f060394;
    public static final int my_collection_activity_list_view_dm=0x7f06033b;
    public static final int my_collection_activity_list_view_goods=0x7f06033c;
    public static final int my_collection_activity_text_view_dm=0x7f060339;
    public static final int my_collection_activity_text_view_goods=0x7f06033a;
    public static final int my_order=0x7f060467;
    public static final int my_order_activity_list_view_my_order=0x7f060340;
    public static final int my_order_activity_text_view_finished=0x7f06033f;
    public static final int my_order_activity_text_view_payed=0x7f06033e;
    public static final int my_order_activity_text_view_to_pay=0x7f06033d;
    public static final int my_order_list_item_button_cancel=0x7f060347;
    public static final int my_order_list_item_button_code=0x7f060346;
    public static final int my_order_list_item_button_payment=0x7f060348;
    public static final int my_order_list_item_linear_layout_sub_order=0x7f060342;
    public static final int my_order_list_item_linear_layout_to_pay=0x7f060343;
    public static final int my_order_list_item_text_view_logistics_amount=0x7f060344;
    public static final int my_order_list_item_text_view_order_number=0x7f060341;
    public static final int my_order_list_item_text_view_total_amount=0x7f060345;
    public static final int my_rainbow=0x7f06046f;
    public static final int name=0x7f060161;
    public static final int net_store_delivery=0x7f06045f;
    public static final int nickname_textview=0x7f06012d;
    public static final int none=0x7f0600d6;
    public static final int normal=0x7f0600dd;
    public static final int not_need=0x7f060412;
    public static final int number_edittext=0x7f060396;
    public static final int office=0x7f060238;
    public static final int offline_goods_ll=0x7f060358;
    public static final int offline_prompt=0x7f060430;
    public static final int offline_remark=0x7f060367;
    public static final int offline_store=0x7f06043c;
    public static final int offline_store_linearlayout_count_and_number=0x7f060354;
    public static final int offline_store_textview_goods_total_number=0x7f060356;
    public static final int offline_store_textview_goods_total_price=0x7f060355;
    public static final int offline_store_textview_store_address=0x7f060366;
    public static final int offline_store_textview_store_linear=0x7f060375;
    public static final int offline_store_textview_store_name=0x7f060357;
    public static final int offline_store_textview_store_phone_number=0x7f060365;
    public static final int online_goods_ll=0x7f060374;
    public static final int online_prompt=0x7f06042b;
    public static final int online_remark=0x7f060376;
    public static final int online_store_imageview_arrow=0x7f060450;
    public static final int online_store_imageview_goods_image=0x7f06036c;
    public static final int online_store_linearlayout_count_and_number=0x7f060370;
    public static final int online_store_linearlayout_dispatch_by_1=0x7f060445;
    public static final int online_store_linearlayout_dispatch_by_2=0x7f060448;
    public static final int online_store_linearlayout_dispatch_by_3=0x7f060442;
    public static final int online_store_liniearlayout_price_and_number=0x7f060369;
    public static final int online_store_name=0x7f060373;
    public static final int online_store_textview_goods_info=0x7f06036e;
    public static final int online_store_textview_goods_name=0x7f06036d;
    public static final int online_store_textview_goods_number=0x7f06036b;
    public static final int online_store_textview_goods_price=0x7f06036a;
    public static final int online_store_textview_goods_receipt=0x7f060451;
    public static final int online_store_textview_goods_total_number=0x7f060372;
    public static final int online_store_textview_goods_total_price=0x7f060371;
    public static final int online_stores=0x7f060440;
    public static final int online_user_list_item_textview=0x7f060264;
    public static final int order_NO=0x7f060457;
    public static final int order_amount=0x7f06021f;
    public static final int order_money=0x7f060458;
    public static final int order_pay=0x7f060466;
    public static final int order_title=0x7f060456;
    public static final int oringinal_price=0x7f060213;
    public static final int paid_count=0x7f06022b;
    public static final int parentView_layout=0x7f060174;
    public static final int parentView_layout2=0x7f060177;
    public static final int password_edittext=0x7f060398;
    public static final int password_edittext_in_loginactivity=0x7f060137;
    public static final int payfor=0x7f060468;
    public static final int person=0x7f060230;
    public static final int personal_photo=0x7f06037f;
    public static final int pgb_loading=0x7f060480;
    public static final int phone_number=0x7f0601ef;
    public static final int phone_number_edittext=0x7f06012f;
    public static final int photo=0x7f060378;
    public static final int photo_layout=0x7f060377;
    public static final int physical_store_delivery=0x7f06045b;
    public static final int pic=0x7f0603fe;
    public static final int pick_Stores_city=0x7f06043e;
    public static final int pick_Stores_img=0x7f06043f;
    public static final int pick_Stores_no=0x7f06043d;
    public static final int pick_Stores_text=0x7f060363;
    public static final int pick_Stores_value=0x7f060364;
    public static final int pick_Stores_view=0x7f060362;
    public static final int pick_photo=0x7f060381;
    public static final int pick_stores=0x7f060383;
    public static final int pick_time_text=0x7f060360;
    public static final int pick_time_value=0x7f060361;
    public static final int pinterest_arrow=0x7f06038a;
    public static final int pinterest_hint=0x7f06038c;
    public static final int pinterest_progressbar=0x7f06038b;
    public static final int pinterest_text=0x7f060389;
    public static final int poiAddress=0x7f06038e;
    public static final int poiName=0x7f06038d;
    public static final int popularity=0x7f06020c;
    public static final int popup=0x7f060474;
    public static final int popup_text=0x7f060170;
    public static final int praise=0x7f0601df;
    public static final int praise_btn=0x7f0601eb;
    public static final int praise_ll=0x7f0601de;
    public static final int praise_tv=0x7f0601e0;
    public static final int preview_view=0x7f0601a2;
    public static final int prg_send=0x7f0603af;
    public static final int prices=0x7f060209;
    public static final int prices_img=0x7f06020a;
    public static final int pro_show=0x7f060309;
    public static final int pro_show_r=0x7f06030e;
    public static final int product_details=0x7f060240;
    public static final int promo_pic=0x7f060227;
    public static final int promotion_price=0x7f060212;
    public static final int prompt=0x7f060185;
    public static final int province=0x7f060158;
    public static final int pullDownFromTop=0x7f0600ea;
    public static final int pullUpFromBottom=0x7f0600eb;
    public static final int pull_to_refresh_image=0x7f060391;
    public static final int pull_to_refresh_progress=0x7f060390;
    public static final int pull_to_refresh_text=0x7f06038f;
    public static final int quit=0x7f0600ba;
    /**
     * The r_* and s_* families do not mirror each other at a fixed distance. r_json_dm_img is
     * 0x1b4 but s_json_dm_img is 0x3d1, while r_json_dm is 0x3cd and s_json_dm is 0x3cf. Each
     * member has to be looked up by its own name; adding one offset to an r_ value does not give
     * the matching s_ value.
     */
    public static final int r_audiolength_audio=0x7f0603b5;
    public static final int r_blabla_audio=0x7f0603b4;
    public static final int r_content_audio=0x7f0603b3;
    public static final int r_content_img=0x7f0603bd;
    public static final int r_content_text=0x7f0603e2;
    public static final int r_icon_audio=0x7f0603b2;
    public static final int r_icon_img=0x7f0603bc;
    public static final int r_icon_json=0x7f0603cc;
    public static final int r_icon_text=0x7f0603e1;
    public static final int r_json_dm=0x7f0603cd;
    /**
     * This member of the r_json_dm_* group is one of several placed at 0x1b3–0x1b7 (title, img,
     * intro, date, with textView1 at 0x1b6 between them). r_json_dm itself (0x3cd) and
     * r_json_dm_time (0x3cb) sit far above that range.
     */
    public static final int r_json_dm_date=0x7f0601b7;
    public static final int r_json_dm_img=0x7f0601b4;
    public static final int r_json_dm_intro=0x7f0601b5;
    public static final int r_json_dm_time=0x7f0603cb;
    public static final int r_json_dm_title=0x7f0601b3;
    public static final int r_json_goods=0x7f0601b8;
    public static final int r_json_goods_discount_price=0x7f0603d8;
    public static final int r_json_goods_goods_name=0x7f0603d7;
    public static final int r_json_goods_logo=0x7f0603d6;
    public static final int r_json_goods_price=0x7f0603d9;
    public static final int r_json_goods_time=0x7f0603d5;
    public static final int r_root_imgtext=0x7f0603c1;
    public static final int r_skuicon_imgtext=0x7f0603c2;
    public static final int r_skuname_imgtext=0x7f0603c3;
    public static final int r_skuoldprice_imgtext=0x7f0603c5;
    public static final int r_skuprice_imgtext=0x7f0603c4;
    public static final int r_time_audio=0x7f0603b1;
    public static final int r_time_img=0x7f0603bb;
    public static final int r_time_text=0x7f0603e0;
    public static final int rab_brand=0x7f06019f;
    public static final int rab_by_home=0x7f06019d;
    public static final int rab_category=0x7f06019e;
    public static final int rabit=0x7f06040c;
    public static final int rb_advice=0x7f060128;
    public static final int rb_complaints=0x7f060129;
    public static final int rb_proposal=0x7f060127;
    public static final int re_left=0x7f060301;
    public static final int re_right=0x7f06030a;
    public static final int realtabcontent=0x7f0600fe;
    public static final int receiver_address=0x7f060155;
    public static final int receiver_area=0x7f060154;
    public static final int receiver_mobile=0x7f060152;
    public static final int receiver_postcode=0x7f060153;
    public static final int receiver_true_name=0x7f060151;
    public static final int record_btn=0x7f060322;
    public static final int register_button=0x7f06039b;
    public static final int register_special_tag=0x7f06039f;
    public static final int register_suc_message=0x7f06039d;
    public static final int relative=0x7f0600c1;
    public static final int remark_activity_button_confirm=0x7f0603a3;
    public static final int remark_activity_edittext_remark=0x7f0603a2;
    public static final int remember_password_checkbox=0x7f06025e;
    public static final int restart_preview=0x7f0600b4;
    public static final int return_scan_result=0x7f0600b7;
    public static final int rg_type=0x7f060126;
    public static final int right=0x7f0600d1;
    public static final int right_button=0x7f060334;
    public static final int right_button_in_titlebar=0x7f060476;
    public static final int right_friend=0x7f060477;
    public static final int right_item_view_button_brand=0x7f0603a8;
    public static final int right_item_view_button_category=0x7f0603a7;
    public static final int right_item_view_button_floor=0x7f0603a9;
    public static final int right_item_view_button_how_to_get_to_store=0x7f0603ab;
    public static final int right_item_view_button_store_intro=0x7f0603aa;
    public static final int rl_address_item_user_info=0x7f060248;
    public static final int rl_bottom=0x7f06031e;
    public static final int rl_menu=0x7f0602fc;
    public static final int round_corner=0x7f0600e5;
    public static final int s_audiolength_audio=0x7f0603b8;
    public static final int s_blabla_audio=0x7f0603b9;
    public static final int s_content_audio=0x7f0603b7;
    public static final int s_content_img=0x7f0603bf;
    public static final int s_content_text=0x7f0603e4;
    public static final int s_icon_audio=0x7f0603ba;
    public static final int s_icon_img=0x7f0603c0;
    public static final int s_icon_text=0x7f0603d4;
    public static final int s_json_dm=0x7f0603cf;
    public static final int s_json_dm_date=0x7f0603d3;
    public static final int s_json_dm_img=0x7f0603d1;
    public static final int s_json_dm_intro=0x7f0603d2;
    public static final int s_json_dm_time=0x7f0603ce;
    public static final int s_json_dm_title=0x7f0603d0;
    public static final int s_json_goods=0x7f0603db;
    public static final int s_json_goods_discount_price=0x7f0603de;
    public static final int s_json_goods_goods_name=0x7f0603dd;
    public static final int s_json_goods_logo=0x7f0603dc;
    public static final int s_json_goods_price=0x7f0603df;
    public static final int s_json_goods_time=0x7f0603da;
    public static final int s_root_imgtext=0x7f0603c6;
    public static final int s_skuicon_imgtext=0x7f0603c7;
    public static final int s_skuname_imgtext=0x7f0603c8;
    public static final int s_skuoldprice_imgtext=0x7f0603ca;
    public static final int s_skuprice_imgtext=0x7f0603c9;
    public static final int s_time_audio=0x7f0603b6;
    public static final int s_time_img=0x7f0603be;
    public static final int s_time_text=0x7f0603e3;
    public static final int sales=0x7f06020b;
    public static final int scan=0x7f0603e7;
    public static final int scrolling=0x7f0600d7;
    public static final int search=0x7f060206;
    public static final int search_btn=0x7f060208;
    public static final int search_edit=0x7f0603f4;
    public static final int search_lenovo=0x7f0603f5;
    public static final int search_linear=0x7f0601cc;
    public static final int search_number_activity_button_search=0x7f0603ef;
    public static final int search_number_activity_edit_text_phone_number=0x7f0603ee;
    public static final int search_result=0x7f0603ec;
    public static final int search_result_activity_list_view_search_result=0x7f0603f0;
    public static final int search_result_list_view_item_button_status=0x7f0603f3;
    public static final int search_result_list_view_item_image_view_photo=0x7f0603f1;
    public static final int search_result_list_view_item_text_view_nickname=0x7f0603f2;
    public static final int search_result_number=0x7f0603ed;
    public static final int search_shop_linear=0x7f0603f6;
    public static final int search_shop_txt=0x7f0603f7;
    public static final int search_txt=0x7f0601ce;
    public static final int seckill=0x7f060401;
    public static final int seckill_details=0x7f0603fd;
    public static final int seckill_price=0x7f0603ff;
    public static final int second_line=0x7f060473;
    public static final int seconds=0x7f0603fc;
    /**
     * This is the smallest value in the class, 0x7f060000, which is entry 0. The largest is
     * xlistview_header_progressbar at 0x7f060488, entry 0x0488 = 1024 + 128 + 8 = 1160. The
     * entries 0 through 1160 give 1161 possible values, the same as the number of fields declared
     * here, so if no two fields share a value, the block has no gaps.
     */
    public static final int selected_view=0x7f060000;
    public static final int selecter=0x7f060428;
    public static final int set2default_btn=0x7f060164;
    public static final int shake_content=0x7f060407;
    public static final int shake_fail_alert=0x7f06040d;
    public static final int shake_listview=0x7f060406;
    public static final int shake_prize_title=0x7f06040e;
    public static final int shaken=0x7f060404;
    public static final int shaking_view=0x7f060402;
    public static final int shareto=0x7f060414;
    public static final int shop_list=0x7f06025a;
    public static final int shopping=0x7f06046a;
    public static final int shoppingfragment_storedetail_webview=0x7f060262;
    public static final int sign=0x7f06041d;
    public static final int sign_msg=0x7f06041c;
    public static final int sign_msg_code=0x7f06041a;
    public static final int sina=0x7f060415;
    public static final int singleChoice=0x7f0600e0;
    public static final int slidingmenumain=0x7f06041e;
    public static final int sns_qq_login=0x7f060420;
    public static final int sns_send_face_layout=0x7f060323;
    public static final int sns_smiley_layout_viewpager=0x7f060326;
    public static final int son_goods_discount_price=0x7f0601bb;
    public static final int sound_bg=0x7f060313;
    public static final int sound_layout=0x7f060311;
    public static final int sound_time_from_long=0x7f060308;
    public static final int sound_time_long=0x7f060312;
    public static final int soundfrom_bg=0x7f060307;
    public static final int soundfrom_layout=0x7f060306;
    public static final int sport=0x7f06023d;
    public static final int state=0x7f060400;
    public static final int stationery=0x7f06023b;
    public static final int status_layout=0x7f0603ae;
    public static final int store_address=0x7f06045a;
    public static final int store_goods_detail=0x7f06021a;
    public static final int store_imageview_goods_image=0x7f060223;
    public static final int store_intro_activity_imageview_store_icon=0x7f060425;
    public static final int store_intro_activity_textview_store_about=0x7f060426;
    public static final int store_intro_activity_textview_store_intro=0x7f060427;
    public static final int store_linearlayout_count_and_number=0x7f06021b;
    public static final int store_liniearlayout_price_and_number=0x7f060220;
    public static final int store_name=0x7f06021e;
    public static final int store_service=0x7f0601c3;
    public static final int store_textview_goods_info=0x7f060225;
    public static final int store_textview_goods_name=0x7f060224;
    public static final int store_textview_goods_number=0x7f060222;
    public static final int store_textview_goods_price=0x7f060221;
    public static final int store_textview_goods_total_number=0x7f06021d;
    public static final int store_textview_goods_total_price=0x7f06021c;
    public static final int storedetail_webview=0x7f0601cf;
    public static final int stores=0x7f06036f;
    public static final int stores_address=0x7f060386;
    public static final int stores_name=0x7f060385;
    public static final int street=0x7f06015b;
    public static final int sub_intro=0x7f06034a;
    public static final int sub_order_linear_layout_item_button_check_order_detail=0x7f060435;
    public static final int sub_order_linear_layout_item_linear_layout_goods=0x7f060431;
    public static final int sub_order_linear_layout_item_linear_layout_offline_store=0x7f06042d;
    public static final int sub_order_linear_layout_item_linear_layout_online_store=0x7f060429;
    public static final int sub_order_linear_layout_item_linear_layout_payed_or_finished=0x7f060432;
    public static final int sub_order_linear_layout_item_text_view_line_store_name=0x7f06042a;
    public static final int sub_order_linear_layout_item_text_view_logistics_amount=0x7f06042c;
    public static final int sub_order_linear_layout_item_text_view_logistics_status=0x7f060433;
    public static final int sub_order_linear_layout_item_text_view_offline_store_name=0x7f06042f;
    public static final int sub_order_linear_layout_item_text_view_shoppe_name=0x7f06042e;
    public static final int submit=0x7f0601f2;
    public static final int submit_comment=0x7f0601c7;
    public static final int submit_order_activity=0x7f060436;
    public static final int submit_order_activity_button_submit_order=0x7f060452;
    public static final int submit_order_activity_imageview_arrow=0x7f06044c;
    public static final int submit_order_activity_linearlayout_order=0x7f060437;
    public static final int submit_order_activity_textview_delivery_address=0x7f06044e;
    public static final int submit_order_activity_textview_receiver=0x7f06044d;
    public static final int subscribe=0x7f06026b;
    /**
     * Entry 0x00fd = 253. The run through realtabcontent (0xfe) and lsv_goods (0xff) continues to
     * chat_op_panel_view (0x100). Crossing from 0xff to 0x100 changes only the 16-bit entry part
     * and leaves the 0x7f06 prefix as it is.
     */
    public static final int tabhost=0x7f0600fd;
    public static final int table_arrow=0x7f0602d8;
    public static final int table_iconView=0x7f0602d7;
    public static final int table_left_text=0x7f0602d9;
    public static final int table_left_text_2=0x7f0602da;
    public static final int table_right_image=0x7f0602db;
    public static final int telephone=0x7f060162;
    public static final int tenpay=0x7f060439;
    public static final int terms_and_policies_textview=0x7f06039a;
    public static final int text=0x7f060338;
    public static final int textView=0x7f06024d;
    public static final int textView1=0x7f0601b6;
    public static final int text_item=0x7f0601c0;
    public static final int textimg_chat_time=0x7f0603e5;
    public static final int textimg_headicon=0x7f0603e6;
    public static final int textimg_img=0x7f0601bd;
    public static final int textimg_text=0x7f0601be;
    public static final int textview=0x7f06017c;
    public static final int textview1=0x7f06017e;
    public static final int tip_chatList_view=0x7f06010f;
    public static final int title=0x7f060228;
    public static final int title_bar=0x7f06035f;
    public static final int titlebar=0x7f060150;
    public static final int titlebar_h5=0x7f060478;
    public static final int top=0x7f0600e3;
    public static final int total=0x7f060419;
    public static final int total_layout=0x7f060418;
    public static final int traffic_address=0x7f06047a;
    public static final int traffic_bus=0x7f06047c;
    public static final int traffic_pic=0x7f060479;
    public static final int traffic_tel=0x7f06047b;
    public static final int trans_expenses_order=0x7f060463;
    public static final int tv_advice_item_content=0x7f06024b;
    public static final int tv_advice_item_time=0x7f06024a;
    public static final int tv_advice_item_user_name=0x7f060249;
    public static final int tv_chatcontent=0x7f060304;
    /**
     * The right-hand chat fields (names ending in _r) are not a fixed distance from their plain
     * counterparts. tv_chatcontent is 0x304 and tv_chatcontent_r is 0x30f, a gap of 11, while
     * tv_username (0x303) and tv_username_r (0x314) are 17 apart.
     */
    public static final int tv_chatcontent_r=0x7f06030f;
    public static final int tv_coupon_detail_balance=0x7f0601d6;
    public static final int tv_coupon_detail_coupon_desc=0x7f0601da;
    public static final int tv_coupon_detail_coupon_name=0x7f0601d2;
    public static final int tv_coupon_detail_coupon_num=0x7f0601d9;
    public static final int tv_coupon_detail_end_date=0x7f0601d5;
    public static final int tv_coupon_detail_start_date=0x7f0601d4;
    public static final int tv_coupon_detail_store_name=0x7f0601d1;
    public static final int tv_coupon_detail_use_date=0x7f0601d3;
    public static final int tv_mystore_tags_block=0x7f06034e;
    public static final int tv_mystore_tags_col1=0x7f060350;
    public static final int tv_mystore_tags_col2=0x7f060351;
    public static final int tv_mystore_tags_col3=0x7f060352;
    public static final int tv_scan_capture_desc=0x7f0601a6;
    public static final int tv_sendtime=0x7f060300;
    public static final int tv_username=0x7f060303;
    public static final int tv_username_r=0x7f060314;
    public static final int two_line_center_title=0x7f060471;
    /**
     * txt1 (0xc3) and txt2 (0xc4) are consecutive, but txt3 is 0x255. Code that assumes the txtN
     * values follow each other would miss txt3.
     */
    public static final int txt1=0x7f0600c3;
    public static final int txt2=0x7f0600c4;
    public static final int txt3=0x7f060255;
    public static final int txtAll=0x7f06013a;
    public static final int txtResult=0x7f0601a4;
    public static final int txt_all_integrate=0x7f06011d;
    public static final int txt_app=0x7f0600f7;
    public static final int txt_card_no=0x7f06011c;
    public static final int txt_chat_time=0x7f0603ac;
    public static final int txt_check_update=0x7f0600f4;
    public static final int txt_consumer_stores=0x7f060122;
    public static final int txt_content_jia=0x7f06047e;
    public static final int txt_description=0x7f06017d;
    public static final int txt_gender=0x7f06037e;
    public static final int txt_goods_name=0x7f060145;
    public static final int txt_goods_price=0x7f060147;
    public static final int txt_goods_sacel=0x7f060146;
    public static final int txt_hint=0x7f0603a4;
    public static final int txt_hint_conent=0x7f06019c;
    public static final int txt_length=0x7f0601b0;
    public static final int txt_more=0x7f060481;
    public static final int txt_name=0x7f0602f9;
    public static final int txt_nickname=0x7f06037b;
    public static final int txt_old_price=0x7f060191;
    public static final int txt_old_price_name=0x7f060190;
    public static final int txt_phone=0x7f06037c;
    public static final int txt_rate=0x7f0600f6;
    public static final int txt_recent_consumer=0x7f06011e;
    public static final int txt_recent_consumption_time=0x7f06011f;
    public static final int txt_shoppe=0x7f060257;
    public static final int txt_support=0x7f0600f5;
    public static final int txt_title=0x7f0600bb;
    public static final int txt_version=0x7f0600f3;
    public static final int txt_vip_rule=0x7f060124;
    public static final int txt_x_time=0x7f060123;
    public static final int txt_x_total=0x7f060121;
    public static final int upomp_lthj_about_btn=0x7f0600aa;
    /**
     * The upomp_lthj_* fields use the low values 0x7f060001 through 0x7f0600b2, below the other
     * groups of names, and they are spread through that range rather than kept in name order. For
     * example, this field is 0x02f, while upomp_lthj_about_btn just above it is 0x0aa.
     */
    public static final int upomp_lthj_account_mange_btn=0x7f06002f;
    public static final int upomp_lthj_add_bankcard_btn=0x7f060048;
    public static final int upomp_lthj_auto_welcome_btn=0x7f0600af;
    public static final int upomp_lthj_bankcard_info_view=0x7f060020;
    public static final int upomp_lthj_bankcard_listview=0x7f060039;
    public static final int upomp_lthj_bankcard_listview_childicon=0x7f0600a3;
    public static final int upomp_lthj_bankcard_listview_childtv=0x7f0600a2;
    public static final int upomp_lthj_bind_number_view=0x7f060030;
    public static final int upomp_lthj_bottom_line=0x7f060003;
    public static final int upomp_lthj_build_no=0x7f0600ab;
    public static final int upomp_lthj_button_bankcard_manage=0x7f060033;
    public static final int upomp_lthj_button_cancel=0x7f06001c;
    public static final int upomp_lthj_button_change_mobile=0x7f060032;
    public static final int upomp_lthj_button_change_pwd=0x7f060031;
    public static final int upomp_lthj_button_ok=0x7f06001b;
    public static final int upomp_lthj_card_menu_drop=0x7f0600a6;
    public static final int upomp_lthj_card_num_edit=0x7f060017;
    public static final int upomp_lthj_confirm_pwd_input=0x7f060034;
    public static final int upomp_lthj_container=0x7f060002;
    public static final int upomp_lthj_cupsqid_tv=0x7f060096;
    public static final int upomp_lthj_custominput_et=0x7f06000c;
    public static final int upomp_lthj_custominput_tv=0x7f06000b;
    public static final int upomp_lthj_cvn2_edit=0x7f060018;
    public static final int upomp_lthj_cvn2_help=0x7f0600a8;
    public static final int upomp_lthj_cvn2_layout=0x7f060025;
    public static final int upomp_lthj_date_edit=0x7f06001a;
    public static final int upomp_lthj_date_help=0x7f0600a9;
    public static final int upomp_lthj_date_layout=0x7f060024;
    public static final int upomp_lthj_default_card=0x7f060038;
    public static final int upomp_lthj_default_checkbox=0x7f0600a1;
    public static final int upomp_lthj_desc_line=0x7f060094;
    public static final int upomp_lthj_dialog_message=0x7f06001f;
    public static final int upomp_lthj_dialog_progress=0x7f06001e;
    public static final int upomp_lthj_error_desc=0x7f060099;
    public static final int upomp_lthj_forget_pwd=0x7f06002a;
    public static final int upomp_lthj_get_imgcode=0x7f0600b1;
    public static final int upomp_lthj_get_mac_btn=0x7f060026;
    public static final int upomp_lthj_help_btn=0x7f060041;
    public static final int upomp_lthj_homebackbutton=0x7f060005;
    public static final int upomp_lthj_imgview_checkword=0x7f060091;
    public static final int upomp_lthj_keyboardButtonNum=0x7f060057;
    /**
     * button0 is 0x7f060053, directly after button9 (0x7f060052), while button1 through button9
     * run from 0x7f06004a to 0x7f060052. So buttonN = 0x7f060049 + N holds only for N from 1 to 9,
     * not for 0. For N = 5 that gives 0x7f06004e.
     */
    public static final int upomp_lthj_keyboard_button0=0x7f060053;
    public static final int upomp_lthj_keyboard_button1=0x7f06004a;
    public static final int upomp_lthj_keyboard_button2=0x7f06004b;
    public static final int upomp_lthj_keyboard_button3=0x7f06004c;
    public static final int upomp_lthj_keyboard_button4=0x7f06004d;
    public static final int upomp_lthj_keyboard_button5=0x7f06004e;
    public static final int upomp_lthj_keyboard_button6=0x7f06004f;
    public static final int upomp_lthj_keyboard_button7=0x7f060050;
    public static final int upomp_lthj_keyboard_button8=0x7f060051;
    public static final int upomp_lthj_keyboard_button9=0x7f060052;
    public static final int upomp_lthj_keyboard_buttonC=0x7f060054;
    public static final int upomp_lthj_keyboard_buttonLetter=0x7f060058;
    public static final int upomp_lthj_keyboard_buttonOK=0x7f060055;
    public static final int upomp_lthj_keyboard_buttonSign=0x7f060059;
    /**
     * The letter keys button_a through button_z are consecutive from 0x7f06005a to 0x7f060073, so
     * a letter at alphabet position p (a = 0) has the value 0x7f06005a + p. For z, p = 25 = 0x19,
     * and 0x5a + 0x19 = 0x73. button_shift (0x74) follows directly after z.
     */
    public static final int upomp_lthj_keyboard_button_a=0x7f06005a;
    public static final int upomp_lthj_keyboard_button_b=0x7f06005b;
    public static final int upomp_lthj_keyboard_button_c=0x7f06005c;
    public static final int upomp_lthj_keyboard_button_d=0x7f06005d;
    public static final int upomp_lthj_keyboard_button_e=0x7f06005e;
    public static final int upomp_lthj_keyboard_button_f=0x7f06005f;
    public static final int upomp_lthj_keyboard_button_g=0x7f060060;
    public static final int upomp_lthj_keyboard_button_h=0x7f060061;
    public static final int upomp_lthj_keyboard_button_i=0x7f060062;
    public static final int upomp_lthj_keyboard_button_j=0x7f060063;
    public static final int upomp_lthj_keyboard_button_k=0x7f060064;
    public static final int upomp_lthj_keyboard_button_l=0x7f060065;
    public static final int upomp_lthj_keyboard_button_m=0x7f060066;
    public static final int upomp_lthj_keyboard_button_n=0x7f060067;
    public static final int upomp_lthj_keyboard_button_o=0x7f060068;
    public static final int upomp_lthj_keyboard_button_p=0x7f060069;
    public static final int upomp_lthj_keyboard_button_q=0x7f06006a;
    public static final int upomp_lthj_keyboard_button_r=0x7f06006b;
    public static final int upomp_lthj_keyboard_button_s=0x7f06006c;
    /**
     * button_shift (0x74), the sign keys sign1 through sign25 (0x75 to 0x8d) and button_signnext
     * (0x8e) form one unbroken run of values.
     */
    public static final int upomp_lthj_keyboard_button_shift=0x7f060074;
    /**
     * sign1 through sign25 are consecutive in value: signN = 0x7f060074 + N. For example, sign10 =
     * 0x74 + 0x0a = 0x7e and sign25 = 0x74 + 0x19 = 0x8d. The list shows sign1, sign10, ...
     * sign19, sign2, sign20 because names are compared character by character, so list order does
     * not match value order here.
     */
    public static final int upomp_lthj_keyboard_button_sign1=0x7f060075;
    public static final int upomp_lthj_keyboard_button_sign10=0x7f06007e;
    public static final int upomp_lthj_keyboard_button_sign11=0x7f06007f;
    public static final int upomp_lthj_keyboard_button_sign12=0x7f060080;
    public static final int upomp_lthj_keyboard_button_sign13=0x7f060081;
    public static final int upomp_lthj_keyboard_button_sign14=0x7f060082;
    public static final int upomp_lthj_keyboard_button_sign15=0x7f060083;
    public static final int upomp_lthj_keyboard_button_sign16=0x7f060084;
    public static final int upomp_lthj_keyboard_button_sign17=0x7f060085;
    public static final int upomp_lthj_keyboard_button_sign18=0x7f060086;
    public static final int upomp_lthj_keyboard_button_sign19=0x7f060087;
    /**
     * In value, sign2 (0x76) comes right after sign1 (0x75), even though sign10–sign19 are listed
     * between them.
     */
    public static final int upomp_lthj_keyboard_button_sign2=0x7f060076;
    public static final int upomp_lthj_keyboard_button_sign20=0x7f060088;
    public static final int upomp_lthj_keyboard_button_sign21=0x7f060089;
    public static final int upomp_lthj_keyboard_button_sign22=0x7f06008a;
    public static final int upomp_lthj_keyboard_button_sign23=0x7f06008b;
    public static final int upomp_lthj_keyboard_button_sign24=0x7f06008c;
    public static final int upomp_lthj_keyboard_button_sign25=0x7f06008d;
    public static final int upomp_lthj_keyboard_button_sign3=0x7f060077;
    public static final int upomp_lthj_keyboard_button_sign4=0x7f060078;
    public static final int upomp_lthj_keyboard_button_sign5=0x7f060079;
    public static final int upomp_lthj_keyboard_button_sign6=0x7f06007a;
    public static final int upomp_lthj_keyboard_button_sign7=0x7f06007b;
    public static final int upomp_lthj_keyboard_button_sign8=0x7f06007c;
    public static final int upomp_lthj_keyboard_button_sign9=0x7f06007d;
    /**
     * Value 0x8e, one past sign25 (0x8d), closes the run that starts at button_shift.
     */
    public static final int upomp_lthj_keyboard_button_signnext=0x7f06008e;
    public static final int upomp_lthj_keyboard_button_t=0x7f06006d;
    public static final int upomp_lthj_keyboard_button_u=0x7f06006e;
    public static final int upomp_lthj_keyboard_button_v=0x7f06006f;
    public static final int upomp_lthj_keyboard_button_w=0x7f060070;
    public static final int upomp_lthj_keyboard_button_x=0x7f060071;
    public static final int upomp_lthj_keyboard_button_y=0x7f060072;
    public static final int upomp_lthj_keyboard_button_z=0x7f060073;
    public static final int upomp_lthj_keyboard_editText=0x7f060056;
    public static final int upomp_lthj_keyboard_layoutRight=0x7f060049;
    public static final int upomp_lthj_keyboard_title=0x7f06008f;
    public static final int upomp_lthj_keyboard_view=0x7f060090;
    public static final int upomp_lthj_lineframe_image=0x7f060006;
    public static final int upomp_lthj_lineframe_title=0x7f060007;
    public static final int upomp_lthj_lineframe_tv=0x7f060008;
    public static final int upomp_lthj_list_openview=0x7f06003b;
    public static final int upomp_lthj_macprompt=0x7f060027;
    public static final int upomp_lthj_merchant_tv=0x7f06000d;
    public static final int upomp_lthj_mobile_num_edit=0x7f060016;
    public static final int upomp_lthj_mobile_number_view=0x7f060021;
    public static final int upomp_lthj_mobilemac_edit=0x7f06001d;
    public static final int upomp_lthj_myinfo_view=0x7f0600ac;
    public static final int upomp_lthj_new_mobilenum_edit=0x7f060037;
    public static final int upomp_lthj_new_pwd_input=0x7f060035;
    public static final int upomp_lthj_next_btn=0x7f06000a;
    public static final int upomp_lthj_no_card_layout=0x7f0600a4;
    public static final int upomp_lthj_old_pwd_input=0x7f060036;
    public static final int upomp_lthj_orderamt_tv=0x7f06000e;
    public static final int upomp_lthj_orderno_row=0x7f060015;
    public static final int upomp_lthj_orderno_tv=0x7f06000f;
    public static final int upomp_lthj_ordertime_tv=0x7f060010;
    public static final int upomp_lthj_password_edit=0x7f06002c;
    public static final int upomp_lthj_pay_desc=0x7f060095;
    public static final int upomp_lthj_pay_state=0x7f060093;
    public static final int upomp_lthj_pin_edit=0x7f060019;
    public static final int upomp_lthj_pin_layout=0x7f060023;
    public static final int upomp_lthj_progress=0x7f060092;
    public static final int upomp_lthj_quickpaycard_layout=0x7f0600a5;
    public static final int upomp_lthj_refrush_btn=0x7f0600a0;
    public static final int upomp_lthj_reg_pro_btn=0x7f0600ad;
    public static final int upomp_lthj_reg_prompt=0x7f06009a;
    public static final int upomp_lthj_rel_above_bottom=0x7f0600b0;
    public static final int upomp_lthj_relative_arrows=0x7f06003a;
    public static final int upomp_lthj_relative_toleft=0x7f0600b2;
    public static final int upomp_lthj_safe_ask_drop=0x7f0600a7;
    public static final int upomp_lthj_safe_ask_view=0x7f060097;
    public static final int upomp_lthj_safe_asw_view=0x7f060098;
    public static final int upomp_lthj_safe_prompt_view=0x7f060022;
    public static final int upomp_lthj_savecard_listview=0x7f060040;
    public static final int upomp_lthj_splash_seekbar=0x7f060012;
    public static final int upomp_lthj_state_view=0x7f06009b;
    public static final int upomp_lthj_sup_bank_item=0x7f060044;
    public static final int upomp_lthj_sup_credit_item=0x7f060043;
    public static final int upomp_lthj_sup_debit_item=0x7f060042;
    public static final int upomp_lthj_support_card_title1=0x7f06003e;
    public static final int upomp_lthj_support_card_title2=0x7f06003f;
    public static final int upomp_lthj_support_creditcard_tv=0x7f06003d;
    public static final int upomp_lthj_support_debitcard_tv=0x7f06003c;
    public static final int upomp_lthj_tableLayout=0x7f060009;
    public static final int upomp_lthj_textview_time=0x7f060011;
    public static final int upomp_lthj_tradeinfolayout=0x7f060004;
    public static final int upomp_lthj_trantime_row=0x7f060014;
    public static final int upomp_lthj_unfold_btn=0x7f060013;
    public static final int upomp_lthj_use_card_pay=0x7f060029;
    public static final int upomp_lthj_use_quick_pay=0x7f060028;
    public static final int upomp_lthj_user_pro_box=0x7f0600ae;
    public static final int upomp_lthj_username_edit=0x7f06002b;
    public static final int upomp_lthj_username_view=0x7f06002d;
    public static final int upomp_lthj_userprotocol_content=0x7f060046;
    public static final int upomp_lthj_userprotocol_listview=0x7f060047;
    public static final int upomp_lthj_userprotocol_title=0x7f060045;
    public static final int upomp_lthj_validatecode_edit=0x7f06009d;
    public static final int upomp_lthj_validatecode_img=0x7f06009e;
    public static final int upomp_lthj_validatecode_layout=0x7f06009c;
    public static final int upomp_lthj_validatecode_progress=0x7f06009f;
    /**
     * At 0x7f060001 this is the second-smallest value in the class, directly after selected_view
     * (0x7f060000).
     */
    public static final int upomp_lthj_version=0x7f060001;
    public static final int upomp_lthj_welcome_view=0x7f06002e;
    public static final int url=0x7f060336;
    public static final int user_info=0x7f0602c0;
    public static final int user_logo=0x7f060421;
    public static final int user_name=0x7f060268;
    public static final int user_name_edittext=0x7f060135;
    public static final int user_nickname=0x7f060422;
    public static final int user_photo=0x7f060267;
    public static final int user_type=0x7f06022f;
    public static final int vPager=0x7f060405;
    public static final int v_dot=0x7f060259;
    public static final int valid_time=0x7f06040a;
    public static final int verfication_code=0x7f0601f1;
    public static final int viewPager=0x7f060258;
    public static final int view_all_bankcard=0x7f0602c4;
    public static final int view_msg_content=0x7f0601b1;
    public static final int viewfinder_view=0x7f0601a3;
    public static final int viewpager=0x7f060112;
    public static final int vip_card=0x7f060269;
    public static final int vocieCancelLinearLayout=0x7f06032b;
    public static final int vocieLoadingLinearLayout=0x7f060327;
    public static final int vocieRecordingLinearLayout=0x7f060328;
    public static final int vocieTip=0x7f06032c;
    public static final int vocieTooShortLinearLayout=0x7f06032a;
    public static final int voiceHintContainer=0x7f060324;
    public static final int voice_other=0x7f0601ae;
    public static final int webview=0x7f060143;
    public static final int weekday_daytime=0x7f060446;
    public static final int weekday_night=0x7f060447;
    public static final int weekend_daytime=0x7f060449;
    public static final int weekend_night=0x7f06044a;
    public static final int weixin=0x7f060416;
    public static final int weixin_friends_circle=0x7f060417;
    public static final int wholeView=0x7f060462;
    public static final int wlv_goods=0x7f06020d;
    public static final int wv_tencentweibo=0x7f06041f;
    /**
     * The xlistview_footer_* fields are not together in value: footer_content is 0x482, while
     * footer_progressbar (0x387) and footer_hint_textview (0x388) sit much lower.
     */
    public static final int xlistview_footer_content=0x7f060482;
    public static final int xlistview_footer_hint_textview=0x7f060388;
    public static final int xlistview_footer_progressbar=0x7f060387;
    /**
     * The xlistview_header_* fields fill 0x483 to 0x488 in this order: content, text, hint text,
     * time, arrow, progressbar. So the arrow (0x487) is second to last in value, even though it
     * comes first by name.
     */
    public static final int xlistview_header_arrow=0x7f060487;
    public static final int xlistview_header_content=0x7f060483;
    public static final int xlistview_header_hint_textview=0x7f060485;
    /**
     * At 0x7f060488 this is the largest value declared here, entry 1160. It appears before the
     * final fields in the list because the list is ordered by name.
     */
    public static final int xlistview_header_progressbar=0x7f060488;
    public static final int xlistview_header_text=0x7f060484;
    public static final int xlistview_header_time=0x7f060486;
    /**
     * year_area is month_area (0x2e7) plus 4, as described at month_area.
     */
    public static final int year_area=0x7f0602eb;
    public static final int year_down_btn=0x7f0602ee;
    public static final int year_text=0x7f0602ed;
    /**
     * The last field by name, with the mid-range value 0x7f0602ec (entry 0x02ec = 512 + 224 + 12 =
     * 748). Being last in the list does not make it the largest value; that is
     * xlistview_header_progressbar. The year_* group matches month_* shifted by 4 (month_up_btn
     * 0x2e8 + 4 = 0x2ec).
     */
    public static final int year_up_btn=0x7f0602ec;
}
