/*
 * Declares a fixed table of named int constants, one per field, which other code refers to by name
 * instead of writing the raw numbers; there are no methods, no instance state and nothing to set
 * up at run time. Every field is public, static, final and set from a literal, so each is a
 * compile-time constant: javac copies the number into every class that reads it, and a changed
 * value here only reaches those classes once they are recompiled. Every value in the table is
 * distinct, and apart from app_name they form one unbroken run from 2131165261 to 2131165428,
 * declared in no numeric order.
 */
package com.unionpay.upomp.lthj.plugin.ui;

/**
 * A top-level class whose name contains a dollar sign, so Java source must write R$string to reach
 * it. Its class file, R$string.class, has the same name that a nested class string inside a class
 * R of this package would compile to, so the two cannot both exist here. It is final and has only
 * the implicit public constructor, so an instance can be made but carries nothing; all use goes
 * through the static fields.
 */
public final class R$string
{
	/**
	 * This is the only value below 2131165261, and no field here uses the numbers between it and
	 * hello's 2131165261. Names in this block run in alphabetical order, so their values jump
	 * around, and a name's neighbour in this list is not its numeric neighbour.
	 */
	public static final int app_name = 2131165190;
	public static final int upomp_lthj_about_copyright = 2131165265;
	public static final int upomp_lthj_account_manage = 2131165331;
	public static final int upomp_lthj_app_quitNotice_msg = 2131165360;
	public static final int upomp_lthj_back = 2131165269;
	public static final int upomp_lthj_back_pay = 2131165351;
	public static final int upomp_lthj_backcard_manage = 2131165345;
	public static final int upomp_lthj_backpage = 2131165279;
	public static final int upomp_lthj_backtomerchant = 2131165318;
	public static final int upomp_lthj_bind_now = 2131165352;
	public static final int upomp_lthj_bind_num = 2131165343;
	public static final int upomp_lthj_cancel = 2131165271;
	public static final int upomp_lthj_card_info = 2131165335;
	public static final int upomp_lthj_card_mobile_num = 2131165304;
	public static final int upomp_lthj_change_mobile = 2131165349;
	public static final int upomp_lthj_change_pwd = 2131165346;
	public static final int upomp_lthj_close = 2131165361;
	public static final int upomp_lthj_company = 2131165262;
	public static final int upomp_lthj_confirm_pay = 2131165309;
	public static final int upomp_lthj_confirm_pwd = 2131165342;
	public static final int upomp_lthj_cvn = 2131165295;
	public static final int upomp_lthj_cvn2_hint = 2131165315;
	public static final int upomp_lthj_date_hint = 2131165316;
	public static final int upomp_lthj_done = 2131165327;
	public static final int upomp_lthj_exit_pay = 2131165266;
	public static final int upomp_lthj_forget_password = 2131165336;
	public static final int upomp_lthj_get_mac = 2131165311;
	public static final int upomp_lthj_getting_mac = 2131165313;
	public static final int upomp_lthj_have_no_initfile = 2131165293;
	public static final int upomp_lthj_home = 2131165267;
	public static final int upomp_lthj_input_char_hint = 2131165307;
	public static final int upomp_lthj_keyboard_title = 2131165272;
	public static final int upomp_lthj_letter = 2131165273;
	public static final int upomp_lthj_login = 2131165270;
	public static final int upomp_lthj_loginpwd = 2131165330;
	public static final int upomp_lthj_merchant_data_empty_prompt = 2131165280;
	public static final int upomp_lthj_mobile = 2131165337;
	public static final int upomp_lthj_mobile_mac_hint = 2131165310;
	public static final int upomp_lthj_myinfo = 2131165344;
	public static final int upomp_lthj_new_pwd = 2131165340;
	public static final int upomp_lthj_next = 2131165268;
	public static final int upomp_lthj_nextpage = 2131165278;
	public static final int upomp_lthj_no_save = 2131165334;
	public static final int upomp_lthj_num = 2131165274;
	public static final int upomp_lthj_ok = 2131165359;
	public static final int upomp_lthj_old_pwd = 2131165341;
	public static final int upomp_lthj_password = 2131165296;
	public static final int upomp_lthj_password_hint = 2131165306;
	public static final int upomp_lthj_pay_fail = 2131165324;
	public static final int upomp_lthj_pay_success = 2131165323;
	public static final int upomp_lthj_pin_hint = 2131165308;
	public static final int upomp_lthj_please_get_mac = 2131165312;
	public static final int upomp_lthj_reg_now = 2131165326;
	public static final int upomp_lthj_repay = 2131165317;
	public static final int upomp_lthj_reset_pwd_success = 2131165348;
	public static final int upomp_lthj_safe_ask = 2131165338;
	public static final int upomp_lthj_safe_ask_default = 2131165328;
	public static final int upomp_lthj_safe_asw = 2131165339;
	public static final int upomp_lthj_safe_prompt = 2131165300;
	public static final int upomp_lthj_save_account = 2131165333;
	public static final int upomp_lthj_secureinfo = 2131165297;
	public static final int upomp_lthj_sendMessageLose = 2131165299;
	public static final int upomp_lthj_sendMessageSuccess = 2131165298;
	public static final int upomp_lthj_set_default_prompt = 2131165372;
	public static final int upomp_lthj_sign = 2131165275;
	public static final int upomp_lthj_str_no = 2131165276;
	public static final int upomp_lthj_str_ok = 2131165277;
	public static final int upomp_lthj_three_cardtype = 2131165303;
	public static final int upomp_lthj_unbind_prompt = 2131165371;
	public static final int upomp_lthj_use_card = 2131165302;
	public static final int upomp_lthj_use_quick = 2131165301;
	public static final int upomp_lthj_username = 2131165329;
	public static final int upomp_lthj_username_hint = 2131165305;
	public static final int upomp_lthj_watting = 2131165294;
	public static final int upomp_lthj_welcome_word = 2131165332;
	
	
	/**
	 * These twelve prompt constants take the contiguous values 2131165281 to 2131165292, but the
	 * first two are swapped in declaration order: merchantId_Length_prompt is 2131165282 and
	 * merchantId_Empty_prompt is 2131165281. Callers compare values, not positions, so reordering
	 * these lines changes nothing.
	 */
	public static final int upomp_lthj_merchantId_Length_prompt = 2131165282;
	public static final int upomp_lthj_merchantId_Empty_prompt = 2131165281;
	public static final int upomp_lthj_merchantName_Empty_prompt = 2131165283;
	public static final int upomp_lthj_merchantOrderId_Empty_prompt = 2131165284;
	public static final int upomp_lthj_merchantOrderAmt_Empty_prompt = 2131165285;
	public static final int upomp_lthj_merchantOrderAmt_Digits_prompt = 2131165286;
	public static final int upomp_lthj_merchantOrderTime_Empty_prompt = 2131165287;
	public static final int upomp_lthj_merchantOrderTime_error_prompt = 2131165288;
	public static final int upomp_lthj_merchantXml_Format_prompt = 2131165289;
	public static final int upomp_lthj_merchantXml_ReadError_prompt = 2131165290;
	public static final int upomp_lthj_merchantXml_HashFormat_prompt = 2131165291;
	public static final int upomp_lthj_merchantXml_MD5Error_prompt = 2131165292;
	/**
	 * hello, version_hint and version sit at the bottom of the run (2131165261, 2131165263,
	 * 2131165264); 2131165262 between them belongs to upomp_lthj_company in the first block.
	 */
	public static final int hello = 2131165261;
	public static final int upomp_lthj_version_hint = 2131165263;
	public static final int upomp_lthj_version = 2131165264;
	/**
	 * 2131165375 lies inside the 2131165373 to 2131165381 range of the next block, which skips it;
	 * a new constant given that number would collide with this one.
	 */
	public static final int upomp_lthj_use_thecard = 2131165375;
	
	/**
	 * Eight values declared out of order; together with use_thecard above they fill 2131165373 to
	 * 2131165381 exactly once each.
	 */
	public static final int upomp_lthj_creditcard = 2131165379;
	public static final int upomp_lthj_bind_fail = 2131165381;
	public static final int upomp_lthj_bind_success = 2131165380;
	public static final int upomp_lthj_unbind = 2131165377;
	public static final int upomp_lthj_set_default = 2131165376;
	public static final int upomp_lthj_two_card_type = 2131165374;
	public static final int upomp_lthj_add_card = 2131165373;
	public static final int upomp_lthj_debitcard = 2131165378;
	
	/**
	 * The values in this block are scattered between 2131165314 and 2131165383, filling gaps left
	 * by the alphabetical block. The last two, rebind and session_timeout_tip at 2131165382 and
	 * 2131165383, continue directly after bind_fail.
	 */
	public static final int upomp_lthj_logout_prompt = 2131165370;
	public static final int upomp_lthj_check_support = 2131165369;
	public static final int upomp_lthj_no_support_card = 2131165368;
	public static final int upomp_lthj_change_pwd_success = 2131165347;
	public static final int upomp_lthj_change_mobile_success = 2131165350;
	public static final int upomp_lthj_no_bind = 2131165353;
	public static final int upomp_lthj_after_getmobilemacAgain = 2131165314;
	public static final int upomp_lthj_quick_reg_fail_prompt = 2131165321;
	public static final int upomp_lthj_quick_bind_prompt = 2131165322;
	public static final int upomp_lthj_reg_safe_prompt = 2131165320;
	public static final int upomp_lthj_quick_reg_prompt = 2131165319;
	public static final int upomp_lthj_ente_username = 2131165354;
	public static final int upomp_lthj_ente_cardmobile = 2131165355;
	public static final int upomp_lthj_ente_new_pwd = 2131165356;
	public static final int upomp_lthj_ente_answer = 2131165357;
	public static final int upomp_lthj_ente_confirm_pwd = 2131165358;
	public static final int upomp_lthj_choose_pay_card = 2131165362;
	public static final int upomp_lthj_ente_new_mobile = 2131165364;
	public static final int upomp_lthj_old_mobile = 2131165363;
	public static final int upomp_lthj_choose_safeask = 2131165365;
	public static final int upomp_lthj_bind_result_prompt = 2131165325;
	public static final int upomp_lthj_custom_safeask = 2131165366;
	public static final int upomp_lthj_multiple_user_login_tip = 2131165367;
	public static final int upomp_lthj_rebind = 2131165382;
	public static final int upomp_lthj_session_timeout_tip = 2131165383;
	
	/**
	 * Three values, 2131165391 to 2131165393, interleaved with the validate constants below rather
	 * than following them. upomp_lthj_validatePassword_complex_prompt_kind at 2131165394 closes
	 * the gap before the run starting at 2131165395.
	 */
	public static final int upomp_lthj_welcome_wordError_Length_prompt = 2131165393;
	public static final int upomp_lthj_mobileMacError_Length_prompt = 2131165391;
	public static final int upomp_lthj_emailError_Format_prompt = 2131165392;
	
	
	/**
	 * These are written as final static instead of static final; Java treats either modifier order
	 * the same, so they are compile-time constants like the rest. The two validateChars constants
	 * and the first complex prompt take 2131165386 to 2131165388.
	 */
	public final static int  upomp_lthj_validateChars_Format_prompt=2131165386 ;
	public final static int  upomp_lthj_validateChars_Format_prompt2=2131165387 ;
	public final static int  upomp_lthj_validatePassword_complex_prompt = 2131165388;
	public final static int  upomp_lthj_validatePassword_complex_prompt_kind = 2131165394;
	
	/**
	 * The values 2131165384 to 2131165390 are split across this block and the one above.
	 * validateOldMobileNum_Empty_prompt, at 2131165384, is the lowest of the validate constants.
	 */
	public final static int  upomp_lthj_validateNewPassword_Same_prompt =2131165389 ;
	public final static int  upomp_lthj_validateNum_Length_prompt = 2131165390;
	public final static int  upomp_lthj_validateNewMobileNum_Empty_prompt = 2131165385;
	public final static int  upomp_lthj_validateOldMobileNum_Empty_prompt = 2131165384;
	
	/**
	 * From here to the end the values rise by one per declaration, from 2131165395 through
	 * 2131165428, with no gaps, so a name's value can be counted from its position in this
	 * stretch.
	 */
	public final static int     upomp_lthj_validateMobileMac_Empty_prompt=2131165395   ;
    public final static int     upomp_lthj_validateMobileMac_Length_prompt  =  2131165396    ;
    public final static int     upomp_lthj_validateMobileMac_Same_prompt  =2131165397   ;
    
    public final static int     upomp_lthj_validateMobileNum_LengthEmpty_prompt=2131165398    ;
	public final static int     upomp_lthj_validateMobileNum_FromatError_prompt =2131165399   ;

	/**
	 * Because these are constants, any two of them can serve as case labels in one switch. A
	 * duplicated value would make such a switch fail to compile with a duplicate label, and would
	 * otherwise make the two names indistinguishable.
	 */
	public final static int     upomp_lthj_validateUserName_Empty_prompt=2131165400   ;
    public final static int     upomp_lthj_validateUser_Protocal_prompt  =2131165401   ;
    public final static int     upomp_lthj_validateUserName_Length_prompt   =2131165402  ;
    public final static int     upomp_lthj_validatePassWord_Empty_prompt=2131165403  ;
    public final static int     upomp_lthj_validatePassWord_Length_prompt  =2131165404  ;
    public final static int     upomp_lthj_validateBankPassWord_Length_prompt =2131165405   ;
    public final static int     upomp_lthj_validateOldPassWord_Empty_prompt =2131165406   ;
    public final static int     upomp_lthj_validateOldPassWord_Length_prompt   =2131165407 ;
    public final static int     upomp_lthj_validateNewPassWord_Empty_prompt=2131165408   ;
    public final static int     upomp_lthj_validateNewPassWord_Length_prompt  =2131165409     ;
    public final static int     upomp_lthj_validatePassWord_Same_prompt  =2131165410     ;
    public final static int     upomp_lthj_validateImageCode_Empty_prompt   =2131165411    ;
    public final static int     upomp_lthj_validateImageCode_Error_prompt  =2131165412      ;
    public final static int     upomp_lthj_validateEmail_Empty_prompt  =2131165413   ;
    public final static int     upomp_lthj_validateEmail_Format_prompt   =2131165414  ;
    public final static int     upomp_lthj_validateWelcomeWord_Empty_prompt  =2131165415   ;
    public final static int     upomp_lthj_validateSafeQuestion_Empty_prompt   =2131165416   ;
    public final static int     upomp_lthj_validateSafeAnswer_Empty_prompt =2131165417   ;
    public final static int     upomp_lthj_validateUserConcert_Empty_prompt =2131165418  ;
    public final static int     upomp_lthj_validateExpiryMonth_Empty_prompt  =2131165419    ;
    public final static int     upomp_lthj_validateExpiryYear_Empty_prompt  =2131165420   ;
    public final static int     upomp_lthj_validateCVN2_Empty_prompt  =2131165421  ;
    public final static int     upomp_lthj_validateCVN2_Format_prompt   =2131165422    ;
    public final static int     upomp_lthj_validatePan_Empty_prompt   =2131165423    ;
    public final static int     upomp_lthj_validatePan_Format_prompt   =2131165424    ;
    public final static int     upomp_lthj_validatePanPassword_Empty_prompt  =2131165425    ;
    public final static int     upomp_lthj_validatePanPassword_Length_prompt =2131165426     ;
    public final static int     upomp_lthj_validateCardPan_Empty_prompt   =2131165427    ;
    /**
     * 2131165428 is the highest value in this class.
     */
    public final static int     upomp_lthj_validateCardPanPassword_Empty_prompt  =2131165428   ;
	
	
}
