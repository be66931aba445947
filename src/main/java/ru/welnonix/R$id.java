package ru.welnonix;

/**
 * Holds the view id constants of the ru.welnonix package, one static final int per name. The
 * class is final and its only constructor is private, so it is never instantiated or extended and
 * is read only through its static fields. Each field has a constant initializer, so javac copies
 * the literal into every class that reads it. A class compiled against one value keeps that value
 * until that class is recompiled, even if this file changes. The same rule makes every field legal
 * as a case label in a switch.
 */
public final class R$id {
  /**
   * Every value shares the top bytes 0x7f0a and differs only in the low 16 bits. In the Android
   * resource id layout these are the package byte, the type byte and a 16-bit entry index. For
   * this first field, 0x7f0a0000 = 127 * 16777216 + 10 * 65536 = 2131361792, so 0x7f0a0001 =
   * 2131361793. The top byte 0x7f leaves the sign bit clear, so every value is positive and none
   * equals View.NO_ID (-1). Every value is also above 0x00FFFFFF, the ceiling View.generateViewId
   * keeps its results under, so an id assigned at run time cannot equal one of these.
   */
  public static final int BIRTH_DATE = 0x7f0a0001;

  /**
   * Names are ordered by character code, not case-insensitively, and the values rise strictly in
   * that same order down the file, so no two fields share a value. Upper-case letters (0x41 to
   * 0x5A) come before '_' (0x5F) and lower-case letters (0x61 to 0x7A). That is why BIRTH_DATE,
   * Disabled, EMAIL, Error, Filled, NAME, Normal, PHONE and TEXT hold the smallest values, 0x0001
   * up to 0x0018.
   */
  public static final int Disabled = 0x7f0a0007;

  public static final int EMAIL = 0x7f0a0008;

  public static final int Error = 0x7f0a0009;

  public static final int Filled = 0x7f0a000b;

  public static final int NAME = 0x7f0a000e;

  public static final int Normal = 0x7f0a0010;

  public static final int PHONE = 0x7f0a0011;

  public static final int TEXT = 0x7f0a0018;

  /**
   * The first name starting with a lower-case letter. 'a' (0x61) sorts after 'T' (0x54), so
   * 0x7f0a001c is greater than TEXT's 0x7f0a0018. In decimal it is 2131361792 + 28 = 2131361820.
   */
  public static final int accept_btn = 0x7f0a001c;

  public static final int accepted_status_iv = 0x7f0a001d;

  public static final int accepted_status_title = 0x7f0a001e;

  public static final int actionBtn = 0x7f0a0040;

  public static final int actionBtn1 = 0x7f0a0041;

  public static final int actionBtn2 = 0x7f0a0042;

  public static final int actionImage = 0x7f0a0045;

  public static final int activateChallengeActionBtn = 0x7f0a0059;

  public static final int activateChallengeBonusContainer = 0x7f0a005a;

  public static final int activateChallengeContainer = 0x7f0a005b;

  public static final int activateChallengeImage = 0x7f0a005c;

  public static final int activateChallengeImageBackground = 0x7f0a005d;

  public static final int activateChallengeImagePlaceholder = 0x7f0a005e;

  public static final int activateChallengeInfoScroll = 0x7f0a005f;

  public static final int activateChallengeInfo_tv = 0x7f0a0060;

  public static final int activateChallengePlaceholderGroup = 0x7f0a0061;

  public static final int activateChallengeTitleTv = 0x7f0a0062;

  public static final int activeOrdersView = 0x7f0a0063;

  public static final int addCarDelete = 0x7f0a0066;

  public static final int addCarDialogColor = 0x7f0a0067;

  public static final int addCarDialogModel = 0x7f0a0068;

  public static final int addCarDialogNumber = 0x7f0a0069;

  public static final int addCarDialogNumberContainer = 0x7f0a006a;

  public static final int addCarDialogRegionCode = 0x7f0a006b;

  public static final int addCarDialogRegionName = 0x7f0a006c;

  public static final int addCarDialogTitle = 0x7f0a006d;

  public static final int addCarSave = 0x7f0a006e;

  public static final int addCarSlideDownView = 0x7f0a006f;

  public static final int addTimeSlideDownView = 0x7f0a0070;

  public static final int add_address_btn = 0x7f0a0071;

  public static final int add_address_btn_container_container = 0x7f0a0072;

  public static final int add_address_empty_btn = 0x7f0a0073;

  public static final int add_address_pb = 0x7f0a0074;

  public static final int add_btn = 0x7f0a0075;

  public static final int add_card_btn = 0x7f0a0076;

  public static final int add_dish_btn = 0x7f0a0077;

  public static final int add_to_cart_btn = 0x7f0a0078;

  public static final int additional_buttons_title_tv = 0x7f0a0079;

  public static final int additional_info_container = 0x7f0a007a;

  public static final int additional_info_shimmer = 0x7f0a007b;

  public static final int additional_info_tv = 0x7f0a007c;

  public static final int addres_layout = 0x7f0a007d;

  public static final int address = 0x7f0a007e;

  /**
   * The capital 'P' (0x50) sorts before '_' (0x5F), so this camelCase name gets 0x007f and
   * address_et gets 0x0080, although both start with "address".
   */
  public static final int addressPartsContainer = 0x7f0a007f;

  public static final int address_et = 0x7f0a0080;

  public static final int address_ll = 0x7f0a0081;

  public static final int address_repeated_block = 0x7f0a0082;

  public static final int address_til = 0x7f0a0083;

  public static final int address_tv = 0x7f0a0084;

  /**
   * The eighth character decides the order here. '_' (0x5F) in address_tv sorts before 'e' (0x65),
   * so addresses_rv takes 0x0085, after every address_ name.
   */
  public static final int addresses_rv = 0x7f0a0085;

  public static final int alert_btn = 0x7f0a0089;

  public static final int alert_container = 0x7f0a008a;

  public static final int alert_error_btn = 0x7f0a008b;

  public static final int alert_error_close_btn = 0x7f0a008c;

  public static final int alert_error_icon = 0x7f0a008d;

  public static final int alert_error_message_subtitle_tv = 0x7f0a008e;

  public static final int alert_error_message_title_tv = 0x7f0a008f;

  public static final int alert_info_close_btn = 0x7f0a0090;

  public static final int alert_info_icon = 0x7f0a0091;

  public static final int alert_info_message_subtitle_tv = 0x7f0a0092;

  public static final int alert_info_message_title_tv = 0x7f0a0093;

  public static final int alert_success_close_btn = 0x7f0a0094;

  public static final int alert_success_icon = 0x7f0a0095;

  public static final int alert_success_message_title_tv = 0x7f0a0096;

  public static final int alignLine = 0x7f0a0097;

  public static final int all_dishes_for_crowns_btn = 0x7f0a009b;

  public static final int all_dishes_for_crowns_iv = 0x7f0a009c;

  public static final int all_dishes_for_crowns_sv = 0x7f0a009d;

  public static final int all_dishes_for_crowns_title_tv = 0x7f0a009e;

  public static final int amount_tv = 0x7f0a00a0;

  public static final int app_bar = 0x7f0a00ac;

  public static final int app_bar_layout = 0x7f0a00ad;

  public static final int app_icon_iv = 0x7f0a00ae;

  public static final int app_name_iv = 0x7f0a00af;

  public static final int appbar = 0x7f0a00b0;

  public static final int apply_btn = 0x7f0a00b1;

  public static final int arrowLeft = 0x7f0a00b3;

  public static final int arrowLeftGuideline = 0x7f0a00b4;

  public static final int arrowRight = 0x7f0a00b5;

  public static final int arrowRightGuideline = 0x7f0a00b6;

  public static final int arrow_icon_view = 0x7f0a00b7;

  public static final int arrow_iv = 0x7f0a00b8;

  public static final int arrow_view = 0x7f0a00b9;

  public static final int authPhoneTitle = 0x7f0a00bc;

  public static final int auth_action_btn = 0x7f0a00bd;

  public static final int auth_btn = 0x7f0a00be;

  public static final int auth_code_error = 0x7f0a00bf;

  public static final int auth_code_hidden_edittext = 0x7f0a00c0;

  public static final int auth_code_numbers = 0x7f0a00c1;

  public static final int auth_code_resend_button = 0x7f0a00c2;

  public static final int auth_code_resend_timer = 0x7f0a00c3;

  public static final int auth_confirm_sms_code_message = 0x7f0a00c4;

  public static final int auth_dev_code = 0x7f0a00c5;

  public static final int auth_phone_subtitle_tv = 0x7f0a00c6;

  public static final int auth_phone_title_tv = 0x7f0a00c7;

  public static final int auth_safe_code_message = 0x7f0a00c8;

  public static final int auth_skip_btn = 0x7f0a00c9;

  public static final int auth_terms_of_use_cb = 0x7f0a00ca;

  public static final int available_dish_items_rv = 0x7f0a00d0;

  public static final int available_dish_tastes_rv = 0x7f0a00d1;

  public static final int available_order_type_icon_iv = 0x7f0a00d2;

  public static final int available_order_type_title_tv = 0x7f0a00d3;

  public static final int available_order_types_root = 0x7f0a00d4;

  public static final int available_order_types_rv = 0x7f0a00d5;

  public static final int avatar_edit_icon = 0x7f0a00d6;

  public static final int avatar_edit_iv = 0x7f0a00d7;

  public static final int avatar_icon = 0x7f0a00d8;

  public static final int avatar_iv = 0x7f0a00d9;

  /**
   * back_btn (0x00da) and back_button (0x00db) are separate ids. A view tagged with one is not
   * found by a lookup with the other. The same holds for close_btn, closeBtn and close_button, and
   * for similar pairs further down.
   */
  public static final int back_btn = 0x7f0a00da;

  public static final int back_button = 0x7f0a00db;

  public static final int back_control_disabled_ibtn = 0x7f0a00dc;

  public static final int back_control_ibtn = 0x7f0a00dd;

  public static final int back_control_title_tv = 0x7f0a00de;

  public static final int back_dark_btn = 0x7f0a00df;

  public static final int back_ibtn = 0x7f0a00e0;

  public static final int background = 0x7f0a00e1;

  public static final int backgroundLocationCancel = 0x7f0a00e2;

  public static final int backgroundLocationOk = 0x7f0a00e3;

  public static final int backgroundLocationRationale = 0x7f0a00e4;

  public static final int backgroundView = 0x7f0a00e5;

  public static final int background_location_cancel_btn = 0x7f0a00e6;

  public static final int background_location_ok_btn = 0x7f0a00e7;

  public static final int background_location_rationale_tv = 0x7f0a00e8;

  public static final int background_shimmer = 0x7f0a00e9;

  public static final int bagImg = 0x7f0a00ea;

  public static final int balance_crown_iv = 0x7f0a00eb;

  public static final int balance_progress_container = 0x7f0a00ec;

  public static final int balance_progress_pb = 0x7f0a00ed;

  public static final int balance_progress_tv = 0x7f0a00ee;

  public static final int balance_tv = 0x7f0a00ef;

  public static final int bank_logo = 0x7f0a00f0;

  public static final int bank_name = 0x7f0a00f1;

  public static final int bank_selected_checkbox = 0x7f0a00f2;

  public static final int banks_rv = 0x7f0a00f3;

  public static final int banner_iv = 0x7f0a00f4;

  public static final int banner_sh = 0x7f0a00f5;

  public static final int banner_sh_view = 0x7f0a00f6;

  public static final int banners_container = 0x7f0a00f7;

  public static final int banners_rv = 0x7f0a00f8;

  public static final int banners_vp = 0x7f0a00f9;

  public static final int big_error_disabled_primary_btn = 0x7f0a00ff;

  public static final int big_error_loading_primary_btn = 0x7f0a0100;

  public static final int big_error_primary_btn = 0x7f0a0101;

  public static final int big_icon_disabled_primary_btn = 0x7f0a0102;

  public static final int big_icon_disabled_secondary_btn = 0x7f0a0103;

  public static final int big_icon_loading_primary_btn = 0x7f0a0104;

  public static final int big_icon_loading_secondary_btn = 0x7f0a0105;

  public static final int big_icon_primary_btn = 0x7f0a0106;

  public static final int big_icon_secondary_btn = 0x7f0a0107;

  public static final int big_loading_primary_btn = 0x7f0a0108;

  public static final int big_payment_disabled_primary_btn = 0x7f0a0109;

  public static final int big_payment_loading_primary_btn = 0x7f0a010a;

  public static final int big_payment_primary_btn = 0x7f0a010b;

  public static final int big_primary_btn = 0x7f0a010c;

  public static final int big_primary_disabled_btn = 0x7f0a010d;

  public static final int big_secondary_btn = 0x7f0a010e;

  public static final int big_secondary_disabled_btn = 0x7f0a010f;

  public static final int big_secondary_loading_btn = 0x7f0a0110;

  public static final int birth_date_btn = 0x7f0a0111;

  public static final int birth_date_container = 0x7f0a0112;

  public static final int birth_date_tv = 0x7f0a0113;

  /**
   * The digit '1' (0x31) sorts before '_' (0x5F), so block1divider takes 0x0114, just below
   * block_3_divider at 0x0115.
   */
  public static final int block1divider = 0x7f0a0114;

  public static final int block_3_divider = 0x7f0a0115;

  public static final int block_4_divider = 0x7f0a0116;

  public static final int block_title_tv = 0x7f0a0117;

  public static final int blocking_screen_view = 0x7f0a0119;

  public static final int body_tv = 0x7f0a011a;

  public static final int bonusesAmountView = 0x7f0a011b;

  public static final int bonusesCountView = 0x7f0a011c;

  public static final int bonusesLabelView = 0x7f0a011d;

  public static final int bonusesSeekBarView = 0x7f0a011e;

  public static final int bonusesSliderNextBtnView = 0x7f0a011f;

  public static final int bonuses_amount_tv = 0x7f0a0120;

  public static final int bonuses_container = 0x7f0a0121;

  public static final int bonuses_entire_count_tv = 0x7f0a0122;

  public static final int bonuses_label_tv = 0x7f0a0123;

  public static final int bonuses_slider = 0x7f0a0124;

  public static final int bonuses_tv = 0x7f0a0125;

  public static final int bonuses_withdraw_count_tv = 0x7f0a0126;

  public static final int bottomBg = 0x7f0a0129;

  public static final int bottomContentBlock = 0x7f0a012a;

  public static final int bottom_arrow = 0x7f0a012b;

  public static final int bottom_container = 0x7f0a012c;

  public static final int bottom_life_line_button = 0x7f0a012d;

  public static final int bottom_rest_select = 0x7f0a012e;

  public static final int bottom_sheet_background = 0x7f0a012f;

  public static final int bottom_view_container = 0x7f0a0131;

  public static final int btnCloseView = 0x7f0a013b;

  /**
   * These three run 0x013c, 0x013d, 0x013e only because "First", "Second" and "Third" happen to
   * sort F < S < T. Any other word would sort elsewhere; "Fourth" would land between First and
   * Second, as fourthNumberTv does below.
   */
  public static final int btnNextTextFirstView = 0x7f0a013c;

  public static final int btnNextTextSecondView = 0x7f0a013d;

  public static final int btnNextTextThirdView = 0x7f0a013e;

  public static final int btnNextView = 0x7f0a013f;

  public static final int btn_back = 0x7f0a0140;

  public static final int btn_close = 0x7f0a0141;

  public static final int btn_container = 0x7f0a0142;

  public static final int btn_pay = 0x7f0a0143;

  public static final int btn_update = 0x7f0a0144;

  public static final int burgerBackgroundView = 0x7f0a0145;

  public static final int burgerImageView = 0x7f0a0146;

  public static final int burgerOptionsImageView = 0x7f0a0147;

  public static final int button = 0x7f0a0148;

  public static final int button_container = 0x7f0a014a;

  public static final int button_transitions_tv = 0x7f0a014b;

  public static final int buttons_container = 0x7f0a014c;

  public static final int buttons_states = 0x7f0a014d;

  public static final int buttons_tv = 0x7f0a014e;

  public static final int bv_button_container = 0x7f0a0153;

  public static final int bv_icon_iv = 0x7f0a0154;

  public static final int bv_lottie_container = 0x7f0a0155;

  public static final int bv_lottie_lav = 0x7f0a0156;

  public static final int bv_text_tv = 0x7f0a0157;

  public static final int calculator_add_button = 0x7f0a015a;

  public static final int calculator_container = 0x7f0a015b;

  public static final int calculator_count = 0x7f0a015c;

  public static final int calculator_layout = 0x7f0a015d;

  public static final int calculator_layout_clickable_view = 0x7f0a015e;

  public static final int calculator_minus = 0x7f0a015f;

  public static final int calculator_plus = 0x7f0a0160;

  public static final int cancelBtn = 0x7f0a0162;

  public static final int cancelButton = 0x7f0a0163;

  public static final int cancel_promocode_dialog = 0x7f0a0165;

  public static final int cancel_promocode_layout = 0x7f0a0166;

  public static final int cancel_promocode_shimmer = 0x7f0a0167;

  public static final int cancel_promocode_tv = 0x7f0a0168;

  public static final int cancel_reason_tv = 0x7f0a0169;

  public static final int cant_show_page_ll = 0x7f0a016a;

  public static final int captionTv = 0x7f0a016b;

  public static final int caption_tv = 0x7f0a016c;

  public static final int carModelSpinnerItem = 0x7f0a016d;

  public static final int car_number_divider = 0x7f0a016e;

  public static final int car_number_guide = 0x7f0a016f;

  public static final int cardAmountView = 0x7f0a0170;

  public static final int cardCarousel = 0x7f0a0171;

  public static final int cardIconView = 0x7f0a0172;

  public static final int cardInfoContainerView = 0x7f0a0173;

  public static final int cardLabelView = 0x7f0a0174;

  public static final int cardMaskView = 0x7f0a0175;

  public static final int cardPaymentSystemView = 0x7f0a0176;

  public static final int cardPickerTitleView = 0x7f0a0177;

  public static final int cardSelectedCheckBox = 0x7f0a0178;

  public static final int cardSyrovelBonusesNotValidView = 0x7f0a0179;

  public static final int cardSyrovelBonusesView = 0x7f0a017a;

  public static final int card_bonus_info = 0x7f0a017b;

  public static final int card_delete_subtitle = 0x7f0a017c;

  public static final int card_delete_title = 0x7f0a017d;

  public static final int card_icon = 0x7f0a017e;

  public static final int card_icon_container = 0x7f0a017f;

  public static final int card_info = 0x7f0a0180;

  public static final int card_info_2 = 0x7f0a0181;

  public static final int card_info_layout = 0x7f0a0182;

  public static final int card_iv = 0x7f0a0183;

  public static final int card_label_tv = 0x7f0a0184;

  public static final int card_layout = 0x7f0a0185;

  public static final int card_logo = 0x7f0a0186;

  public static final int card_menu = 0x7f0a0187;

  public static final int card_picker_slide_down_view = 0x7f0a0188;

  public static final int card_type_icon = 0x7f0a0189;

  public static final int card_withdraw_count_tv = 0x7f0a018a;

  public static final int cards_rv = 0x7f0a018b;

  /**
   * Every "cart" name followed by a capital letter comes before every "cart_" name. cartAppBar is
   * 0x018d while cart_bonuses_layout is 0x01a5.
   */
  public static final int cartAppBar = 0x7f0a018d;

  public static final int cartAuxiliaryContainer = 0x7f0a018e;

  public static final int cartClockLoaderHour = 0x7f0a018f;

  public static final int cartClockLoaderMinute = 0x7f0a0190;

  public static final int cartDeliveryAddressLayout = 0x7f0a0191;

  public static final int cartDeliveryAddressesRecycler = 0x7f0a0192;

  public static final int cartDeliveryStepScroll = 0x7f0a0193;

  public static final int cartDetailsTakeOutRoot = 0x7f0a0194;

  public static final int cartErrorContainer = 0x7f0a0195;

  public static final int cartPayInfoTime = 0x7f0a0196;

  public static final int cartPaySubmitCancel = 0x7f0a0197;

  public static final int cartPaySubmitMap = 0x7f0a0198;

  public static final int cartPaySubmitMapWrapper = 0x7f0a0199;

  public static final int cartPaySubmitOk = 0x7f0a019a;

  public static final int cartPaySubmitTimeAddress = 0x7f0a019b;

  public static final int cartProgressBar = 0x7f0a019c;

  public static final int cartStepsContainer = 0x7f0a019d;

  public static final int cartStepsFragmentContainer = 0x7f0a019e;

  public static final int cartTsCardContainer = 0x7f0a019f;

  public static final int cartTsCardDate = 0x7f0a01a0;

  public static final int cartTsCardNumber = 0x7f0a01a1;

  public static final int cartTsSyrovelCartDate = 0x7f0a01a2;

  public static final int cartTsSyrovelCartNumber = 0x7f0a01a3;

  public static final int cartWelcomeInformerView = 0x7f0a01a4;

  public static final int cart_bonuses_layout = 0x7f0a01a5;

  public static final int cart_bottom_sheet_container = 0x7f0a01a6;

  public static final int cart_btn_layout = 0x7f0a01a7;

  public static final int cart_confirmation_change_btn = 0x7f0a01a8;

  public static final int cart_confirmation_confirm_btn = 0x7f0a01a9;

  public static final int cart_confirmation_content_container = 0x7f0a01aa;

  public static final int cart_confirmation_image_iv = 0x7f0a01ab;

  public static final int cart_confirmation_subtitle_tv = 0x7f0a01ac;

  public static final int cart_confirmation_title_tv = 0x7f0a01ad;

  public static final int cart_crowns_amount_container = 0x7f0a01ae;

  public static final int cart_crowns_amount_shimmer = 0x7f0a01af;

  public static final int cart_crowns_amount_tv = 0x7f0a01b0;

  public static final int cart_crowns_container = 0x7f0a01b1;

  public static final int cart_delivery_grades_divider = 0x7f0a01b2;

  public static final int cart_delivery_grades_view = 0x7f0a01b3;

  public static final int cart_delivery_informer_layout = 0x7f0a01b4;

  public static final int cart_delivery_pay_info_time = 0x7f0a01b5;

  public static final int cart_delivery_pay_submit_title_tv = 0x7f0a01b6;

  public static final int cart_details_step_btn = 0x7f0a01b7;

  public static final int cart_good_container = 0x7f0a01b8;

  public static final int cart_icon_iv = 0x7f0a01b9;

  public static final int cart_map_view_card = 0x7f0a01ba;

  public static final int cart_map_view_container = 0x7f0a01bb;

  public static final int cart_min_order_sum_shimmer_container = 0x7f0a01bc;

  public static final int cart_min_order_sum_view = 0x7f0a01bd;

  public static final int cart_my_order_step_btn = 0x7f0a01be;

  public static final int cart_my_orders_step_promocode_alert_layout = 0x7f0a01bf;

  public static final int cart_my_orders_step_scroll = 0x7f0a01c0;

  public static final int cart_notification_close_iv = 0x7f0a01c1;

  public static final int cart_notification_iv = 0x7f0a01c2;

  public static final int cart_notification_text_tv = 0x7f0a01c3;

  public static final int cart_order_root = 0x7f0a01c4;

  public static final int cart_pay_btn = 0x7f0a01c5;

  public static final int cart_pay_delivery_submit_address = 0x7f0a01c6;

  public static final int cart_pay_delivery_submit_cancel = 0x7f0a01c7;

  public static final int cart_pay_delivery_submit_ok = 0x7f0a01c8;

  public static final int cart_pay_delivery_submit_warning = 0x7f0a01c9;

  public static final int cart_pay_submit_title_tv = 0x7f0a01ca;

  public static final int cart_restaurant_change_btn = 0x7f0a01cb;

  public static final int cart_restaurant_change_icon = 0x7f0a01cc;

  public static final int cart_restaurant_change_text = 0x7f0a01cd;

  public static final int cart_restaurant_info_layout = 0x7f0a01ce;

  public static final int cart_scroll_container = 0x7f0a01cf;

  public static final int cart_service_fee_view = 0x7f0a01d0;

  public static final int cart_show_route_btn = 0x7f0a01d1;

  public static final int cart_show_route_icon = 0x7f0a01d2;

  public static final int cart_show_route_text = 0x7f0a01d3;

  public static final int cart_size_counter_tv = 0x7f0a01d4;

  public static final int cart_size_divider = 0x7f0a01d5;

  public static final int cart_size_value_tv = 0x7f0a01d6;

  public static final int cart_start_cooking_click_container = 0x7f0a01d7;

  public static final int cart_start_cooking_container = 0x7f0a01d8;

  public static final int cart_start_cooking_header_tv = 0x7f0a01d9;

  public static final int cart_start_cooking_hint_tv = 0x7f0a01da;

  public static final int cart_start_cooking_time_tv = 0x7f0a01db;

  public static final int cart_takeout_type_item_change = 0x7f0a01dc;

  public static final int cart_takeout_type_item_description = 0x7f0a01dd;

  public static final int cart_takeout_type_item_image = 0x7f0a01de;

  public static final int cart_takeout_type_item_name = 0x7f0a01df;

  public static final int cart_takeout_type_item_parking = 0x7f0a01e0;

  public static final int cart_takeout_type_item_table_select_tv = 0x7f0a01e1;

  public static final int cart_takeout_type_root = 0x7f0a01e2;

  public static final int cart_takeout_types_header = 0x7f0a01e3;

  public static final int cart_takeout_types_list = 0x7f0a01e4;

  public static final int cart_three_step_price_changed_layout = 0x7f0a01e5;

  public static final int cart_three_step_restaurant_info_container = 0x7f0a01e6;

  public static final int cart_three_step_restaurant_without_promocode_layout = 0x7f0a01e7;

  public static final int cart_time_select_title_tv = 0x7f0a01e8;

  public static final int cart_total_amount_view = 0x7f0a01e9;

  public static final int cart_ts_card_point_container = 0x7f0a01ea;

  public static final int cart_ts_card_recycler = 0x7f0a01eb;

  public static final int cart_ts_link_card_btn_icon = 0x7f0a01ec;

  public static final int cart_ts_link_card_btn_text = 0x7f0a01ed;

  public static final int cart_ts_pay_ordinary_btn_icon = 0x7f0a01ee;

  public static final int cart_ts_pay_ordinary_btn_text = 0x7f0a01ef;

  public static final int cart_ts_pay_process_btn = 0x7f0a01f0;

  public static final int cart_upsale_add_view = 0x7f0a01f1;

  public static final int cart_upsale_iv = 0x7f0a01f2;

  public static final int cart_upsale_name_tv = 0x7f0a01f3;

  public static final int cart_upsale_root = 0x7f0a01f4;

  public static final int cart_upsale_shape_view = 0x7f0a01f5;

  public static final int cart_upsale_shimmer = 0x7f0a01f6;

  public static final int cart_upsales_rv = 0x7f0a01f7;

  public static final int cart_usale_price_tv = 0x7f0a01f8;

  public static final int cart_ya_pay_badge = 0x7f0a01f9;

  public static final int cart_ya_pay_badge_container = 0x7f0a01fa;

  public static final int cashback_badge_tv = 0x7f0a01fc;

  public static final int category_name_tv = 0x7f0a01fd;

  public static final int challengeActivateList = 0x7f0a0206;

  public static final int challengeBonus = 0x7f0a0207;

  public static final int challengeBonusValue = 0x7f0a0208;

  public static final int challengeCard = 0x7f0a0209;

  public static final int challengeCompleteExitButton = 0x7f0a020a;

  public static final int challengeCompleteName = 0x7f0a020b;

  public static final int challengeCompleteRewardValue = 0x7f0a020c;

  public static final int challengeCompleteSlideDown = 0x7f0a020d;

  public static final int challengeCongratulationsTitleTv = 0x7f0a020e;

  public static final int challengeContainer = 0x7f0a020f;

  public static final int challengeCounter = 0x7f0a0210;

  public static final int challengeDeactivate = 0x7f0a0211;

  public static final int challengeDetailBuyButton = 0x7f0a0212;

  public static final int challengeDetailCounter = 0x7f0a0213;

  public static final int challengeDetailDescription = 0x7f0a0214;

  public static final int challengeDetailDescriptionTitle = 0x7f0a0215;

  public static final int challengeDetailImage = 0x7f0a0216;

  public static final int challengeDetailProgress = 0x7f0a0217;

  public static final int challengeDetailReward = 0x7f0a0218;

  public static final int challengeDetailRewardTv = 0x7f0a0219;

  public static final int challengeDetailRewardValue = 0x7f0a021a;

  public static final int challengeDetailRewardValueTv = 0x7f0a021b;

  public static final int challengeDetailScroll = 0x7f0a021c;

  public static final int challengeDetailTitle = 0x7f0a021d;

  public static final int challengeDishCheckMark = 0x7f0a021e;

  public static final int challengeDishContainer = 0x7f0a021f;

  public static final int challengeDishImage = 0x7f0a0220;

  public static final int challengeDishText = 0x7f0a0221;

  public static final int challengeGoodContainer = 0x7f0a0222;

  public static final int challengeGoodCost = 0x7f0a0223;

  public static final int challengeGoodImage = 0x7f0a0224;

  public static final int challengeGoodName = 0x7f0a0225;

  public static final int challengeGoodsGrid = 0x7f0a0226;

  public static final int challengeImage = 0x7f0a0227;

  public static final int challengeImageBackground = 0x7f0a0228;

  public static final int challengeImagePlaceholder = 0x7f0a0229;

  public static final int challengeLockIcon = 0x7f0a022a;

  public static final int challengeLockList = 0x7f0a022b;

  public static final int challengePlaceholderGroup = 0x7f0a022c;

  public static final int challengePlusTv = 0x7f0a022d;

  public static final int challengeProgress = 0x7f0a022e;

  public static final int challengeTitle = 0x7f0a022f;

  public static final int challenge_complete_close_btn = 0x7f0a0230;

  public static final int challenge_detail_container = 0x7f0a0231;

  public static final int challenge_dishes_add = 0x7f0a0232;

  public static final int challenge_product_name_tv = 0x7f0a0233;

  public static final int challengesRecycler = 0x7f0a0234;

  public static final int challengesSwr = 0x7f0a0235;

  public static final int change_btn = 0x7f0a0236;

  public static final int change_delivery_switcher = 0x7f0a0237;

  public static final int change_dish_btn = 0x7f0a0238;

  public static final int change_payment_method_btn = 0x7f0a0239;

  public static final int change_payment_method_fl = 0x7f0a023a;

  public static final int change_payment_method_iv = 0x7f0a023b;

  public static final int change_tv = 0x7f0a023c;

  public static final int charity_close_btn = 0x7f0a023d;

  public static final int charity_content_container = 0x7f0a023e;

  public static final int charity_web_view = 0x7f0a023f;

  public static final int check_iv = 0x7f0a0240;

  public static final int checkbox_off = 0x7f0a0242;

  public static final int checkbox_off_disabled = 0x7f0a0243;

  public static final int checkbox_off_title_tv = 0x7f0a0244;

  public static final int checkbox_on = 0x7f0a0245;

  public static final int checkbox_on_disabled = 0x7f0a0246;

  public static final int checkbox_on_title_tv = 0x7f0a0247;

  public static final int checkbox_title_tv = 0x7f0a0248;

  public static final int checkout_calculator_container = 0x7f0a024b;

  public static final int checkout_counter_minus = 0x7f0a024c;

  public static final int checkout_counter_minus_btn = 0x7f0a024d;

  public static final int checkout_counter_plus = 0x7f0a024e;

  public static final int checkout_counter_plus_btn = 0x7f0a024f;

  public static final int checkout_counter_text = 0x7f0a0250;

  public static final int checkout_progress_container = 0x7f0a0251;

  public static final int checkout_progress_decorate_line = 0x7f0a0252;

  public static final int checkout_progress_item_number = 0x7f0a0253;

  public static final int checkout_progress_item_title = 0x7f0a0254;

  public static final int children_count_tv = 0x7f0a0255;

  public static final int children_helped_count_ll = 0x7f0a0256;

  public static final int choose_address_btn = 0x7f0a0257;

  public static final int choose_address_clickable_view = 0x7f0a0258;

  public static final int choose_address_container = 0x7f0a0259;

  public static final int choose_amount_tl = 0x7f0a025a;

  public static final int choose_option_btn = 0x7f0a025b;

  public static final int chooser_container = 0x7f0a025c;

  public static final int chooser_rv = 0x7f0a025d;

  public static final int circle = 0x7f0a025f;

  public static final int clearCartButton = 0x7f0a0262;

  public static final int clearCartPopupSlideDown = 0x7f0a0263;

  public static final int clearCouponIbtn = 0x7f0a0264;

  public static final int clear_cache_label = 0x7f0a0265;

  public static final int clear_cart = 0x7f0a0266;

  public static final int clear_input_iv = 0x7f0a0267;

  public static final int clickable_counter_area = 0x7f0a0269;

  public static final int clickable_view = 0x7f0a026a;

  public static final int clock_ic = 0x7f0a026d;

  public static final int clock_iv = 0x7f0a026e;

  public static final int closeBtn = 0x7f0a0270;

  public static final int closeIv = 0x7f0a0271;

  public static final int close_btn = 0x7f0a0272;

  public static final int close_button = 0x7f0a0273;

  public static final int close_control_disabled_iv = 0x7f0a0274;

  public static final int close_control_iv = 0x7f0a0275;

  public static final int close_control_light_title_tv = 0x7f0a0276;

  public static final int close_control_title_tv = 0x7f0a0277;

  public static final int close_control_white_btn = 0x7f0a0278;

  public static final int close_control_white_disabled_btn = 0x7f0a0279;

  public static final int close_control_white_title_tv = 0x7f0a027a;

  public static final int close_ib = 0x7f0a027b;

  public static final int close_icon_clickable_area = 0x7f0a027c;

  public static final int close_icon_iv = 0x7f0a027d;

  public static final int close_iv = 0x7f0a027e;

  /**
   * The four code fields are contiguous, 0x0280 to 0x0283, so code_field_1 + 3 equals code_field_4
   * in this table. That holds only because no other name sorts between them; reading each constant
   * by name does not depend on it.
   */
  public static final int code_field_1 = 0x7f0a0280;

  public static final int code_field_2 = 0x7f0a0281;

  public static final int code_field_3 = 0x7f0a0282;

  public static final int code_field_4 = 0x7f0a0283;

  public static final int collapsing_toolbar = 0x7f0a0286;

  public static final int colorImage = 0x7f0a0287;

  public static final int colorImageContainer = 0x7f0a0288;

  public static final int colorName = 0x7f0a0289;

  public static final int combo_arrow_iv = 0x7f0a028c;

  public static final int comment_tif = 0x7f0a028d;

  public static final int composition_content_container = 0x7f0a028f;

  public static final int composition_recycler = 0x7f0a0290;

  public static final int composition_title_tv = 0x7f0a0291;

  public static final int confirm_code_title = 0x7f0a0294;

  public static final int container = 0x7f0a0297;

  public static final int container_cv = 0x7f0a029c;

  public static final int container_dialog = 0x7f0a029d;

  public static final int container_error = 0x7f0a029e;

  public static final int container_rv = 0x7f0a029f;

  public static final int contentBottomRestScheduleAddress = 0x7f0a02a1;

  public static final int contentBottomRestScheduleWeekKingdrive = 0x7f0a02a2;

  public static final int contentBottomRestScheduleWeekWork = 0x7f0a02a3;

  public static final int contentBottomRestTechWorkDrive = 0x7f0a02a4;

  public static final int contentBottomRestTechWorkHall = 0x7f0a02a5;

  public static final int contentBottomRestaurantScheduleCloseTime = 0x7f0a02a6;

  public static final int contentBottomRestaurantScheduleDayName = 0x7f0a02a7;

  public static final int contentBottomRestaurantScheduleLayout = 0x7f0a02a8;

  public static final int contentBottomRestaurantScheduleNotWork = 0x7f0a02a9;

  public static final int contentBottomRestaurantScheduleOpenLayout = 0x7f0a02aa;

  public static final int contentBottomRestaurantScheduleOpenTime = 0x7f0a02ab;

  public static final int contentLayout = 0x7f0a02ac;

  /**
   * These seven take 0x02ae to 0x02b4 in text order of the suffix: Mon, MonFri, MonSat, MonSun,
   * MonThu, MonTue, MonWen. A name that is a prefix of another sorts first, and the order does not
   * follow the calendar.
   */
  public static final int contentRestaurantWorkScheduleMon = 0x7f0a02ae;

  public static final int contentRestaurantWorkScheduleMonFri = 0x7f0a02af;

  public static final int contentRestaurantWorkScheduleMonSat = 0x7f0a02b0;

  public static final int contentRestaurantWorkScheduleMonSun = 0x7f0a02b1;

  public static final int contentRestaurantWorkScheduleMonThu = 0x7f0a02b2;

  public static final int contentRestaurantWorkScheduleMonTue = 0x7f0a02b3;

  public static final int contentRestaurantWorkScheduleMonWen = 0x7f0a02b4;

  public static final int content_bottom_rest_schedule_work = 0x7f0a02b5;

  public static final int content_bottom_rest_schedule_work_block = 0x7f0a02b6;

  public static final int content_container = 0x7f0a02b7;

  public static final int content_container_cl = 0x7f0a02b8;

  public static final int content_divider_v = 0x7f0a02b9;

  public static final int content_ll = 0x7f0a02ba;

  public static final int content_loader_large_container = 0x7f0a02bb;

  public static final int content_tv = 0x7f0a02bc;

  public static final int content_view_pager = 0x7f0a02bd;

  public static final int content_vp = 0x7f0a02be;

  public static final int controls_tv = 0x7f0a02c2;

  public static final int cook_status_iv = 0x7f0a02c3;

  public static final int cook_status_title = 0x7f0a02c4;

  public static final int cooking_delay_time_picker = 0x7f0a02c5;

  public static final int coordinator_container = 0x7f0a02c7;

  public static final int corona_loyalty_crown_iv = 0x7f0a02c8;

  public static final int count_label_tv = 0x7f0a02ca;

  public static final int counter_cart_container = 0x7f0a02cb;

  public static final int counter_container = 0x7f0a02cc;

  public static final int counter_minus_clickable_area = 0x7f0a02cd;

  public static final int counter_plus_clickable_area = 0x7f0a02ce;

  public static final int couponNumberEditText = 0x7f0a02d0;

  public static final int coupon_assembly_container = 0x7f0a02d1;

  public static final int coupon_button = 0x7f0a02d2;

  public static final int coupon_constructor_good_cell = 0x7f0a02d3;

  public static final int coupon_container_fl = 0x7f0a02d4;

  public static final int coupon_date_tv = 0x7f0a02d5;

  public static final int coupon_description = 0x7f0a02d6;

  public static final int coupon_groups_rv = 0x7f0a02d7;

  public static final int coupon_image_bg = 0x7f0a02d8;

  public static final int coupon_image_iv = 0x7f0a02d9;

  public static final int coupon_image_placeholder = 0x7f0a02da;

  public static final int coupon_input = 0x7f0a02db;

  public static final int coupon_input_clear = 0x7f0a02dc;

  public static final int coupon_input_error = 0x7f0a02dd;

  public static final int coupon_input_success = 0x7f0a02de;

  public static final int coupon_iv = 0x7f0a02df;

  public static final int coupon_name_tv = 0x7f0a02e0;

  public static final int coupon_price_tv = 0x7f0a02e1;

  public static final int coupon_sh = 0x7f0a02e2;

  public static final int coupon_sh_view = 0x7f0a02e3;

  public static final int coupon_text_container_ll = 0x7f0a02e4;

  public static final int coupon_title = 0x7f0a02e5;

  public static final int coupons_app_bar = 0x7f0a02e6;

  public static final int coupons_container = 0x7f0a02e7;

  public static final int coupons_login_container = 0x7f0a02e8;

  public static final int coupons_rv = 0x7f0a02e9;

  public static final int courier_state_sheet = 0x7f0a02ea;

  public static final int cropImageRotateLeft = 0x7f0a02ec;

  public static final int cropImageRotateRight = 0x7f0a02ed;

  public static final int cropImageView = 0x7f0a02ee;

  public static final int crownImageView = 0x7f0a02f0;

  public static final int crownImg = 0x7f0a02f1;

  public static final int crown_icon_iv = 0x7f0a02f2;

  public static final int crown_iv = 0x7f0a02f3;

  public static final int crownsLabel = 0x7f0a02f4;

  public static final int crowns_bonus_value_tv = 0x7f0a02f5;

  public static final int crowns_count_tv = 0x7f0a02f6;

  public static final int current_email_edit_text = 0x7f0a02f8;

  public static final int custom_toast_container = 0x7f0a02fb;

  public static final int dark = 0x7f0a02fd;

  public static final int date_picker_day_wheel = 0x7f0a02ff;

  public static final int date_picker_month_wheel = 0x7f0a0300;

  public static final int date_picker_save_btn = 0x7f0a0301;

  public static final int date_picker_title_tv = 0x7f0a0302;

  public static final int date_picker_top_bar = 0x7f0a0303;

  public static final int date_picker_year_wheel = 0x7f0a0304;

  public static final int date_tv = 0x7f0a0305;

  public static final int deactivateChallengeClose = 0x7f0a0306;

  public static final int deactivateChallengeContent = 0x7f0a0307;

  public static final int deactivateChallengeRecycler = 0x7f0a0308;

  public static final int deactivateChallengeSlideDownView = 0x7f0a0309;

  public static final int decline_btn = 0x7f0a030c;

  public static final int decorator_iv = 0x7f0a030e;

  public static final int defer_status_iv = 0x7f0a0311;

  public static final int defer_status_title = 0x7f0a0312;

  public static final int deferred_order_time_error_tv = 0x7f0a0313;

  public static final int deferred_order_time_tv = 0x7f0a0314;

  public static final int deferred_order_widget_container = 0x7f0a0315;

  public static final int deleteBtn = 0x7f0a0316;

  public static final int delete_account_alert_container = 0x7f0a0317;

  public static final int delete_account_nsv = 0x7f0a0318;

  public static final int delete_account_tv = 0x7f0a0319;

  public static final int delete_address_dialog = 0x7f0a031a;

  public static final int delete_address_negative_btn = 0x7f0a031b;

  public static final int delete_address_positive_btn = 0x7f0a031c;

  public static final int delete_address_subtitle_tv = 0x7f0a031d;

  public static final int delete_address_title_tv = 0x7f0a031e;

  public static final int delete_btn = 0x7f0a031f;

  public static final int delete_ibtn = 0x7f0a0320;

  public static final int deliveryAddressNotAvailable = 0x7f0a0321;

  public static final int deliveryAddressTime = 0x7f0a0322;

  public static final int deliveryAddressTitle = 0x7f0a0323;

  public static final int deliveryComment = 0x7f0a0324;

  public static final int deliveryFragment = 0x7f0a0325;

  public static final int deliveryFragmentRoot = 0x7f0a0326;

  public static final int deliveryGradeItemDivider = 0x7f0a0327;

  public static final int deliveryGradeItemIcon = 0x7f0a0328;

  public static final int deliveryGradeItemText = 0x7f0a0329;

  public static final int deliveryGradesContent = 0x7f0a032a;

  public static final int deliveryGradesSlideDownView = 0x7f0a032b;

  public static final int deliveryInfoSlideDownDialog = 0x7f0a032c;

  public static final int delivery_btn = 0x7f0a032d;

  public static final int delivery_grade_rv = 0x7f0a032e;

  public static final int delivery_grades_cart_three_view = 0x7f0a032f;

  public static final int delivery_grades_cart_two_view = 0x7f0a0330;

  public static final int delivery_grades_cart_view = 0x7f0a0331;

  public static final int delivery_grades_container = 0x7f0a0332;

  public static final int delivery_grades_item_title_tv = 0x7f0a0333;

  public static final int delivery_grades_item_value_tv = 0x7f0a0334;

  public static final int delivery_grades_rv = 0x7f0a0335;

  public static final int delivery_grades_title_tv = 0x7f0a0336;

  public static final int delivery_helper_layout = 0x7f0a0337;

  public static final int delivery_info_popup_icon_iv = 0x7f0a0338;

  public static final int delivery_info_popup_message_tv = 0x7f0a0339;

  public static final int delivery_info_popup_primary_btn = 0x7f0a033a;

  public static final int delivery_info_popup_secondary_btn = 0x7f0a033b;

  public static final int delivery_info_popup_title_tv = 0x7f0a033c;

  public static final int delivery_price_view = 0x7f0a033d;

  public static final int delivery_status_iv = 0x7f0a033e;

  public static final int delivery_status_title = 0x7f0a033f;

  public static final int delivery_time_cl_vertical_guideline = 0x7f0a0340;

  public static final int delivery_time_title_tv = 0x7f0a0341;

  public static final int delivery_time_tv = 0x7f0a0342;

  public static final int delivery_time_view = 0x7f0a0343;

  public static final int delivery_type_iv = 0x7f0a0344;

  public static final int descTv = 0x7f0a0347;

  public static final int descriptionLimitTv = 0x7f0a0348;

  public static final int descriptionTv = 0x7f0a0349;

  public static final int description_crown_loyalty_1_tv = 0x7f0a034a;

  public static final int description_crown_loyalty_2_tv = 0x7f0a034b;

  public static final int description_shimmer_container = 0x7f0a034c;

  public static final int description_tv = 0x7f0a034d;

  public static final int detailsDeliveryTotalInfoLayout = 0x7f0a0354;

  public static final int details_btn = 0x7f0a0355;

  public static final int details_delivery_info_time_view = 0x7f0a0356;

  public static final int details_delivery_next_sum_hint_tv = 0x7f0a0357;

  public static final int details_info_rv = 0x7f0a0358;

  public static final int details_total_info_layout_divider = 0x7f0a0359;

  public static final int dialog_button_cancel = 0x7f0a035b;

  public static final int dialog_button_layout = 0x7f0a035c;

  public static final int dialog_button_no = 0x7f0a035d;

  public static final int dialog_button_yes = 0x7f0a035e;

  public static final int dialog_confirm_negative_btn = 0x7f0a035f;

  public static final int dialog_confirm_positive_btn = 0x7f0a0360;

  public static final int dialog_confirm_text_tv = 0x7f0a0361;

  public static final int dialog_container = 0x7f0a0362;

  public static final int dialog_custom_layout = 0x7f0a0363;

  public static final int dialog_dish_replacement_slide_down_view = 0x7f0a0364;

  public static final int dialog_image = 0x7f0a0367;

  public static final int dialog_message = 0x7f0a0368;

  public static final int dialog_operations_history_slide_down_view = 0x7f0a0369;

  public static final int dialog_repeat_order_slide_down_view = 0x7f0a036a;

  public static final int dialog_title = 0x7f0a036b;

  public static final int dim_background_view = 0x7f0a036c;

  public static final int disable_background_view = 0x7f0a0373;

  public static final int disable_order_confirmation_label = 0x7f0a0374;

  public static final int disable_order_confirmation_switch = 0x7f0a0375;

  public static final int disable_v = 0x7f0a0376;

  public static final int disabled_state_fl = 0x7f0a0378;

  public static final int discount = 0x7f0a0379;

  public static final int discount_order_cost_view = 0x7f0a037a;

  public static final int dishTasteContainer = 0x7f0a037b;

  public static final int dish_additional_price_tv = 0x7f0a037c;

  public static final int dish_collapsed_clickable_view = 0x7f0a037d;

  public static final int dish_composition_change_btn = 0x7f0a037e;

  public static final int dish_count_tv = 0x7f0a037f;

  public static final int dish_counter_view = 0x7f0a0380;

  public static final int dish_description_tv = 0x7f0a0381;

  public static final int dish_detail_calculator_layout = 0x7f0a0382;

  public static final int dish_detail_dish_image = 0x7f0a0383;

  public static final int dish_detail_image_container = 0x7f0a0384;

  public static final int dish_detail_image_empty_item = 0x7f0a0385;

  public static final int dish_detail_image_placeholder = 0x7f0a0386;

  public static final int dish_expandable_container = 0x7f0a0387;

  public static final int dish_expandable_icon_btn = 0x7f0a0388;

  public static final int dish_expandable_icon_iv = 0x7f0a0389;

  public static final int dish_expandable_layout = 0x7f0a038a;

  public static final int dish_for_crown_shimmer = 0x7f0a038b;

  public static final int dish_for_crown_title = 0x7f0a038c;

  public static final int dish_for_crowns_add_btn = 0x7f0a038d;

  public static final int dish_for_crowns_btn = 0x7f0a038e;

  public static final int dish_for_crowns_empty_image_view = 0x7f0a038f;

  public static final int dish_for_crowns_iv = 0x7f0a0390;

  public static final int dish_for_crowns_price_tv = 0x7f0a0391;

  public static final int dish_for_crowns_sfl = 0x7f0a0392;

  public static final int dish_for_crowns_sv = 0x7f0a0393;

  public static final int dish_for_crowns_title_tv = 0x7f0a0394;

  public static final int dish_image_empty_item = 0x7f0a0395;

  public static final int dish_image_iv = 0x7f0a0396;

  public static final int dish_image_placeholder_view = 0x7f0a0397;

  public static final int dish_image_shimmer = 0x7f0a0398;

  public static final int dish_img_iv = 0x7f0a0399;

  public static final int dish_img_sh = 0x7f0a039a;

  public static final int dish_info_block = 0x7f0a039b;

  public static final int dish_info_choose_btn = 0x7f0a039c;

  public static final int dish_info_container = 0x7f0a039d;

  public static final int dish_info_content = 0x7f0a039e;

  public static final int dish_info_description_tv = 0x7f0a039f;

  public static final int dish_info_edit_ibtn = 0x7f0a03a0;

  public static final int dish_info_nutritional_value_layout = 0x7f0a03a1;

  public static final int dish_info_slide_down_arrow = 0x7f0a03a2;

  public static final int dish_info_title_tv = 0x7f0a03a3;

  public static final int dish_ingredients_rv = 0x7f0a03a4;

  public static final int dish_iv = 0x7f0a03a5;

  public static final int dish_list_container = 0x7f0a03a6;

  public static final int dish_list_rv = 0x7f0a03a7;

  public static final int dish_modifier_count_tv = 0x7f0a03a8;

  public static final int dish_modifier_name_tv = 0x7f0a03a9;

  public static final int dish_modifier_price_shimmer = 0x7f0a03aa;

  public static final int dish_modifier_price_tv = 0x7f0a03ab;

  public static final int dish_modifier_shimmer = 0x7f0a03ac;

  public static final int dish_modifier_total_price_tv = 0x7f0a03ad;

  public static final int dish_name_tv = 0x7f0a03ae;

  public static final int dish_options_rv = 0x7f0a03af;

  public static final int dish_price_actual_tv = 0x7f0a03b0;

  public static final int dish_price_container = 0x7f0a03b1;

  public static final int dish_price_shimmer = 0x7f0a03b2;

  public static final int dish_price_tv = 0x7f0a03b3;

  public static final int dish_price_tv_container = 0x7f0a03b4;

  public static final int dish_remove_btn = 0x7f0a03b5;

  public static final int dish_review_photo_iv = 0x7f0a03b6;

  public static final int dish_review_rating_bar = 0x7f0a03b7;

  public static final int dish_review_rating_tv = 0x7f0a03b8;

  public static final int dish_review_rv = 0x7f0a03b9;

  public static final int dish_reviews_row = 0x7f0a03ba;

  public static final int dish_rv = 0x7f0a03bb;

  public static final int dish_shimmer_view = 0x7f0a03bc;

  public static final int dish_taste_image_empty_v = 0x7f0a03bd;

  public static final int dish_taste_iv = 0x7f0a03be;

  public static final int dish_taste_name_tv = 0x7f0a03bf;

  public static final int dish_taste_price_tv = 0x7f0a03c0;

  public static final int dish_taste_rb = 0x7f0a03c1;

  public static final int dish_taste_shimmer = 0x7f0a03c2;

  public static final int dish_taste_shimmer_background_sv = 0x7f0a03c3;

  public static final int dish_taste_shimmer_v = 0x7f0a03c4;

  public static final int dish_tastes_rv = 0x7f0a03c5;

  public static final int dish_tastes_tv = 0x7f0a03c6;

  public static final int dish_title_tv = 0x7f0a03c7;

  public static final int dish_toolbar = 0x7f0a03c8;

  public static final int dish_unavailable_banner = 0x7f0a03c9;

  public static final int dish_unavailable_tv = 0x7f0a03ca;

  public static final int dish_view_description_tv = 0x7f0a03cb;

  public static final int dish_weight_tv = 0x7f0a03cc;

  public static final int dishesRv = 0x7f0a03cd;

  public static final int dishes_for_crown_rv = 0x7f0a03ce;

  public static final int dishes_for_crown_shimmer = 0x7f0a03cf;

  public static final int dishes_for_crown_title_tv = 0x7f0a03d0;

  public static final int dishes_rv = 0x7f0a03d1;

  public static final int dishes_rv_container = 0x7f0a03d2;

  public static final int dismiss_btn = 0x7f0a03d4;

  public static final int distance = 0x7f0a03d5;

  public static final int divider = 0x7f0a03d6;

  public static final int divider_view = 0x7f0a03d7;

  public static final int donate_amount_tif = 0x7f0a03d8;

  public static final int donate_amounts_tl = 0x7f0a03d9;

  public static final int done_status_iv = 0x7f0a03dc;

  public static final int done_status_title = 0x7f0a03dd;

  public static final int dot = 0x7f0a03de;

  public static final int dotted_line_view = 0x7f0a03df;

  public static final int down_cart_btn = 0x7f0a03e0;

  public static final int drop_down_iv = 0x7f0a03e9;

  public static final int editIcon = 0x7f0a03f0;

  public static final int edit_avatar_cancel_btn = 0x7f0a03f1;

  public static final int edit_avatar_options_rv = 0x7f0a03f2;

  public static final int edit_delivery_address_view = 0x7f0a03f3;

  public static final int edit_dish_iv = 0x7f0a03f4;

  public static final int edit_order_fl = 0x7f0a03f5;

  public static final int edit_order_iv = 0x7f0a03f6;

  public static final int edit_profile_address_delete = 0x7f0a03f7;

  public static final int edit_profile_address_edit = 0x7f0a03f8;

  public static final int ellipsize_tv = 0x7f0a03fc;

  public static final int emailBarrier = 0x7f0a03fe;

  public static final int email_btn = 0x7f0a03ff;

  public static final int email_changed_text = 0x7f0a0400;

  public static final int email_group = 0x7f0a0401;

  public static final int email_tv = 0x7f0a0402;

  public static final int emitent_error_subtitle_tv = 0x7f0a0404;

  public static final int emitent_error_title_tv = 0x7f0a0405;

  public static final int emptyChallengesContainer = 0x7f0a0406;

  public static final int emptyChallengesTv = 0x7f0a0407;

  public static final int emptyCouponsContainer = 0x7f0a0408;

  public static final int emptyHistoryGroup = 0x7f0a0409;

  public static final int empty_btn = 0x7f0a040a;

  public static final int empty_search_container = 0x7f0a040b;

  public static final int end_button_container = 0x7f0a040f;

  public static final int end_container = 0x7f0a0410;

  public static final int end_shimmer = 0x7f0a0411;

  public static final int end_text_shimmer = 0x7f0a0412;

  public static final int end_tv = 0x7f0a0413;

  public static final int entrance_code_et = 0x7f0a0416;

  public static final int entrance_code_til = 0x7f0a0417;

  public static final int entrance_et = 0x7f0a0418;

  public static final int entrance_til = 0x7f0a0419;

  public static final int error_message = 0x7f0a041a;

  public static final int error_tv = 0x7f0a041b;

  public static final int example_btn = 0x7f0a041d;

  public static final int examples_label_tv = 0x7f0a041e;

  public static final int expandable_item_container = 0x7f0a0421;

  public static final int expiration_date_tv = 0x7f0a0423;

  public static final int expiry_date = 0x7f0a0424;

  public static final int extra_info_tv = 0x7f0a0425;

  public static final int extra_price_tv = 0x7f0a0426;

  public static final int favorite_btn = 0x7f0a0428;

  public static final int fields_tv = 0x7f0a0429;

  public static final int fill_up_profile_action_btn = 0x7f0a042c;

  public static final int fill_up_profile_close_ib = 0x7f0a042d;

  public static final int fill_up_profile_content_cl = 0x7f0a042e;

  public static final int fill_up_profile_date_input = 0x7f0a042f;

  public static final int fill_up_profile_description_tv = 0x7f0a0430;

  public static final int fill_up_profile_email_input = 0x7f0a0431;

  public static final int fill_up_profile_name_input = 0x7f0a0432;

  public static final int fill_up_profile_slide_down_view = 0x7f0a0433;

  public static final int filter_apply = 0x7f0a0436;

  public static final int filter_breakfast = 0x7f0a0437;

  public static final int filter_children_party = 0x7f0a0438;

  public static final int filter_clear = 0x7f0a0439;

  public static final int filter_delivery = 0x7f0a043a;

  public static final int filter_kids = 0x7f0a043b;

  public static final int filter_king_drive = 0x7f0a043c;

  public static final int filter_nearest = 0x7f0a043d;

  public static final int filter_open_now = 0x7f0a043e;

  public static final int filter_parking = 0x7f0a043f;

  public static final int filter_restaurant_marker = 0x7f0a0440;

  public static final int filter_search_view = 0x7f0a0441;

  public static final int filter_table = 0x7f0a0442;

  public static final int filter_wifi = 0x7f0a0443;

  public static final int filters_sv = 0x7f0a0444;

  public static final int filters_title_tv = 0x7f0a0445;

  public static final int filters_view = 0x7f0a0446;

  /**
   * first (0x0447), second (0x08bb) and third (0x0a38) are far apart because many other names sort
   * between them. No offset leads from one to the next.
   */
  public static final int first = 0x7f0a0447;

  public static final int firstCarDialogClose = 0x7f0a0448;

  public static final int firstCarDialogIcon = 0x7f0a0449;

  public static final int firstCarDialogMessage = 0x7f0a044a;

  public static final int firstCarDialogTitle = 0x7f0a044b;

  public static final int firstCarMakeOrder = 0x7f0a044c;

  public static final int firstCarSlideArrow = 0x7f0a044d;

  public static final int firstCarSlideDownView = 0x7f0a044e;

  /**
   * By value the four number views run first (0x044f), fourth (0x0468), second (0x08bc), third
   * (0x0a39). Any loop that builds ids by adding to firstNumberTv reaches the wrong views; use the
   * four constants directly.
   */
  public static final int firstNumberTv = 0x7f0a044f;

  public static final int firstStepView = 0x7f0a0450;

  public static final int first_radio_btn = 0x7f0a0451;

  /**
   * first_second is 0x0452, second_first 0x08be, second_third 0x08c0 and third_second 0x0a3c.
   * Swapping the two words in a name moves it to an unrelated value.
   */
  public static final int first_second = 0x7f0a0452;

  public static final int flat_et = 0x7f0a0459;

  public static final int flat_til = 0x7f0a045a;

  public static final int floor_et = 0x7f0a045f;

  public static final int floor_til = 0x7f0a0460;

  public static final int focus_view = 0x7f0a0461;

  public static final int footer_error_container = 0x7f0a0462;

  public static final int footer_pb = 0x7f0a0463;

  public static final int footer_retry_btn = 0x7f0a0464;

  public static final int footer_tv = 0x7f0a0465;

  public static final int forward_arrow_icon_iv = 0x7f0a0467;

  public static final int fourthNumberTv = 0x7f0a0468;

  public static final int fragment_container = 0x7f0a0469;

  public static final int fragment_container_view = 0x7f0a046a;

  public static final int fragment_coupons_code_error_close_ib = 0x7f0a046c;

  public static final int fragment_coupons_code_error_iv = 0x7f0a046d;

  public static final int fragment_coupons_code_error_tv = 0x7f0a046e;

  public static final int fragment_coupons_delivery_rl = 0x7f0a046f;

  public static final int fragment_coupons_enter_code = 0x7f0a0470;

  public static final int fragment_coupons_list_rv = 0x7f0a0471;

  public static final int fragment_coupons_root_container = 0x7f0a0472;

  public static final int fragment_coupons_search_layout = 0x7f0a0473;

  public static final int fragment_coupons_search_rl = 0x7f0a0474;

  public static final int fragment_coupons_search_rv = 0x7f0a0475;

  public static final int fragment_coupons_search_shadow_bg = 0x7f0a0476;

  public static final int fragment_coupons_swr = 0x7f0a0477;

  public static final int fragment_main_loyalty_authorized_info = 0x7f0a0478;

  public static final int fragment_mock_container = 0x7f0a0479;

  public static final int fragment_restaurant_search_layout = 0x7f0a047a;

  public static final int full_terms_link_tv = 0x7f0a047d;

  public static final int gameContainer = 0x7f0a047f;

  public static final int gameLabel = 0x7f0a0480;

  public static final int game_picture_iv = 0x7f0a0481;

  public static final int gmobi_conditions_tv = 0x7f0a0485;

  public static final int gmobi_container = 0x7f0a0486;

  public static final int gmobi_play_btn = 0x7f0a0487;

  public static final int gmobi_play_clickable_v = 0x7f0a0488;

  public static final int gmobi_title_tv = 0x7f0a0489;

  public static final int go_to_the_settings_btn = 0x7f0a048a;

  public static final int good_count_view = 0x7f0a048c;

  public static final int good_name_view = 0x7f0a048d;

  public static final int good_price_view = 0x7f0a048e;

  public static final int gradeProgressBar = 0x7f0a0493;

  public static final int grade_description_tv = 0x7f0a0494;

  public static final int grade_info_ll = 0x7f0a0495;

  public static final int grade_informer_view = 0x7f0a0496;

  public static final int grade_text_view = 0x7f0a0497;

  public static final int grade_title_tv = 0x7f0a0498;

  public static final int grades_text_area = 0x7f0a0499;

  public static final int gradientImg = 0x7f0a049a;

  public static final int gradient_view = 0x7f0a049b;

  public static final int greetingsTopContainer = 0x7f0a04a0;

  public static final int grey_line_view = 0x7f0a04a2;

  public static final int gridItemPromoImage = 0x7f0a04a3;

  public static final int gridItemPromoName = 0x7f0a04a4;

  public static final int group_additional_info = 0x7f0a04a5;

  public static final int guest_happiness_slide_down_view = 0x7f0a04a9;

  /**
   * guideline (0x04aa) is a prefix of guideline2 (0x04ab), so it sorts just before it.
   * imageView/imageView2 and view/view2 follow the same rule.
   */
  public static final int guideline = 0x7f0a04aa;

  public static final int guideline2 = 0x7f0a04ab;

  public static final int guideline_center = 0x7f0a04ac;

  public static final int guideline_end = 0x7f0a04ad;

  public static final int guideline_start = 0x7f0a04ae;

  public static final int handsBackground = 0x7f0a04af;

  public static final int header_container = 0x7f0a04b1;

  public static final int header_crown_loyalty_1_tv = 0x7f0a04b2;

  public static final int header_crown_loyalty_2_tv = 0x7f0a04b3;

  public static final int header_promo_coupons_container = 0x7f0a04b4;

  public static final int header_promo_coupons_tv = 0x7f0a04b5;

  public static final int horizontalGuideline = 0x7f0a04bf;

  public static final int hourglass_iv = 0x7f0a04c1;

  public static final int ic_filter_close = 0x7f0a04c4;

  public static final int iconAddIv = 0x7f0a04cb;

  public static final int iconLimitIv = 0x7f0a04cc;

  public static final int icon_arrow = 0x7f0a04cd;

  public static final int icon_crown_loyalty_1_iv = 0x7f0a04ce;

  public static final int icon_crown_loyalty_2_iv = 0x7f0a04cf;

  public static final int icon_iv = 0x7f0a04d1;

  public static final int icons_fl = 0x7f0a04d3;

  public static final int image = 0x7f0a04d7;

  /**
   * imageView is 0x04d9 and imageView2 is 0x04da. They are adjacent only because no other name
   * starts with "imageView" followed by a character between the end of the name and '2'.
   */
  public static final int imageView = 0x7f0a04d9;

  public static final int imageView2 = 0x7f0a04da;

  public static final int image_container = 0x7f0a04db;

  public static final int image_container_cl = 0x7f0a04dc;

  public static final int image_empty = 0x7f0a04dd;

  public static final int image_payment = 0x7f0a04de;

  public static final int image_shimmer_view = 0x7f0a04df;

  public static final int image_view = 0x7f0a04e0;

  public static final int in_cart_informer_container = 0x7f0a04e2;

  public static final int include = 0x7f0a04e3;

  public static final int include_order_detail_start_cooking_container = 0x7f0a04e4;

  public static final int indicator_bounds = 0x7f0a04e7;

  public static final int infoBtnView = 0x7f0a04e9;

  public static final int info_btn = 0x7f0a04ea;

  public static final int info_iv = 0x7f0a04eb;

  public static final int informer_block_shimmer = 0x7f0a04ec;

  public static final int informer_icon_iv = 0x7f0a04ed;

  public static final int informer_text_tv = 0x7f0a04ee;

  public static final int initial_title_tv = 0x7f0a04ef;

  public static final int input_et = 0x7f0a04f0;

  public static final int intercom_et = 0x7f0a04f2;

  public static final int intercom_til = 0x7f0a04f3;

  public static final int invisible_view = 0x7f0a04f5;

  public static final int itemCompositionTitle = 0x7f0a04f9;

  public static final int itemCompositionValue = 0x7f0a04fa;

  public static final int itemCount = 0x7f0a04fb;

  public static final int itemCouponGridCardView = 0x7f0a04fc;

  public static final int itemCouponGridDisableView = 0x7f0a04fd;

  public static final int itemCouponGridImage = 0x7f0a04fe;

  public static final int itemCouponGridName = 0x7f0a04ff;

  public static final int itemCouponGridPeriod = 0x7f0a0500;

  public static final int itemSelectedIndicator = 0x7f0a0501;

  public static final int item_cart_order_details_delivery_view = 0x7f0a0502;

  public static final int item_cart_order_details_service_fee_view = 0x7f0a0503;

  public static final int item_cart_order_details_sum_view = 0x7f0a0504;

  public static final int item_cooking_delay_change_btn = 0x7f0a0505;

  public static final int item_cooking_delay_text_tv = 0x7f0a0506;

  public static final int item_corona_loyalty_detailed = 0x7f0a0507;

  public static final int item_count = 0x7f0a0508;

  public static final int item_coupons_list_common = 0x7f0a0509;

  public static final int item_coupons_list_personal = 0x7f0a050a;

  public static final int item_dish_combo_option_content = 0x7f0a050b;

  public static final int item_dish_combo_option_description = 0x7f0a050c;

  public static final int item_dish_combo_option_image = 0x7f0a050d;

  public static final int item_dish_combo_option_image_empty = 0x7f0a050e;

  public static final int item_dish_combo_option_image_shimmer = 0x7f0a050f;

  public static final int item_dish_combo_option_price = 0x7f0a0510;

  public static final int item_dish_combo_option_profit_hint = 0x7f0a0511;

  public static final int item_dish_combo_option_title = 0x7f0a0512;

  public static final int item_dish_options_offer_dish_image_empty = 0x7f0a0513;

  public static final int item_dish_size_option_content = 0x7f0a0514;

  public static final int item_dish_size_option_description = 0x7f0a0515;

  public static final int item_dish_size_option_image = 0x7f0a0516;

  public static final int item_dish_size_option_image_empty = 0x7f0a0517;

  public static final int item_dish_size_option_image_shimmer = 0x7f0a0518;

  public static final int item_dish_size_option_price = 0x7f0a0519;

  public static final int item_dish_size_option_title = 0x7f0a051a;

  public static final int item_dish_size_text_container = 0x7f0a051b;

  public static final int item_payment_method_action_btn = 0x7f0a051c;

  public static final int item_payment_method_action_btn_barrier = 0x7f0a051d;

  public static final int item_payment_method_action_btn_margin_start_space = 0x7f0a051e;

  public static final int item_payment_method_content_sfl = 0x7f0a051f;

  public static final int item_payment_method_icon_barrier = 0x7f0a0520;

  public static final int item_payment_method_icon_iv = 0x7f0a0521;

  public static final int item_payment_method_icon_sfl = 0x7f0a0522;

  public static final int item_payment_method_shimmer_group = 0x7f0a0523;

  public static final int item_payment_method_subtitle_tv = 0x7f0a0524;

  public static final int item_payment_method_title_flow = 0x7f0a0525;

  public static final int item_payment_method_title_postfix_tv = 0x7f0a0526;

  public static final int item_payment_method_title_tv = 0x7f0a0527;

  public static final int item_profile_delivery_address_title = 0x7f0a0528;

  public static final int item_promocode_arrow_icon_iv = 0x7f0a0529;

  public static final int item_promocode_container = 0x7f0a052a;

  public static final int item_promocode_content_container = 0x7f0a052b;

  public static final int item_promocode_description_text_tv = 0x7f0a052c;

  public static final int item_promocode_error_text_tv = 0x7f0a052d;

  public static final int item_saved_car_checkbox = 0x7f0a052e;

  public static final int item_saved_car_color_container = 0x7f0a052f;

  public static final int item_saved_car_color_iv = 0x7f0a0530;

  public static final int item_saved_car_message_tv = 0x7f0a0531;

  public static final int item_saved_car_title_tv = 0x7f0a0532;

  public static final int item_sbp_bank_icon_iv = 0x7f0a0533;

  public static final int item_sbp_bank_rb = 0x7f0a0534;

  public static final int item_sbp_bank_title_tv = 0x7f0a0535;

  public static final int item_select_sbp_bank_show_all_banks_arrow_icon_iv = 0x7f0a0536;

  public static final int item_select_sbp_bank_show_all_banks_plus_icon_iv = 0x7f0a0537;

  public static final int item_select_sbp_bank_show_all_banks_title_tv = 0x7f0a0538;

  public static final int item_take_out_option_geo_position_toggle_view = 0x7f0a0539;

  public static final int item_take_out_option_info_description_tv = 0x7f0a053a;

  public static final int item_take_out_option_info_title_tv = 0x7f0a053b;

  public static final int item_take_out_option_title_tv = 0x7f0a053c;

  public static final int item_take_out_options_block_rv = 0x7f0a053d;

  public static final int item_welcome_menu_card = 0x7f0a053f;

  public static final int item_yandex_pay_close_btn = 0x7f0a0540;

  public static final int item_yandex_pay_close_icon_iv = 0x7f0a0541;

  public static final int item_yandex_pay_icon_iv = 0x7f0a0542;

  public static final int item_yandex_pay_title_tv = 0x7f0a0543;

  public static final int items_container = 0x7f0a0544;

  public static final int kingClubFragmentContainer = 0x7f0a0549;

  public static final int king_club_btn_rv = 0x7f0a054a;

  public static final int king_club_container = 0x7f0a054b;

  public static final int king_club_img = 0x7f0a054c;

  public static final int label_tv = 0x7f0a054d;

  public static final int lastanimLogoContainer = 0x7f0a054f;

  public static final int lastanim_bottom_corner = 0x7f0a0550;

  public static final int lastanim_logo_image = 0x7f0a0551;

  public static final int later_btn = 0x7f0a0552;

  public static final int layout_search_empty_tv = 0x7f0a0554;

  public static final int leftSparkleGuideline = 0x7f0a0556;

  public static final int left_arrow_ib = 0x7f0a0558;

  public static final int left_icon_clickable_area = 0x7f0a0559;

  public static final int left_icon_iv = 0x7f0a055a;

  public static final int life_line_description = 0x7f0a055d;

  public static final int life_line_logo_iv = 0x7f0a055e;

  public static final int life_line_pay_webview = 0x7f0a055f;

  public static final int lifeline_arrow_iv = 0x7f0a0560;

  public static final int lifeline_description_tv = 0x7f0a0561;

  public static final int lifeline_iv = 0x7f0a0562;

  public static final int lifeline_title_tv = 0x7f0a0563;

  public static final int light = 0x7f0a0564;

  public static final int line = 0x7f0a0566;

  public static final int lineContainer = 0x7f0a0569;

  public static final int link_card_btn = 0x7f0a056b;

  public static final int listItemRestaurant = 0x7f0a056c;

  public static final int listItemRestaurantAddress = 0x7f0a056d;

  public static final int listItemRestaurantAlert = 0x7f0a056e;

  public static final int listItemRestaurantAlertNotMobile = 0x7f0a056f;

  public static final int listItemRestaurantDistance = 0x7f0a0570;

  public static final int listItemRestaurantSchedule = 0x7f0a0571;

  public static final int list_shimmer_view = 0x7f0a0574;

  public static final int loader = 0x7f0a0575;

  public static final int loaderBg = 0x7f0a0576;

  public static final int loaderProgress = 0x7f0a0577;

  public static final int loader_container = 0x7f0a0578;

  public static final int loader_indicator = 0x7f0a0579;

  public static final int loading_background_view = 0x7f0a057a;

  public static final int loading_block_container = 0x7f0a057b;

  public static final int loading_container = 0x7f0a057c;

  public static final int loading_divider_v = 0x7f0a057d;

  public static final int loading_indicator = 0x7f0a057e;

  public static final int loading_lav = 0x7f0a057f;

  public static final int locationPermissionSlideDownView = 0x7f0a0581;

  public static final int location_btn_container = 0x7f0a0582;

  public static final int location_iv = 0x7f0a0583;

  public static final int location_permission_slide_down_view = 0x7f0a0584;

  public static final int lock_bg = 0x7f0a0585;

  public static final int lock_iv = 0x7f0a0586;

  public static final int lottie_container = 0x7f0a058a;

  public static final int lottie_lav = 0x7f0a058b;

  public static final int lottie_view = 0x7f0a058d;

  public static final int loyalty_challenges_shimmer = 0x7f0a058e;

  public static final int loyalty_detailed_shimmer = 0x7f0a058f;

  public static final int loyalty_detailed_switcher = 0x7f0a0590;

  public static final int loyalty_detailed_swr = 0x7f0a0591;

  public static final int mainHandLayout = 0x7f0a0594;

  public static final int mainLoader = 0x7f0a0595;

  public static final int main_action_btn = 0x7f0a0596;

  public static final int main_alert_container = 0x7f0a0597;

  public static final int main_body_container = 0x7f0a0598;

  public static final int main_btn = 0x7f0a0599;

  public static final int main_container = 0x7f0a059a;

  public static final int main_content_container = 0x7f0a059b;

  public static final int main_fragment_container = 0x7f0a059c;

  public static final int mapView = 0x7f0a059d;

  public static final int map_control_disabled_iv = 0x7f0a059e;

  public static final int map_control_iv = 0x7f0a059f;

  public static final int map_control_title_tv = 0x7f0a05a0;

  public static final int map_root_container = 0x7f0a05a1;

  public static final int map_touch_blocker = 0x7f0a05a2;

  public static final int map_view = 0x7f0a05a3;

  public static final int marathon_banner = 0x7f0a05a4;

  public static final int marathon_details_close_btn = 0x7f0a05a5;

  public static final int marathon_details_description_tv = 0x7f0a05a6;

  public static final int marathon_details_end_date_tv = 0x7f0a05a7;

  public static final int marathon_details_full_terms_tv = 0x7f0a05a8;

  public static final int marathon_details_image_container = 0x7f0a05a9;

  public static final int marathon_details_image_iv = 0x7f0a05aa;

  public static final int marathon_details_image_placeholder = 0x7f0a05ab;

  public static final int marathon_details_image_placeholder_container = 0x7f0a05ac;

  public static final int marathon_details_participate_btn = 0x7f0a05ad;

  public static final int marathon_details_subtitle_tv = 0x7f0a05ae;

  public static final int marathon_details_task_description_tv = 0x7f0a05af;

  public static final int marathon_details_task_number_tv = 0x7f0a05b0;

  public static final int marathon_details_task_rv = 0x7f0a05b1;

  public static final int marathon_details_task_status_icon_container = 0x7f0a05b2;

  public static final int marathon_details_task_status_icon_iv = 0x7f0a05b3;

  public static final int marathon_details_task_title_tv = 0x7f0a05b4;

  public static final int marathon_details_title_tv = 0x7f0a05b5;

  public static final int marathon_finish_banner = 0x7f0a05b6;

  public static final int marathon_finish_banner_iv = 0x7f0a05b7;

  public static final int marathon_finish_banner_subtitle_tv = 0x7f0a05b8;

  public static final int marathon_finish_banner_title_tv = 0x7f0a05b9;

  public static final int marathon_loading_banner = 0x7f0a05ba;

  public static final int marathon_progress_banner = 0x7f0a05bb;

  public static final int marathon_progress_banner_image_container = 0x7f0a05bc;

  public static final int marathon_progress_banner_image_empty_item = 0x7f0a05bd;

  public static final int marathon_progress_banner_image_iv = 0x7f0a05be;

  public static final int marathon_progress_banner_image_shimmer = 0x7f0a05bf;

  public static final int marathon_progress_banner_pv = 0x7f0a05c0;

  public static final int marathon_progress_banner_tasks_count_tv = 0x7f0a05c1;

  public static final int marathon_progress_banner_time_touch_delegate = 0x7f0a05c2;

  public static final int marathon_progress_banner_time_tv = 0x7f0a05c3;

  public static final int marathon_progress_banner_title_tv = 0x7f0a05c4;

  public static final int marathon_start_banner = 0x7f0a05c5;

  public static final int marathon_start_banner_content_cl = 0x7f0a05c6;

  public static final int marathon_start_banner_empty_iv = 0x7f0a05c7;

  public static final int marathon_start_banner_image_fl = 0x7f0a05c8;

  public static final int marathon_start_banner_iv = 0x7f0a05c9;

  public static final int marathon_start_banner_sv = 0x7f0a05ca;

  public static final int marathon_start_banner_tv = 0x7f0a05cb;

  /**
   * All medium_ names sit within 0x05e6 to 0x05f7, ordered by the words after medium_. Names
   * ending in primary_btn are therefore spread through the range: medium_disabled_primary_btn
   * 0x05e7, medium_loading_primary_btn 0x05f0, medium_primary_btn 0x05f4.
   */
  public static final int medium_disabled_icon_primary_btn = 0x7f0a05e6;

  public static final int medium_disabled_primary_btn = 0x7f0a05e7;

  public static final int medium_error_disabled_primary_btn = 0x7f0a05e8;

  public static final int medium_error_loading_primary_btn = 0x7f0a05e9;

  public static final int medium_error_primary_btn = 0x7f0a05ea;

  public static final int medium_icon_disabled_btn = 0x7f0a05eb;

  public static final int medium_icon_loading_btn = 0x7f0a05ec;

  public static final int medium_icon_primary_btn = 0x7f0a05ed;

  public static final int medium_icon_secondary_btn = 0x7f0a05ee;

  public static final int medium_loading_icon_primary_btn = 0x7f0a05ef;

  public static final int medium_loading_primary_btn = 0x7f0a05f0;

  public static final int medium_payment_disabled_primary_btn = 0x7f0a05f1;

  public static final int medium_payment_loading_primary_btn = 0x7f0a05f2;

  public static final int medium_payment_primary_btn = 0x7f0a05f3;

  public static final int medium_primary_btn = 0x7f0a05f4;

  public static final int medium_secondary_btn = 0x7f0a05f5;

  public static final int medium_secondary_disabled_btn = 0x7f0a05f6;

  public static final int medium_secondary_loading_btn = 0x7f0a05f7;

  public static final int menuRestaurantFilterItemImage = 0x7f0a05f8;

  public static final int menuRestaurantFilterItemText = 0x7f0a05f9;

  public static final int menu_content_app_bar_layout = 0x7f0a05fa;

  public static final int menu_content_coordinator = 0x7f0a05fb;

  public static final int menu_header_container = 0x7f0a05fc;

  public static final int menu_parent_coordinator = 0x7f0a05fd;

  public static final int menu_pb = 0x7f0a05fe;

  public static final int menu_search_iv = 0x7f0a05ff;

  public static final int message_btn = 0x7f0a0601;

  public static final int message_container = 0x7f0a0602;

  public static final int message_description_tv = 0x7f0a0603;

  public static final int message_iv = 0x7f0a0604;

  public static final int message_title_tv = 0x7f0a0605;

  public static final int message_tv = 0x7f0a0606;

  public static final int midGuideline = 0x7f0a0607;

  public static final int middleContentBlock = 0x7f0a0609;

  public static final int min_order_price_add_btn = 0x7f0a060a;

  public static final int min_order_price_description_tv = 0x7f0a060b;

  public static final int min_order_price_recommends_rv = 0x7f0a060c;

  public static final int min_order_price_title_tv = 0x7f0a060d;

  public static final int min_order_price_view = 0x7f0a060e;

  public static final int min_order_sum_recommend_iv = 0x7f0a060f;

  public static final int min_order_sum_recommend_name_tv = 0x7f0a0610;

  public static final int min_order_sum_recommend_price_tv = 0x7f0a0611;

  public static final int minus_btn_view = 0x7f0a0613;

  public static final int mockBtn = 0x7f0a0614;

  public static final int mock_image = 0x7f0a0615;

  public static final int mock_text = 0x7f0a0616;

  public static final int modelName = 0x7f0a0617;

  public static final int modifierContainer = 0x7f0a0618;

  public static final int modifierItemCell = 0x7f0a0619;

  public static final int modifierLayout = 0x7f0a061a;

  public static final int modifierNameView = 0x7f0a061b;

  public static final int modifierPriceView = 0x7f0a061c;

  public static final int modifierQtyView = 0x7f0a061d;

  public static final int modifierTotalPriceView = 0x7f0a061e;

  public static final int modifierTypeIconIv = 0x7f0a061f;

  public static final int modifier_container = 0x7f0a0620;

  public static final int modifier_icon_iv = 0x7f0a0621;

  public static final int modifier_item_count = 0x7f0a0622;

  public static final int modifier_item_count_tv = 0x7f0a0623;

  public static final int modifier_item_decrement_btn = 0x7f0a0624;

  public static final int modifier_item_decrement_disabled_btn = 0x7f0a0625;

  public static final int modifier_item_disabled_count = 0x7f0a0626;

  public static final int modifier_item_increment_btn = 0x7f0a0627;

  public static final int modifier_item_increment_disabled_btn = 0x7f0a0628;

  public static final int modifier_item_price = 0x7f0a0629;

  public static final int modifier_iv = 0x7f0a062a;

  public static final int modifier_ll = 0x7f0a062b;

  public static final int modifier_minus_area = 0x7f0a062c;

  public static final int modifier_minus_disabled_area = 0x7f0a062d;

  public static final int modifier_name = 0x7f0a062e;

  public static final int modifier_name_tv = 0x7f0a062f;

  public static final int modifier_plus_area = 0x7f0a0630;

  public static final int modifier_plus_disabled_area = 0x7f0a0631;

  public static final int modifier_price_tv = 0x7f0a0632;

  public static final int modifier_sign_iv = 0x7f0a0633;

  public static final int modifier_tv = 0x7f0a0634;

  public static final int money_not_enough_subtitle_tv = 0x7f0a0635;

  public static final int money_not_enough_title_tv = 0x7f0a0636;

  public static final int more_dishes_count_tv = 0x7f0a063e;

  public static final int my_address_comment_tv = 0x7f0a0658;

  public static final int my_address_edit_btn = 0x7f0a0659;

  public static final int my_address_rb = 0x7f0a065a;

  public static final int my_address_unavailable_tv = 0x7f0a065b;

  public static final int my_address_value_tv = 0x7f0a065c;

  public static final int my_addresses_add_address_from_empty_state_btn = 0x7f0a065d;

  public static final int my_addresses_empty_state = 0x7f0a065e;

  public static final int my_addresses_empty_state_description_crowns_tv = 0x7f0a065f;

  public static final int my_addresses_empty_state_description_tv = 0x7f0a0660;

  public static final int my_addresses_empty_state_iv = 0x7f0a0661;

  public static final int my_addresses_empty_state_title_tv = 0x7f0a0662;

  public static final int my_addresses_loader_indicator = 0x7f0a0663;

  public static final int my_addresses_main_content = 0x7f0a0664;

  public static final int my_addresses_rv = 0x7f0a0665;

  public static final int my_addresses_toolbar = 0x7f0a0666;

  public static final int my_crowns_btn = 0x7f0a0667;

  public static final int my_location_iv = 0x7f0a0668;

  public static final int my_orders_list = 0x7f0a0669;

  public static final int my_orders_step_container = 0x7f0a066a;

  public static final int nameChangedText = 0x7f0a066b;

  public static final int name_and_icon_container = 0x7f0a066c;

  public static final int name_edit_iv = 0x7f0a066d;

  public static final int name_edit_text = 0x7f0a066e;

  public static final int name_tv = 0x7f0a066f;

  public static final int new_coupons_list_item = 0x7f0a067c;

  public static final int new_delivery_address_fcv = 0x7f0a067d;

  public static final int next_btn = 0x7f0a067e;

  public static final int noTextBtn = 0x7f0a0681;

  public static final int no_bank_error_subtitle_tv = 0x7f0a0682;

  public static final int no_bank_error_title_tv = 0x7f0a0683;

  public static final int no_favs_ll = 0x7f0a0684;

  public static final int no_info_fill_up_action = 0x7f0a0685;

  public static final int no_info_phone = 0x7f0a0686;

  public static final int notNowBtn = 0x7f0a068c;

  public static final int numberCrown = 0x7f0a0691;

  public static final int numbersContainer = 0x7f0a0692;

  public static final int nutritional_value_layout = 0x7f0a0693;

  public static final int offer_accept_btn = 0x7f0a0695;

  public static final int offer_apply_btn = 0x7f0a0696;

  public static final int offer_btn = 0x7f0a0697;

  public static final int offer_button_loading_lav = 0x7f0a0698;

  public static final int offer_decline_btn = 0x7f0a0699;

  public static final int offer_delivery_badge = 0x7f0a069a;

  public static final int offer_description_tv = 0x7f0a069b;

  public static final int offer_image_empty_item = 0x7f0a069c;

  public static final int offer_image_shimmer = 0x7f0a069d;

  public static final int offer_iv = 0x7f0a069e;

  public static final int offer_picture_container = 0x7f0a069f;

  public static final int offer_picture_iv = 0x7f0a06a0;

  public static final int offer_popup_arrow_view = 0x7f0a06a1;

  public static final int offer_popup_container = 0x7f0a06a2;

  public static final int offer_popup_text_tv = 0x7f0a06a3;

  public static final int offer_price_shimmer = 0x7f0a06a4;

  public static final int offer_price_tv = 0x7f0a06a5;

  public static final int offer_title_tv = 0x7f0a06a6;

  public static final int offer_tv = 0x7f0a06a7;

  public static final int offer_unavailable_tv = 0x7f0a06a8;

  public static final int ok_btn = 0x7f0a06a9;

  public static final int okeyBtn = 0x7f0a06aa;

  public static final int onboardingMotionLayout = 0x7f0a06ae;

  public static final int onboarding_arrow_left_down_iv = 0x7f0a06af;

  public static final int onboarding_arrow_left_up_iv = 0x7f0a06b0;

  public static final int onboarding_arrow_right_down_iv = 0x7f0a06b1;

  public static final int onboarding_arrow_right_up_iv = 0x7f0a06b2;

  public static final int onboarding_description_try_taste_tv = 0x7f0a06b3;

  public static final int onboarding_header_try_taste_tv = 0x7f0a06b4;

  public static final int onboarding_text_container = 0x7f0a06b5;

  public static final int one_rub_icon = 0x7f0a06b6;

  public static final int operations_rv = 0x7f0a06c6;

  public static final int option_icon_iv = 0x7f0a06c7;

  public static final int option_iv = 0x7f0a06c8;

  public static final int option_price_tv = 0x7f0a06c9;

  public static final int option_rb = 0x7f0a06ca;

  public static final int option_shimmer_view = 0x7f0a06cb;

  public static final int option_title_tv = 0x7f0a06cc;

  public static final int options_title_tv = 0x7f0a06cd;

  public static final int or_tv = 0x7f0a06ce;

  public static final int orderCallRestaurant = 0x7f0a06cf;

  public static final int orderDeliveryContainer = 0x7f0a06d0;

  public static final int orderDetailStartCokingButton = 0x7f0a06d1;

  public static final int orderDetailStartCokingContainer = 0x7f0a06d2;

  public static final int orderDetailStartCokingPositionSwitch = 0x7f0a06d3;

  public static final int orderDetailStartCokingPositionTitle = 0x7f0a06d4;

  public static final int orderDetailStartCokingWarning = 0x7f0a06d5;

  public static final int orderDetailsContainer = 0x7f0a06d6;

  public static final int orderDetailsMapViewContainer = 0x7f0a06d7;

  public static final int orderItemContainer = 0x7f0a06d8;

  public static final int orderServicesFeeMessage = 0x7f0a06d9;

  public static final int orderSubTypeContentPositionSubtitle = 0x7f0a06da;

  public static final int orderSubTypeContentPositionSwitch = 0x7f0a06db;

  public static final int orderSubTypeContentPositionTitle = 0x7f0a06dc;

  public static final int order_call_delivery = 0x7f0a06dd;

  public static final int order_canceled_default_reason_tv = 0x7f0a06de;

  public static final int order_changed_dishes_rv = 0x7f0a06df;

  public static final int order_changed_next_btn = 0x7f0a06e0;

  public static final int order_changed_replace_btn = 0x7f0a06e1;

  public static final int order_changed_sub_dishes_rv = 0x7f0a06e2;

  public static final int order_check_screen = 0x7f0a06e3;

  public static final int order_comment_description = 0x7f0a06e4;

  public static final int order_comment_icon = 0x7f0a06e5;

  public static final int order_comment_title = 0x7f0a06e6;

  public static final int order_cost = 0x7f0a06e7;

  public static final int order_date_time = 0x7f0a06e8;

  public static final int order_deferred_cancel = 0x7f0a06e9;

  public static final int order_deferred_layout = 0x7f0a06ea;

  public static final int order_deferred_start_now = 0x7f0a06eb;

  public static final int order_delivery_btn = 0x7f0a06ec;

  public static final int order_delivery_btn_container = 0x7f0a06ed;

  public static final int order_delivery_type = 0x7f0a06ee;

  public static final int order_detail_alert_container = 0x7f0a06ef;

  public static final int order_detail_bonus_block_view = 0x7f0a06f0;

  public static final int order_detail_deferred_order_notify_description_tv = 0x7f0a06f1;

  public static final int order_detail_delivery_block = 0x7f0a06f2;

  public static final int order_detail_delivery_label = 0x7f0a06f3;

  public static final int order_detail_delivery_time_cl = 0x7f0a06f4;

  public static final int order_detail_delivery_time_ll = 0x7f0a06f5;

  public static final int order_detail_delivery_value = 0x7f0a06f6;

  public static final int order_detail_syrovel_block_view = 0x7f0a06f7;

  public static final int order_detail_syrovel_rubles_block_view = 0x7f0a06f8;

  public static final int order_detail_total_sum_view = 0x7f0a06f9;

  public static final int order_details_back_btn = 0x7f0a06fa;

  public static final int order_details_buttons_view = 0x7f0a06fb;

  public static final int order_details_scroll_container = 0x7f0a06fc;

  public static final int order_info = 0x7f0a06fd;

  public static final int order_info_item_icon = 0x7f0a06fe;

  public static final int order_info_item_title = 0x7f0a06ff;

  public static final int order_info_item_value = 0x7f0a0700;

  public static final int order_info_view = 0x7f0a0701;

  public static final int order_items_view = 0x7f0a0702;

  public static final int order_number = 0x7f0a0703;

  public static final int order_number_divider = 0x7f0a0704;

  public static final int order_number_layout = 0x7f0a0705;

  public static final int order_number_title = 0x7f0a0706;

  public static final int order_price_view = 0x7f0a0707;

  public static final int order_process_now_btn = 0x7f0a0708;

  public static final int order_progress_view = 0x7f0a0709;

  public static final int order_refused_warning_container = 0x7f0a070a;

  public static final int order_repeat_btn = 0x7f0a070b;

  public static final int order_repeat_close_btn = 0x7f0a070c;

  public static final int order_repeat_iv = 0x7f0a070d;

  public static final int order_repeat_primary_btn = 0x7f0a070e;

  public static final int order_repeat_snack_container = 0x7f0a070f;

  public static final int order_repeat_text_tv = 0x7f0a0710;

  public static final int order_repeat_title_tv = 0x7f0a0711;

  public static final int order_repeat_view = 0x7f0a0712;

  public static final int order_review_fragment_container = 0x7f0a0713;

  public static final int order_review_header = 0x7f0a0714;

  public static final int order_review_rating_bar = 0x7f0a0715;

  public static final int order_review_rating_bar_subtitle_tv = 0x7f0a0716;

  public static final int order_review_rv = 0x7f0a0717;

  public static final int order_review_title_tv = 0x7f0a0718;

  public static final int order_show_bill = 0x7f0a0719;

  public static final int order_status_image = 0x7f0a071a;

  public static final int order_status_info_delayed_tv = 0x7f0a071b;

  public static final int order_status_info_tv = 0x7f0a071c;

  public static final int order_sub_type_content = 0x7f0a071d;

  public static final int order_sum_view = 0x7f0a071e;

  public static final int order_time_container = 0x7f0a071f;

  public static final int order_title_tv = 0x7f0a0720;

  public static final int orevo_close_btn = 0x7f0a0721;

  public static final int orevo_content_container = 0x7f0a0722;

  public static final int orevo_web_view = 0x7f0a0723;

  public static final int overhead_container = 0x7f0a0727;

  public static final int pager = 0x7f0a072a;

  public static final int pager_container = 0x7f0a072b;

  public static final int parked_car_color_spinner = 0x7f0a0731;

  public static final int parked_car_comment_et = 0x7f0a0732;

  public static final int parked_car_content_container_ll = 0x7f0a0733;

  public static final int parked_car_icon_iv = 0x7f0a0734;

  public static final int parked_car_model_container = 0x7f0a0735;

  public static final int parked_car_model_spinner = 0x7f0a0736;

  public static final int parked_car_number_container_cl = 0x7f0a0737;

  public static final int parked_car_number_et = 0x7f0a0738;

  public static final int parked_car_region_code_et = 0x7f0a0739;

  public static final int parked_car_region_name_tv = 0x7f0a073a;

  public static final int parked_car_registration_container = 0x7f0a073b;

  public static final int parked_car_save_btn = 0x7f0a073c;

  public static final int parked_car_saved_car_recycle = 0x7f0a073d;

  public static final int parked_car_saved_car_title = 0x7f0a073e;

  public static final int parked_car_subtitle_tv = 0x7f0a073f;

  public static final int parked_car_title_tv = 0x7f0a0740;

  public static final int parked_car_type_car_cfl = 0x7f0a0741;

  public static final int parked_car_type_ll = 0x7f0a0742;

  public static final int parked_car_type_on_foot_cfl = 0x7f0a0743;

  public static final int parked_car_type_on_foot_tv = 0x7f0a0744;

  /**
   * After "parked_" this name holds a non-ASCII letter, and Java accepts it as an identifier
   * letter. Its code point is above every ASCII character, so the name sorts after all ASCII
   * parked_ names and takes 0x0745, right after parked_car_type_on_foot_tv at 0x0744. References
   * must use this exact spelling; a search typed in ASCII does not match it.
   */
  public static final int parked_сar_slide_down_view = 0x7f0a0745;

  public static final int payBtn = 0x7f0a074a;

  public static final int pay_child_container = 0x7f0a074d;

  public static final int pay_google_btn = 0x7f0a074e;

  public static final int pay_main_container = 0x7f0a074f;

  public static final int pay_ordinary_btn = 0x7f0a0750;

  public static final int pay_process_btn = 0x7f0a0751;

  public static final int pay_samsung_btn = 0x7f0a0752;

  public static final int pay_scroll_container = 0x7f0a0753;

  public static final int payment_recycler = 0x7f0a0754;

  public static final int permissionLayout = 0x7f0a0757;

  public static final int phone_tv = 0x7f0a0759;

  public static final int pickTableScroll = 0x7f0a075a;

  public static final int pick_car_brand_name_spinner = 0x7f0a075b;

  public static final int pick_car_color_spinner = 0x7f0a075c;

  public static final int pick_car_comment_et = 0x7f0a075d;

  public static final int pick_car_content_container = 0x7f0a075e;

  public static final int pick_car_icon_iv = 0x7f0a075f;

  public static final int pick_car_model_container = 0x7f0a0760;

  public static final int pick_car_number_container = 0x7f0a0761;

  public static final int pick_car_region_code_et = 0x7f0a0762;

  public static final int pick_car_region_code_tv = 0x7f0a0763;

  public static final int pick_car_registration_number_container = 0x7f0a0764;

  public static final int pick_car_registration_number_divider = 0x7f0a0765;

  public static final int pick_car_registration_number_et = 0x7f0a0766;

  public static final int pick_car_registration_number_guideline = 0x7f0a0767;

  public static final int pick_car_save_btn = 0x7f0a0768;

  public static final int pick_car_saved_cars_rv = 0x7f0a0769;

  public static final int pick_car_saved_cars_title_tv = 0x7f0a076a;

  public static final int pick_car_scroll_content_container = 0x7f0a076b;

  public static final int pick_car_scroll_ll = 0x7f0a076c;

  public static final int pick_car_scroll_view = 0x7f0a076d;

  public static final int pick_car_subtitle_tv = 0x7f0a076e;

  public static final int pick_car_title_tv = 0x7f0a076f;

  public static final int pick_car_type_container = 0x7f0a0770;

  public static final int pick_car_type_on_car_tv = 0x7f0a0771;

  public static final int pick_car_type_on_car_view = 0x7f0a0772;

  public static final int pick_car_type_on_foot_tv = 0x7f0a0773;

  public static final int pick_car_type_on_foot_view = 0x7f0a0774;

  public static final int pick_table_content_container = 0x7f0a0775;

  public static final int pick_table_icon_iv = 0x7f0a0776;

  public static final int pick_table_manual_input_et = 0x7f0a0777;

  public static final int pick_table_manual_input_message_tv = 0x7f0a0778;

  public static final int pick_table_save_btn = 0x7f0a0779;

  public static final int pick_table_scan_btn = 0x7f0a077a;

  public static final int pick_table_scroll_view = 0x7f0a077b;

  public static final int pick_table_subtitle_tv = 0x7f0a077c;

  public static final int pick_table_title_tv = 0x7f0a077d;

  public static final int picture_background_shimmer = 0x7f0a077e;

  public static final int picture_empty_item = 0x7f0a077f;

  public static final int picture_iv = 0x7f0a0780;

  public static final int picture_shimmer_container = 0x7f0a0781;

  public static final int picture_shimmer_view = 0x7f0a0782;

  public static final int play_btn = 0x7f0a0784;

  public static final int plus_btn_view = 0x7f0a0785;

  public static final int popup_container = 0x7f0a0787;

  public static final int popup_icon = 0x7f0a0788;

  public static final int popup_marker_app = 0x7f0a0789;

  public static final int popup_marker_breakfast = 0x7f0a078a;

  public static final int popup_marker_child_room = 0x7f0a078b;

  public static final int popup_marker_children_party = 0x7f0a078c;

  public static final int popup_marker_delivery = 0x7f0a078d;

  public static final int popup_marker_kingdrive = 0x7f0a078e;

  public static final int popup_marker_nearest = 0x7f0a078f;

  public static final int popup_marker_opened = 0x7f0a0790;

  public static final int popup_marker_parking = 0x7f0a0791;

  public static final int popup_marker_table = 0x7f0a0792;

  public static final int popup_marker_wifi = 0x7f0a0793;

  public static final int popup_pointer = 0x7f0a0794;

  public static final int popup_select_restaurant_address = 0x7f0a0795;

  public static final int popup_select_restaurant_alert = 0x7f0a0796;

  public static final int popup_select_restaurant_clock = 0x7f0a0797;

  public static final int popup_select_restaurant_distance = 0x7f0a0798;

  public static final int popup_select_restaurant_phone = 0x7f0a0799;

  public static final int popup_select_restaurant_schedule = 0x7f0a079a;

  public static final int popup_select_restaurant_schedule_container = 0x7f0a079b;

  public static final int popup_text = 0x7f0a079c;

  public static final int popup_view_text = 0x7f0a079d;

  public static final int prepare_status_iv = 0x7f0a07a0;

  public static final int prepare_status_title = 0x7f0a07a1;

  public static final int priceChangedErrorContainer = 0x7f0a07a3;

  public static final int priceTv = 0x7f0a07a4;

  public static final int price_container = 0x7f0a07a5;

  public static final int price_rv = 0x7f0a07a6;

  public static final int price_shimmer = 0x7f0a07a7;

  public static final int price_tv = 0x7f0a07a8;

  public static final int primary_buttons_big_error_title_tv = 0x7f0a07aa;

  public static final int primary_buttons_big_image_title_tv = 0x7f0a07ab;

  public static final int primary_buttons_big_payment_title_tv = 0x7f0a07ac;

  public static final int primary_buttons_big_title_tv = 0x7f0a07ad;

  public static final int primary_buttons_medium_error_title_tv = 0x7f0a07ae;

  public static final int primary_buttons_medium_image_title_tv = 0x7f0a07af;

  public static final int primary_buttons_medium_payment_title_tv = 0x7f0a07b0;

  public static final int primary_buttons_medium_title_tv = 0x7f0a07b1;

  public static final int primary_buttons_small_error_title_tv = 0x7f0a07b2;

  public static final int primary_buttons_small_image_title_tv = 0x7f0a07b3;

  public static final int primary_buttons_small_payment_title_tv = 0x7f0a07b4;

  public static final int primary_buttons_small_title_tv = 0x7f0a07b5;

  public static final int primary_buttons_title_tv = 0x7f0a07b6;

  public static final int private_coupon_dash = 0x7f0a07b7;

  public static final int profile_address_empty_iv = 0x7f0a07b9;

  public static final int profile_address_empty_subtitle_tv = 0x7f0a07ba;

  public static final int profile_address_empty_title_tv = 0x7f0a07bb;

  public static final int profile_addresses_container = 0x7f0a07bc;

  public static final int profile_cards_container = 0x7f0a07bd;

  public static final int profile_cards_empty = 0x7f0a07be;

  public static final int profile_cards_empty_add = 0x7f0a07bf;

  public static final int profile_cards_empty_hint_tv = 0x7f0a07c0;

  public static final int profile_cards_empty_title_tv = 0x7f0a07c1;

  public static final int profile_cards_recycler = 0x7f0a07c2;

  public static final int profile_delivery_addresses_recycler = 0x7f0a07c3;

  public static final int profile_general_container = 0x7f0a07c4;

  public static final int profile_promocode = 0x7f0a07c5;

  public static final int progress_cell = 0x7f0a07c7;

  public static final int progress_v = 0x7f0a07ca;

  public static final int promoOfferMessage = 0x7f0a07cb;

  public static final int promoOfferSlideDownView = 0x7f0a07cc;

  public static final int promoOfferTitle = 0x7f0a07cd;

  public static final int promoPageRoot = 0x7f0a07ce;

  public static final int promoPagerImage = 0x7f0a07cf;

  public static final int promo_content_container = 0x7f0a07d0;

  public static final int promo_content_ll = 0x7f0a07d1;

  public static final int promo_content_nsv = 0x7f0a07d2;

  public static final int promo_coupon_container = 0x7f0a07d3;

  public static final int promo_coupons_recycler = 0x7f0a07d4;

  public static final int promo_data_shimmer = 0x7f0a07d5;

  public static final int promo_description_shimmer = 0x7f0a07d6;

  public static final int promo_description_tv = 0x7f0a07d7;

  public static final int promo_detail_close_btn = 0x7f0a07d8;

  public static final int promo_dots_container = 0x7f0a07d9;

  public static final int promo_loading_container = 0x7f0a07da;

  public static final int promo_main_container = 0x7f0a07db;

  public static final int promo_nsv = 0x7f0a07dc;

  public static final int promo_offer_arrow_iv = 0x7f0a07dd;

  public static final int promo_offer_caption_tv = 0x7f0a07de;

  public static final int promo_offer_cl = 0x7f0a07df;

  public static final int promo_offer_container = 0x7f0a07e0;

  public static final int promo_offer_date_tv = 0x7f0a07e1;

  public static final int promo_offer_description_tv = 0x7f0a07e2;

  public static final int promo_offer_discount_icon_iv = 0x7f0a07e3;

  public static final int promo_offer_icon_only_in_delivery_iv = 0x7f0a07e4;

  public static final int promo_offer_ll = 0x7f0a07e5;

  public static final int promo_offer_title_tv = 0x7f0a07e6;

  public static final int promo_pager_name_tv = 0x7f0a07e7;

  public static final int promo_pager_recycler = 0x7f0a07e8;

  public static final int promo_period_shimmer = 0x7f0a07e9;

  public static final int promo_period_tv = 0x7f0a07ea;

  public static final int promo_picture_container = 0x7f0a07eb;

  public static final int promo_picture_iv = 0x7f0a07ec;

  public static final int promo_picture_loading_container = 0x7f0a07ed;

  public static final int promo_question_btn = 0x7f0a07ee;

  public static final int promo_recycler = 0x7f0a07ef;

  public static final int promo_root_container = 0x7f0a07f0;

  public static final int promo_subscribe_email_label = 0x7f0a07f1;

  public static final int promo_subscribe_email_switch = 0x7f0a07f2;

  public static final int promo_subscribe_push_label = 0x7f0a07f3;

  public static final int promo_subscribe_push_ll = 0x7f0a07f4;

  public static final int promo_subscribe_push_switch = 0x7f0a07f5;

  public static final int promo_subscribe_sms_label = 0x7f0a07f6;

  public static final int promo_subscribe_sms_switch = 0x7f0a07f7;

  public static final int promo_title_shimmer = 0x7f0a07f8;

  public static final int promo_title_tv = 0x7f0a07f9;

  public static final int promocode_et = 0x7f0a07fa;

  public static final int promocode_offer_tv = 0x7f0a07fb;

  public static final int promocode_view_code_ll = 0x7f0a07fc;

  public static final int promocode_view_code_tv = 0x7f0a07fd;

  public static final int promocode_view_description_tv = 0x7f0a07fe;

  public static final int promocode_view_friends_tv = 0x7f0a07ff;

  public static final int promocode_view_label_tv = 0x7f0a0800;

  public static final int promocode_view_share_ll = 0x7f0a0801;

  public static final int qrAuthError = 0x7f0a0802;

  public static final int qrAuthScannerCorners = 0x7f0a0803;

  public static final int qrAuthScannerExit = 0x7f0a0804;

  public static final int qrCodeScannerDialogIcon = 0x7f0a0805;

  public static final int qrCodeScannerDialogMessage = 0x7f0a0806;

  public static final int qrCodeScannerDialogScan = 0x7f0a0807;

  public static final int qrCodeScannerDialogSubTitle = 0x7f0a0808;

  public static final int qrCodeScannerDialogTableEdit = 0x7f0a0809;

  public static final int qrCodeScannerDialogTitle = 0x7f0a080a;

  public static final int qrCodeScannerSave = 0x7f0a080b;

  public static final int qrCodeScannerSlideDownView = 0x7f0a080c;

  public static final int qrCodeScannerView = 0x7f0a080d;

  public static final int qrScanLayout = 0x7f0a080e;

  public static final int qrScannerBottomLine = 0x7f0a080f;

  public static final int qrScannerContainer = 0x7f0a0810;

  public static final int qrScannerTopLine = 0x7f0a0811;

  public static final int qr_code_table_scanner_fragment_container = 0x7f0a0812;

  public static final int qr_scan_btn = 0x7f0a0813;

  public static final int queueTv = 0x7f0a0814;

  public static final int radio_group = 0x7f0a0817;

  public static final int radio_group_title_tv = 0x7f0a0818;

  public static final int radiobutton_off = 0x7f0a0819;

  public static final int radiobutton_off_disabled = 0x7f0a081a;

  public static final int radiobutton_off_title_tv = 0x7f0a081b;

  public static final int radiobutton_on = 0x7f0a081c;

  public static final int radiobutton_on_disabled = 0x7f0a081d;

  public static final int radiobutton_on_title_tv = 0x7f0a081e;

  public static final int radiobutton_on_variant = 0x7f0a081f;

  public static final int radiobutton_title_tv = 0x7f0a0820;

  public static final int recommendedImage = 0x7f0a0822;

  public static final int recommendedItemsTitle = 0x7f0a0823;

  public static final int recommendedName = 0x7f0a0824;

  public static final int recommendedPrice = 0x7f0a0825;

  /**
   * recommendedRecycler (0x0826) and recommended_recycler (0x0827) are two distinct ids, as are
   * recommendsShimmer (0x0828) and recommends_shimmer (0x0829). The camelCase form sorts first
   * because capitals come before '_'.
   */
  public static final int recommendedRecycler = 0x7f0a0826;

  public static final int recommended_recycler = 0x7f0a0827;

  public static final int recommendsShimmer = 0x7f0a0828;

  public static final int recommends_shimmer = 0x7f0a0829;

  public static final int rect = 0x7f0a082a;

  public static final int recyclerView = 0x7f0a082f;

  public static final int recycler_container = 0x7f0a0830;

  public static final int refresh_btn = 0x7f0a0831;

  public static final int refund_period_tv = 0x7f0a0832;

  public static final int refused_stamp = 0x7f0a0833;

  public static final int refused_status_view = 0x7f0a0834;

  public static final int remaining_order_sum_container = 0x7f0a0835;

  public static final int remaining_order_sum_tv = 0x7f0a0836;

  public static final int repeat_address_divider = 0x7f0a0837;

  public static final int repeat_order_bottom_divider = 0x7f0a0838;

  public static final int repeat_order_content = 0x7f0a0839;

  public static final int repeat_order_dishes_rv = 0x7f0a083a;

  public static final int repeat_order_main_btn = 0x7f0a083b;

  public static final int repeat_order_shimmer = 0x7f0a083c;

  public static final int repeat_order_sum_container = 0x7f0a083d;

  public static final int repeat_order_sum_tv = 0x7f0a083e;

  public static final int repeat_payment_fl = 0x7f0a083f;

  public static final int repeat_payment_iv = 0x7f0a0840;

  public static final int repeat_title_tv = 0x7f0a0841;

  public static final int replace_coupon_error_container = 0x7f0a0842;

  public static final int restScheduleSlideDown = 0x7f0a0844;

  public static final int restart_authorization_no_btn = 0x7f0a0846;

  public static final int restart_authorization_yes_btn = 0x7f0a0847;

  public static final int restaurantScheduleIcon = 0x7f0a0848;

  public static final int restaurantScheduleTitle = 0x7f0a0849;

  public static final int restaurant_phone = 0x7f0a084a;

  public static final int restricted_tv = 0x7f0a084b;

  public static final int review_popup_apply_btn = 0x7f0a084e;

  public static final int review_popup_header = 0x7f0a084f;

  public static final int review_popup_rv = 0x7f0a0850;

  public static final int review_rv = 0x7f0a0851;

  public static final int review_summary_improvements_icons = 0x7f0a0852;

  public static final int review_summary_rating_bar = 0x7f0a0853;

  public static final int review_title_tv = 0x7f0a0854;

  public static final int reviews_container_ll = 0x7f0a0855;

  public static final int rightSparkleGuideline = 0x7f0a0857;

  public static final int right_arrow_ib = 0x7f0a0859;

  public static final int root = 0x7f0a085d;

  public static final int rootContentLayout = 0x7f0a085e;

  public static final int rootLayout = 0x7f0a085f;

  public static final int root_gmobi_container = 0x7f0a0860;

  public static final int root_layout = 0x7f0a0861;

  public static final int root_pager_container = 0x7f0a0862;

  public static final int root_scroll_view_container = 0x7f0a0863;

  public static final int route_btn = 0x7f0a0865;

  public static final int rulesBtn = 0x7f0a086a;

  public static final int rulesBtnStep2 = 0x7f0a086b;

  public static final int rulesDesc = 0x7f0a086c;

  public static final int rules_container = 0x7f0a086d;

  public static final int rules_iv = 0x7f0a086e;

  public static final int rules_tv = 0x7f0a086f;

  public static final int save_bill_btn = 0x7f0a0872;

  public static final int savedCarCheckBox = 0x7f0a0875;

  public static final int savedCarColor = 0x7f0a0876;

  public static final int savedCarColorContainer = 0x7f0a0877;

  public static final int savedCarContainer = 0x7f0a0878;

  public static final int savedCarDropDownArrow = 0x7f0a0879;

  public static final int savedCarMessage = 0x7f0a087a;

  public static final int savedCarTitle = 0x7f0a087b;

  public static final int saved_cars_add = 0x7f0a087c;

  public static final int saved_cars_add_first = 0x7f0a087d;

  public static final int saved_cars_container = 0x7f0a087e;

  public static final int saved_cars_empty_state = 0x7f0a087f;

  public static final int saved_cars_error = 0x7f0a0880;

  public static final int saved_cars_loader = 0x7f0a0881;

  public static final int saved_cars_recycler = 0x7f0a0882;

  public static final int saved_title_tv = 0x7f0a0883;

  public static final int sber_card_confirmation_no_btn = 0x7f0a0885;

  public static final int sber_card_confirmation_yes_btn = 0x7f0a0886;

  public static final int sber_pay_btn = 0x7f0a0887;

  public static final int sbp_banks_slide_down_view = 0x7f0a0889;

  public static final int scannedContent = 0x7f0a088b;

  public static final int scannerLeftShadow = 0x7f0a088c;

  public static final int scannerLoader = 0x7f0a088d;

  public static final int scannerRightShadow = 0x7f0a088e;

  public static final int scanningPlaceBorder = 0x7f0a088f;

  public static final int scanningStateMessage = 0x7f0a0890;

  public static final int schedule = 0x7f0a0891;

  /**
   * scrollView (0x0896) and scroll_view (0x0899) are separate ids, with scroll_container and
   * scroll_v between them.
   */
  public static final int scrollView = 0x7f0a0896;

  public static final int scroll_container = 0x7f0a0897;

  public static final int scroll_v = 0x7f0a0898;

  public static final int scroll_view = 0x7f0a0899;

  public static final int sdw = 0x7f0a089b;

  public static final int search_background_layout = 0x7f0a089c;

  public static final int search_container = 0x7f0a08a1;

  public static final int search_container_app_bar_layout = 0x7f0a08a2;

  public static final int search_edit_text = 0x7f0a08a4;

  public static final int search_edit_text_clear_btn = 0x7f0a08a5;

  public static final int search_edit_text_container = 0x7f0a08a6;

  public static final int search_fragment_container = 0x7f0a08a7;

  public static final int search_restaurant_shadow_bg = 0x7f0a08ab;

  public static final int search_rv = 0x7f0a08ac;

  public static final int search_sbp_bank_content_container = 0x7f0a08ad;

  public static final int search_sbp_bank_crowns_amount_container = 0x7f0a08ae;

  public static final int search_sbp_bank_crowns_amount_iv = 0x7f0a08af;

  public static final int search_sbp_bank_crowns_amount_tv = 0x7f0a08b0;

  public static final int search_sbp_bank_et = 0x7f0a08b1;

  public static final int search_sbp_bank_pay_btn = 0x7f0a08b2;

  public static final int search_sbp_bank_pay_btn_container = 0x7f0a08b3;

  public static final int search_sbp_bank_rv = 0x7f0a08b4;

  public static final int search_sbp_bank_til = 0x7f0a08b5;

  public static final int search_sbp_bank_title_tv = 0x7f0a08b6;

  public static final int search_stub = 0x7f0a08b8;

  public static final int search_text_container_layout = 0x7f0a08b9;

  public static final int second = 0x7f0a08bb;

  public static final int secondNumberTv = 0x7f0a08bc;

  public static final int secondStepView = 0x7f0a08bd;

  public static final int second_first = 0x7f0a08be;

  public static final int second_radio_btn = 0x7f0a08bf;

  public static final int second_third = 0x7f0a08c0;

  public static final int secondary_buttons_big_image_title_tv = 0x7f0a08c1;

  public static final int secondary_buttons_big_title_tv = 0x7f0a08c2;

  public static final int secondary_buttons_medium_image_title_tv = 0x7f0a08c3;

  public static final int secondary_buttons_medium_title_tv = 0x7f0a08c4;

  public static final int secondary_buttons_small_image_title_tv = 0x7f0a08c5;

  public static final int secondary_buttons_small_title_tv = 0x7f0a08c6;

  public static final int secondary_buttons_title_tv = 0x7f0a08c7;

  public static final int section_title = 0x7f0a08c8;

  public static final int selectRestaurantAlert = 0x7f0a08c9;

  public static final int select_restaurant_bottom_popup = 0x7f0a08cb;

  public static final int select_restaurant_bottom_popup_order_unavailable = 0x7f0a08cc;

  public static final int select_restaurant_bottom_popup_title = 0x7f0a08cd;

  public static final int select_restaurant_do_button = 0x7f0a08ce;

  public static final int select_restaurant_home_btn = 0x7f0a08cf;

  public static final int select_restaurant_list = 0x7f0a08d0;

  public static final int select_restaurant_list_layout = 0x7f0a08d1;

  public static final int select_restaurant_my_menu = 0x7f0a08d2;

  public static final int select_restaurant_order_btn = 0x7f0a08d3;

  public static final int select_restaurant_title_container = 0x7f0a08d4;

  public static final int select_sbp_bank_content_container = 0x7f0a08d5;

  public static final int select_sbp_bank_crowns_amount_container = 0x7f0a08d6;

  public static final int select_sbp_bank_crowns_amount_iv = 0x7f0a08d7;

  public static final int select_sbp_bank_crowns_amount_tv = 0x7f0a08d8;

  public static final int select_sbp_bank_no_installed_bank_apps_found_subtitle_tv = 0x7f0a08d9;

  public static final int select_sbp_bank_pay_btn = 0x7f0a08da;

  public static final int select_sbp_bank_pay_btn_container = 0x7f0a08db;

  public static final int select_sbp_bank_rv = 0x7f0a08dc;

  public static final int select_sbp_bank_title_tv = 0x7f0a08dd;

  public static final int select_time_btn = 0x7f0a08de;

  public static final int selectable_container = 0x7f0a08df;

  public static final int selected_dish_iv = 0x7f0a08e1;

  public static final int selected_dish_modifiers_ll = 0x7f0a08e2;

  public static final int selected_dish_name = 0x7f0a08e3;

  public static final int selected_tv = 0x7f0a08e4;

  public static final int selectorView = 0x7f0a08e7;

  public static final int sendCouponNumberBtn = 0x7f0a08e8;

  public static final int separator_view = 0x7f0a08e9;

  public static final int serviceFeeInfoClose = 0x7f0a08ea;

  public static final int serviceFeeSlideDownView = 0x7f0a08eb;

  public static final int service_fee_view = 0x7f0a08ec;

  public static final int set_delay_time_btn = 0x7f0a08ed;

  public static final int settingsBtn = 0x7f0a08ee;

  public static final int settings_debug_screen_btn = 0x7f0a08ef;

  public static final int settings_fragment_about_tv = 0x7f0a08f0;

  public static final int settings_fragment_avatar_iv = 0x7f0a08f1;

  public static final int settings_fragment_bk_btn = 0x7f0a08f2;

  public static final int settings_fragment_career_tv = 0x7f0a08f3;

  public static final int settings_fragment_dishes_info_tv = 0x7f0a08f4;

  public static final int settings_fragment_exit_divider = 0x7f0a08f5;

  public static final int settings_fragment_exit_tv = 0x7f0a08f6;

  public static final int settings_fragment_favorite_dishes_divider = 0x7f0a08f7;

  public static final int settings_fragment_favorite_dishes_tv = 0x7f0a08f8;

  public static final int settings_fragment_fb_btn = 0x7f0a08f9;

  public static final int settings_fragment_instagram_btn = 0x7f0a08fa;

  public static final int settings_fragment_king_club_divider = 0x7f0a08fb;

  public static final int settings_fragment_king_club_tv = 0x7f0a08fc;

  public static final int settings_fragment_more_arrow_iv = 0x7f0a08fd;

  public static final int settings_fragment_more_container_ll = 0x7f0a08fe;

  public static final int settings_fragment_more_fl = 0x7f0a08ff;

  public static final int settings_fragment_name_tv = 0x7f0a0900;

  public static final int settings_fragment_orders_count_tv = 0x7f0a0901;

  public static final int settings_fragment_orders_ll = 0x7f0a0902;

  public static final int settings_fragment_personal_info_tv = 0x7f0a0903;

  public static final int settings_fragment_profile_arrow_iv = 0x7f0a0904;

  public static final int settings_fragment_profile_ll = 0x7f0a0905;

  public static final int settings_fragment_promotions_tv = 0x7f0a0906;

  public static final int settings_fragment_promoview = 0x7f0a0907;

  public static final int settings_fragment_rate_tv = 0x7f0a0908;

  public static final int settings_fragment_sign_in_btn = 0x7f0a0909;

  public static final int settings_fragment_sign_in_ll = 0x7f0a090a;

  public static final int settings_fragment_support_tv = 0x7f0a090b;

  public static final int settings_fragment_terms_of_rec_technologies_tv = 0x7f0a090c;

  public static final int settings_fragment_terms_of_use_tv = 0x7f0a090d;

  public static final int settings_fragment_tutorial_tv = 0x7f0a090e;

  public static final int settings_fragment_version_tv = 0x7f0a090f;

  public static final int settings_fragment_vk_btn = 0x7f0a0910;

  public static final int shimmer = 0x7f0a0913;

  public static final int shimmer_crown_iv = 0x7f0a0914;

  public static final int shimmer_description = 0x7f0a0915;

  public static final int shimmer_items_container = 0x7f0a0916;

  public static final int shimmer_tasteCount = 0x7f0a0917;

  public static final int shimmer_title = 0x7f0a0918;

  public static final int shimmer_view = 0x7f0a0919;

  public static final int show_courier_btn = 0x7f0a091e;

  public static final int show_dishes_btn = 0x7f0a091f;

  public static final int show_menu_btn = 0x7f0a0920;

  public static final int sign_in_input_focus_stub = 0x7f0a0921;

  public static final int sign_in_phone_input_tf = 0x7f0a0922;

  public static final int sign_in_promo_input_tf = 0x7f0a0923;

  public static final int sign_in_sv = 0x7f0a0924;

  public static final int sign_in_terms_of_use_tv = 0x7f0a0925;

  public static final int simple_cart = 0x7f0a0927;

  public static final int simple_cart_with_end_shimmer = 0x7f0a0928;

  public static final int simple_cart_with_icon = 0x7f0a0929;

  public static final int simple_dialog = 0x7f0a092a;

  public static final int simple_dialog_with_selector_selected = 0x7f0a092b;

  public static final int simple_dialog_with_selector_unselected = 0x7f0a092c;

  public static final int simple_text = 0x7f0a092d;

  public static final int skeleton_cart_recommends = 0x7f0a092f;

  /**
   * The three challenge skeletons are contiguous, 0x0930 to 0x0932, and the six repeat-order
   * skeletons below run 0x0937 to 0x093c. Single-digit suffixes sort in numeric order; a suffix of
   * 10 would sort between 1 and 2.
   */
  public static final int skeleton_challenges_1 = 0x7f0a0930;

  public static final int skeleton_challenges_2 = 0x7f0a0931;

  public static final int skeleton_challenges_3 = 0x7f0a0932;

  public static final int skeleton_combo_dish_image = 0x7f0a0933;

  public static final int skeleton_combo_dish_title = 0x7f0a0934;

  public static final int skeleton_king_club_coupons_1 = 0x7f0a0935;

  public static final int skeleton_king_club_coupons_2 = 0x7f0a0936;

  public static final int skeleton_repeat_order_1 = 0x7f0a0937;

  public static final int skeleton_repeat_order_2 = 0x7f0a0938;

  public static final int skeleton_repeat_order_3 = 0x7f0a0939;

  public static final int skeleton_repeat_order_4 = 0x7f0a093a;

  public static final int skeleton_repeat_order_5 = 0x7f0a093b;

  public static final int skeleton_repeat_order_6 = 0x7f0a093c;

  public static final int skeleton_upsale_calculator = 0x7f0a093d;

  public static final int skeleton_upsale_image = 0x7f0a093e;

  public static final int skeleton_upsale_price = 0x7f0a093f;

  public static final int skeleton_upsale_title = 0x7f0a0940;

  public static final int slideDownBar = 0x7f0a0944;

  public static final int slideDownView = 0x7f0a0945;

  public static final int slide_down_arrow = 0x7f0a0946;

  public static final int slide_down_arrow_include = 0x7f0a0947;

  public static final int slide_down_background = 0x7f0a0948;

  public static final int slide_down_bar = 0x7f0a0949;

  public static final int slide_down_container = 0x7f0a094a;

  public static final int slide_down_header = 0x7f0a094b;

  public static final int slide_down_movable = 0x7f0a094c;

  public static final int slide_down_view = 0x7f0a094d;

  public static final int slide_down_view_container = 0x7f0a094e;

  public static final int slide_sown_arrow_include = 0x7f0a094f;

  public static final int slider = 0x7f0a0950;

  public static final int small_delivery_btn = 0x7f0a0958;

  public static final int small_disabled_secondary_btn = 0x7f0a0959;

  public static final int small_error_disabled_primary_btn = 0x7f0a095a;

  public static final int small_error_loading_primary_btn = 0x7f0a095b;

  public static final int small_error_primary_btn = 0x7f0a095c;

  public static final int small_icon_disabled_primary_btn = 0x7f0a095d;

  public static final int small_icon_disabled_secondary_btn = 0x7f0a095e;

  public static final int small_icon_loading_primary_btn = 0x7f0a095f;

  public static final int small_icon_loading_secondary_btn = 0x7f0a0960;

  public static final int small_icon_primary_btn = 0x7f0a0961;

  public static final int small_icon_secondary_btn = 0x7f0a0962;

  public static final int small_loading_secondary_btn = 0x7f0a0963;

  public static final int small_payment_disabled_primary_btn = 0x7f0a0964;

  public static final int small_payment_loading_primary_btn = 0x7f0a0965;

  public static final int small_payment_primary_btn = 0x7f0a0966;

  public static final int small_primary_btn = 0x7f0a0967;

  public static final int small_primary_disabled_btn = 0x7f0a0968;

  public static final int small_primary_loading_btn = 0x7f0a0969;

  public static final int small_secondary_btn = 0x7f0a096a;

  public static final int sold_out_placeholder_container = 0x7f0a0970;

  public static final int sparklesLeftImg = 0x7f0a0976;

  public static final int sparklesRightImg = 0x7f0a0977;

  public static final int syrovelBonusesSliderDialog = 0x7f0a0978;

  public static final int syrovel_confirmation_content = 0x7f0a0979;

  public static final int syrovel_confirmation_icon_iv = 0x7f0a097a;

  public static final int syrovel_confirmation_no_btn = 0x7f0a097b;

  public static final int syrovel_confirmation_slide_down_view = 0x7f0a097c;

  public static final int syrovel_confirmation_title_tv = 0x7f0a097d;

  public static final int syrovel_confirmation_yes_btn = 0x7f0a097e;

  public static final int specify_delivery_slide_down_arrow = 0x7f0a0980;

  public static final int specify_delivery_subtitle_tv = 0x7f0a0981;

  public static final int specify_order_address_btn = 0x7f0a0982;

  public static final int specify_order_address_title_tv = 0x7f0a0983;

  public static final int specify_payment_method_back_btn = 0x7f0a0984;

  public static final int specify_payment_method_edit_btn = 0x7f0a0985;

  public static final int specify_payment_method_pay_btn = 0x7f0a0986;

  public static final int specify_payment_method_pay_btn_container = 0x7f0a0987;

  public static final int specify_payment_method_progress_view = 0x7f0a0988;

  public static final int specify_payment_method_rv = 0x7f0a0989;

  public static final int specify_payment_method_title_tv = 0x7f0a098a;

  public static final int specify_payment_method_toolbar_container = 0x7f0a098b;

  public static final int spend_btn = 0x7f0a098c;

  public static final int spends_crown_btn = 0x7f0a098d;

  public static final int spends_crown_root = 0x7f0a098e;

  public static final int spends_crown_title_tv = 0x7f0a098f;

  public static final int splash_container = 0x7f0a0990;

  /**
   * Spelled-out numbers sort alphabetically: five 0x099d, four 0x099e, one 0x099f, three 0x09a0,
   * two 0x09a1. star_one_iv + 1 is star_three_iv, not star_two_iv, so stepping through ratings 1
   * to 5 by adding to an id gives the wrong stars.
   */
  public static final int star_five_iv = 0x7f0a099d;

  public static final int star_four_iv = 0x7f0a099e;

  public static final int star_one_iv = 0x7f0a099f;

  public static final int star_three_iv = 0x7f0a09a0;

  public static final int star_two_iv = 0x7f0a09a1;

  public static final int start_container = 0x7f0a09a6;

  public static final int start_tv = 0x7f0a09a7;

  public static final int statusBarStub = 0x7f0a09aa;

  public static final int statusContainer = 0x7f0a09ab;

  public static final int statusIv = 0x7f0a09ac;

  public static final int statusTv = 0x7f0a09ad;

  public static final int status_bar_view = 0x7f0a09ae;

  public static final int step1Group = 0x7f0a09af;

  public static final int step2BottomTitle = 0x7f0a09b0;

  public static final int step2Desc = 0x7f0a09b1;

  public static final int step2Group = 0x7f0a09b2;

  public static final int step2Title = 0x7f0a09b3;

  public static final int stepper_big_disabled_layout = 0x7f0a09b4;

  public static final int stepper_big_layout = 0x7f0a09b5;

  public static final int stepper_big_title_tv = 0x7f0a09b6;

  public static final int stepper_title_tv = 0x7f0a09b7;

  public static final int storiesIndicatorsContainer = 0x7f0a09b9;

  public static final int storiesRecyclerView = 0x7f0a09ba;

  public static final int storiesRoot = 0x7f0a09bb;

  public static final int stories_shimmer_layout = 0x7f0a09bc;

  public static final int storyImage = 0x7f0a09bd;

  public static final int storyText = 0x7f0a09be;

  public static final int striking_v = 0x7f0a09c1;

  public static final int subGoodName = 0x7f0a09c2;

  public static final int sub_good_name = 0x7f0a09c3;

  public static final int sub_item_count_tv = 0x7f0a09c4;

  public static final int sub_item_name_tv = 0x7f0a09c5;

  public static final int subcategories_sv = 0x7f0a09c6;

  public static final int subcategories_sv_container = 0x7f0a09c7;

  public static final int submitOrderSlideDownView = 0x7f0a09c9;

  public static final int subtitle_tv = 0x7f0a09cb;

  public static final int suggestion_rv = 0x7f0a09cc;

  /**
   * swipeRefreshLayout (0x09d0) and swipe_refresh (0x09d1) are distinct ids.
   */
  public static final int swipeRefreshLayout = 0x7f0a09d0;

  public static final int swipe_refresh = 0x7f0a09d1;

  public static final int switcher_address_container = 0x7f0a09d2;

  public static final int switcher_address_tv = 0x7f0a09d3;

  public static final int switcher_autofill_shimmer = 0x7f0a09d4;

  public static final int switcher_change_btn = 0x7f0a09d5;

  public static final int switcher_delivery_grades_shimmer = 0x7f0a09d6;

  public static final int switcher_delivery_grades_shimmer_end = 0x7f0a09d7;

  public static final int switcher_delivery_grades_shimmer_icon = 0x7f0a09d8;

  public static final int switcher_delivery_grades_shimmer_title = 0x7f0a09d9;

  public static final int switcher_delivery_grades_title_iv = 0x7f0a09da;

  public static final int switcher_delivery_grades_title_tv = 0x7f0a09db;

  public static final int switcher_delivery_min_sum_min_max_time_tv = 0x7f0a09dc;

  public static final int switcher_pick_btn = 0x7f0a09dd;

  public static final int switcher_pick_tv = 0x7f0a09de;

  public static final int switcher_pick_type_hint_container = 0x7f0a09df;

  public static final int switcher_restaurant_unavailable_tv = 0x7f0a09e0;

  public static final int switcher_tab_layout = 0x7f0a09e1;

  public static final int tab_categories_layout = 0x7f0a09e3;

  public static final int tab_fragment_container = 0x7f0a09e4;

  public static final int tab_icon = 0x7f0a09e5;

  public static final int tab_icon_holder = 0x7f0a09e6;

  public static final int tab_sub_categories_layout = 0x7f0a09e7;

  public static final int tab_text = 0x7f0a09e8;

  public static final int tabbar = 0x7f0a09e9;

  public static final int tabbar_divider = 0x7f0a09ea;

  public static final int tabs = 0x7f0a09eb;

  public static final int tabs_sizes_tl = 0x7f0a09ec;

  public static final int takeOutFragment = 0x7f0a09fa;

  public static final int takeOutFragmentRoot = 0x7f0a09fb;

  public static final int take_coupon_container_cl = 0x7f0a09fc;

  public static final int taste_arrow_iv = 0x7f0a09fd;

  public static final int taste_container = 0x7f0a09fe;

  public static final int taste_count_shimmer_container = 0x7f0a09ff;

  public static final int taste_icon_iv = 0x7f0a0a00;

  public static final int taste_name_tv = 0x7f0a0a01;

  public static final int taste_price_tv = 0x7f0a0a02;

  public static final int tastes_container = 0x7f0a0a03;

  public static final int tastes_weight_container = 0x7f0a0a04;

  public static final int alriNoTextMessage = 0x7f0a0a05;

  public static final int alriNoTextTime = 0x7f0a0a06;

  public static final int alriNoTextTitle = 0x7f0a0a07;

  public static final int textBtn = 0x7f0a0a0c;

  public static final int textTv = 0x7f0a0a15;

  public static final int text_badge = 0x7f0a0a16;

  public static final int text_btn = 0x7f0a0a17;

  public static final int text_button_title_tv = 0x7f0a0a18;

  public static final int text_confirm_tv = 0x7f0a0a19;

  public static final int text_disabled_btn = 0x7f0a0a1a;

  public static final int text_error = 0x7f0a0a1b;

  public static final int text_hello_user = 0x7f0a0a1c;

  public static final int text_info = 0x7f0a0a1d;

  public static final int text_mask = 0x7f0a0a21;

  public static final int text_payment = 0x7f0a0a22;

  public static final int text_tv = 0x7f0a0a23;

  public static final int text_view = 0x7f0a0a24;

  public static final int text_with_caption = 0x7f0a0a25;

  public static final int text_with_discount = 0x7f0a0a26;

  public static final int text_with_dotted_title_tv = 0x7f0a0a27;

  public static final int text_with_end_shimmer = 0x7f0a0a28;

  public static final int text_with_icon = 0x7f0a0a29;

  public static final int tf_background_view = 0x7f0a0a30;

  public static final int tf_default_input_et = 0x7f0a0a31;

  public static final int tf_end_icon_btn = 0x7f0a0a32;

  public static final int tf_hint_tv = 0x7f0a0a33;

  public static final int tf_input_container = 0x7f0a0a34;

  public static final int tf_static_hint_tv = 0x7f0a0a35;

  public static final int tf_text_under_line_tv = 0x7f0a0a36;

  public static final int thankYouBtn = 0x7f0a0a37;

  /**
   * third (0x0a38) and third_second (0x0a3c) share a prefix but are not adjacent, because
   * thirdNumberTv (0x0a39) and others sort between them.
   */
  public static final int third = 0x7f0a0a38;

  public static final int thirdNumberTv = 0x7f0a0a39;

  public static final int thirdStepView = 0x7f0a0a3a;

  public static final int third_radio_btn = 0x7f0a0a3b;

  public static final int third_second = 0x7f0a0a3c;

  public static final int time_picker = 0x7f0a0a3e;

  public static final int tips_accept_btn = 0x7f0a0a3f;

  public static final int tips_decline_btn = 0x7f0a0a40;

  public static final int tips_helper_tv = 0x7f0a0a41;

  public static final int tips_slide_down_view = 0x7f0a0a42;

  public static final int tips_title_tv = 0x7f0a0a43;

  public static final int title = 0x7f0a0a44;

  public static final int titleAddTv = 0x7f0a0a45;

  public static final int titleFirstView = 0x7f0a0a47;

  public static final int titleLimitTv = 0x7f0a0a48;

  public static final int titleSecondView = 0x7f0a0a49;

  public static final int titleThirdView = 0x7f0a0a4a;

  public static final int titleTv = 0x7f0a0a4b;

  public static final int title_available_modifier_tv = 0x7f0a0a4c;

  public static final int title_available_tastes_tv = 0x7f0a0a4d;

  public static final int title_content_tv = 0x7f0a0a4e;

  public static final int title_iv = 0x7f0a0a4f;

  public static final int title_shimmer = 0x7f0a0a50;

  public static final int title_shimmer_2 = 0x7f0a0a51;

  public static final int title_shimmer_container = 0x7f0a0a52;

  public static final int title_tv = 0x7f0a0a54;

  public static final int toMenuBtn = 0x7f0a0a55;

  public static final int toast_text = 0x7f0a0a56;

  public static final int toggle_off = 0x7f0a0a58;

  public static final int toggle_off_disabled = 0x7f0a0a59;

  public static final int toggle_off_title_tv = 0x7f0a0a5a;

  public static final int toggle_on = 0x7f0a0a5b;

  public static final int toggle_on_disabled = 0x7f0a0a5c;

  public static final int toggle_on_title_tv = 0x7f0a0a5d;

  public static final int toggle_title_tv = 0x7f0a0a5e;

  public static final int toolbar = 0x7f0a0a5f;

  public static final int toolbarBackBtn = 0x7f0a0a60;

  public static final int toolbar_cancel_button = 0x7f0a0a61;

  public static final int toolbar_container = 0x7f0a0a62;

  public static final int toolbar_ok_button = 0x7f0a0a63;

  public static final int toolbar_subtitle = 0x7f0a0a64;

  public static final int toolbar_title = 0x7f0a0a65;

  public static final int toolbar_title_tv = 0x7f0a0a66;

  public static final int toolbar_view = 0x7f0a0a67;

  public static final int topContainer = 0x7f0a0a69;

  public static final int topContentBlock = 0x7f0a0a6a;

  public static final int top_arrow = 0x7f0a0a6c;

  public static final int top_bar = 0x7f0a0a6d;

  public static final int top_left_icon_iv = 0x7f0a0a6e;

  public static final int top_life_line_button = 0x7f0a0a6f;

  public static final int top_search = 0x7f0a0a70;

  public static final int total_amount_label = 0x7f0a0a72;

  public static final int total_amount_tv = 0x7f0a0a73;

  public static final int total_cart_amount_btn = 0x7f0a0a74;

  public static final int total_cart_amount_slide_down = 0x7f0a0a75;

  public static final int total_cart_delivery_price_view = 0x7f0a0a76;

  public static final int total_cart_service_fee_view = 0x7f0a0a77;

  public static final int total_cart_total_amount_view = 0x7f0a0a78;

  public static final int total_price_tv = 0x7f0a0a79;

  public static final int turn_on_btn = 0x7f0a0a88;

  public static final int turn_on_notifications_text = 0x7f0a0a89;

  public static final int tutorial_container = 0x7f0a0a8a;

  public static final int tutorial_popup_background = 0x7f0a0a8b;

  public static final int tutorial_popup_card = 0x7f0a0a8c;

  public static final int tutorial_popup_card_container = 0x7f0a0a8d;

  public static final int tutorial_poup_container = 0x7f0a0a8e;

  public static final int tvPrice = 0x7f0a0a8f;

  public static final int tv_address = 0x7f0a0a90;

  public static final int tv_order_to_time_tv = 0x7f0a0a91;

  public static final int typography_tv = 0x7f0a0a92;

  public static final int ui_kit_buttons_rv = 0x7f0a0a93;

  public static final int ui_kit_controls_rv = 0x7f0a0a94;

  public static final int ui_kit_text_input_field_1 = 0x7f0a0a95;

  public static final int ui_kit_text_input_field_2 = 0x7f0a0a96;

  public static final int ui_kit_text_input_field_3 = 0x7f0a0a97;

  public static final int ui_kit_typography_rv = 0x7f0a0a98;

  public static final int unavailable_banner_tv = 0x7f0a0a99;

  public static final int unavailable_item_click_view = 0x7f0a0a9a;

  public static final int unavailable_reason_root = 0x7f0a0a9b;

  public static final int unavailable_reason_tv = 0x7f0a0a9c;

  public static final int universal_banner_close_btn = 0x7f0a0a9f;

  public static final int updateBtn = 0x7f0a0aa2;

  public static final int upsale_add_calculator = 0x7f0a0aa3;

  public static final int upsale_add_divider = 0x7f0a0aa4;

  public static final int upsale_add_image = 0x7f0a0aa5;

  public static final int upsale_add_image_shimmer = 0x7f0a0aa6;

  public static final int upsale_add_name = 0x7f0a0aa7;

  public static final int upsale_add_price = 0x7f0a0aa8;

  public static final int upsale_add_subtitle_tv = 0x7f0a0aa9;

  public static final int upsale_add_title_tv = 0x7f0a0aaa;

  public static final int upsale_cell = 0x7f0a0aab;

  public static final int upsale_close_ib = 0x7f0a0aac;

  public static final int upsale_items_list = 0x7f0a0aad;

  public static final int upsale_items_shimmer = 0x7f0a0aae;

  public static final int upsale_iv = 0x7f0a0aaf;

  public static final int upsale_modifiers_offer_title_tv = 0x7f0a0ab0;

  public static final int upsale_name_tv = 0x7f0a0ab1;

  public static final int upsale_price_tv = 0x7f0a0ab2;

  public static final int upsale_red_bottom_btn = 0x7f0a0ab3;

  public static final int upsale_rv = 0x7f0a0ab4;

  public static final int upsale_shimmer_view = 0x7f0a0ab5;

  public static final int use_bonuses_switch = 0x7f0a0ab7;

  public static final int user_avatar = 0x7f0a0ab8;

  public static final int user_info_container = 0x7f0a0ab9;

  public static final int user_no_info_container = 0x7f0a0aba;

  public static final int value_selector_tabLayout = 0x7f0a0abb;

  public static final int verticalGuideline = 0x7f0a0abc;

  public static final int videoView = 0x7f0a0abe;

  public static final int view = 0x7f0a0abf;

  public static final int view2 = 0x7f0a0ac0;

  public static final int view_pager = 0x7f0a0ac2;

  /**
   * web_view (0x0aca) comes before webview (0x0ace) because '_' (0x5F) sorts before 'v' (0x76).
   * The two are separate ids.
   */
  public static final int web_view = 0x7f0a0aca;

  public static final int web_view_app_bar = 0x7f0a0acb;

  public static final int web_view_loader = 0x7f0a0acc;

  public static final int web_view_toolbar_container = 0x7f0a0acd;

  public static final int webview = 0x7f0a0ace;

  public static final int working_years_tv = 0x7f0a0ad6;

  public static final int ya_pay_badge_container = 0x7f0a0ae6;

  public static final int ya_pay_badge_view = 0x7f0a0ae7;

  public static final int yandex_id_iv = 0x7f0a0ae8;

  public static final int yandex_id_lower_btn_layout = 0x7f0a0ae9;

  public static final int yandex_id_upper_btn_layout = 0x7f0a0aea;

  public static final int yandex_pay_btn = 0x7f0a0aeb;

  public static final int yandex_pay_logo_iv = 0x7f0a0aec;

  /**
   * The highest value in the class: 0x0aed = 2797, so 0x7f0a0aed = 2131361792 + 2797 = 2131364589.
   * The entry index stays well inside its 16-bit field, whose largest value is 0xffff = 65535.
   */
  public static final int yandex_pay_tv = 0x7f0a0aed;

  /**
   * Private and empty so nothing outside the class can create an instance. The class has no
   * instance state, only the static constants above.
   */
  private R$id() {}
}
