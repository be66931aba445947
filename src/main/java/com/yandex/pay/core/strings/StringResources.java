/*
 * Holds int identifiers in two nested namespaces, string and plurals, and has no behavior of its
 * own: nothing here reads, resolves or changes a value. Most fields are constant expressions, and
 * any class compiled against them carries the number itself. Fields declared without an
 * initializer are blank finals, filled once by the static block of their nested class and read at
 * run time, so the first read of one of them initializes that nested class. Within each nested
 * class the values climb strictly in the order the fields are declared, and the two classes use
 * separate numeric ranges, so no value appears in both.
 */
package com.yandex.pay.core.strings;

/**
 * Class that contains constants of string resource identifiers.
 */

public final class StringResources {
    /**
     * The constructor is private and never called here, and the class is final, so the class
     * cannot be instantiated or extended from outside. It serves only as the outer name in paths
     * such as StringResources.string.ypay_back.
     */
    private StringResources() {}

    /**
     * Fields here are reached as StringResources.string.name, and the lower-case class name is
     * part of that path, so renaming the class breaks every reference. Read in declaration order,
     * the values run from 2131953280 on the first field to 2131953641 on the last, each one higher
     * than the one before it, so no two names share an id.
     */
    public static final class string {
        /**
         * This is the same private-constructor guard as the outer class. The nested class is
         * static, so reading one of its fields needs no StringResources instance.
         */
        private string() {}

        /**
         * This is the lowest id in the class. The next value is 2131953281. The following field
         * gets 2131953282 from the static block, and 2131953283 comes after it, so the run stays
         * unbroken across constants and blank finals alike.
         */
        public static final int ypay_accessibility_pay_button_card_format = 2131953280;
        public static final int ypay_accessibility_pay_button_prompt = 2131953281;
        /**
         * This is a blank final, set to 2131953282 in the static block below. It is not a constant
         * expression, so unlike its neighbours it cannot be used as a switch case label or an
         * annotation argument. Every read of it goes through the field at run time.
         */
        public static final int ypay_accessibility_user_account_format;
        public static final int ypay_accessibility_user_account_relogin = 2131953283;
        public static final int ypay_accessibility_user_avatar = 2131953284;
        /**
         * This blank final gets 2131953285, which falls between 2131953284 above and 2131953286
         * below. Java requires a static final field to be definitely assigned exactly once by the
         * end of class initialization, so deleting its assignment in the static block is a compile
         * error.
         */
        public static final int ypay_account_in;
        /**
         * Starting here, the names on this line through ypay_addcard_safety_announcement take the
         * 33 consecutive values 2131953286 to 2131953318, one per line. All of them are constant
         * expressions.
         */
        public static final int ypay_add_and_pay = 2131953286;
        public static final int ypay_add_card_image_description = 2131953287;
        public static final int ypay_add_card_loading_title = 2131953288;
        public static final int ypay_add_card_title = 2131953289;
        public static final int ypay_addcard_add_card_button_description = 2131953290;
        public static final int ypay_addcard_add_card_generic_error = 2131953291;
        public static final int ypay_addcard_card_check = 2131953292;
        public static final int ypay_addcard_confirm_card = 2131953293;
        public static final int ypay_addcard_confirm_card_and_pay = 2131953294;
        public static final int ypay_addcard_input_announcement_title = 2131953295;
        public static final int ypay_addcard_input_cvc_title = 2131953296;
        public static final int ypay_addcard_input_cvn_title = 2131953297;
        public static final int ypay_addcard_input_cvp_title = 2131953298;
        public static final int ypay_addcard_input_cvv_hint = 2131953299;
        public static final int ypay_addcard_input_cvv_title = 2131953300;
        public static final int ypay_addcard_input_cvv_wrong = 2131953301;
        public static final int ypay_addcard_input_expirydate_hint = 2131953302;
        public static final int ypay_addcard_input_expirydate_title = 2131953303;
        public static final int ypay_addcard_input_expirydate_wrong = 2131953304;
        public static final int ypay_addcard_input_number_hint = 2131953305;
        public static final int ypay_addcard_input_number_title = 2131953306;
        public static final int ypay_addcard_input_number_wrong = 2131953307;
        public static final int ypay_addcard_input_state_title = 2131953308;
        public static final int ypay_addcard_input_state_title_extended = 2131953309;
        public static final int ypay_addcard_nfc_enable_subtitle = 2131953310;
        public static final int ypay_addcard_nfc_enable_title = 2131953311;
        public static final int ypay_addcard_nfc_input_manually = 2131953312;
        public static final int ypay_addcard_nfc_scan_in_progress_title = 2131953313;
        public static final int ypay_addcard_nfc_switch_on_button = 2131953314;
        public static final int ypay_addcard_nfc_switch_on_subtitle = 2131953315;
        public static final int ypay_addcard_nfc_switch_on_title = 2131953316;
        public static final int ypay_addcard_or_title = 2131953317;
        public static final int ypay_addcard_safety_announcement = 2131953318;
        /**
         * This is a constant, 2131953319. The three announcement ids after it continue the
         * sequence as 2131953320, 2131953321 and 2131953322.
         */
        public static final int ypay_after_top_up = 2131953319;
        public static final int ypay_announcement_deleted_contact = 2131953320;
        public static final int ypay_announcement_existing_contact_updated = 2131953321;
        public static final int ypay_announcement_saved_new_contact = 2131953322;
        /**
         * This blank final gets 2131953323 in the static block. That value sits exactly between
         * 2131953322 on the line above and 2131953324 on the line below, so ascending order holds
         * even though the number is written far from the name.
         */
        public static final int ypay_back;
        public static final int ypay_back_to_payment = 2131953324;
        /**
         * Paired names take adjacent values, and the subtitle sorts first in each pair. For
         * example, the checking_card subtitle is 2131953325 and its title is 2131953326. The error
         * pair and the success pair follow the same pattern, ending at 2131953330.
         */
        public static final int ypay_backend_feedback_checking_card_subtitle = 2131953325;
        public static final int ypay_backend_feedback_checking_card_title = 2131953326;
        public static final int ypay_backend_feedback_error_subtitle = 2131953327;
        public static final int ypay_backend_feedback_error_title = 2131953328;
        public static final int ypay_backend_feedback_success_subtitle = 2131953329;
        public static final int ypay_backend_feedback_success_title = 2131953330;
        public static final int ypay_bank_account = 2131953331;
        public static final int ypay_bankapp_hasnt_opened_try_another_one = 2131953332;
        /**
         * The billing contact ids here run without a break from 2131953333 to 2131953341, nine
         * names on nine lines. Each is a plain constant that callers compile in directly.
         */
        public static final int ypay_billing_contact_email_field_in_error = 2131953333;
        public static final int ypay_billing_contact_email_format = 2131953334;
        public static final int ypay_billing_contact_more_one_field_in_error = 2131953335;
        public static final int ypay_billing_contact_name_format = 2131953336;
        public static final int ypay_billing_contact_phone_field_in_error = 2131953337;
        public static final int ypay_billing_contact_selection_add_contact = 2131953338;
        public static final int ypay_billing_contact_selection_header = 2131953339;
        public static final int ypay_billing_contact_selection_main_button_title = 2131953340;
        public static final int ypay_billing_contact_title = 2131953341;
        public static final int ypay_button_description_remove = 2131953342;
        public static final int ypay_button_error_message = 2131953343;
        public static final int ypay_button_error_message_medium = 2131953344;
        /**
         * This blank final is set to 2131953345 in the static block. It sits between
         * ypay_button_error_message_medium at 2131953344 and ypay_button_text at 2131953346.
         */
        public static final int ypay_button_error_message_short;
        public static final int ypay_button_text = 2131953346;
        public static final int ypay_button_text_short = 2131953347;
        public static final int ypay_button_text_with_ypay = 2131953348;
        public static final int ypay_card_description_format = 2131953349;
        public static final int ypay_card_item_label = 2131953350;
        public static final int ypay_card_last4_small = 2131953351;
        /**
         * These thirteen network names run from 2131953352 to 2131953364. Java identifiers are
         * case-sensitive, so mixed-case names such as ypay_card_network_unionPay and
         * ypay_card_network_visaElectron must be spelled exactly as written here.
         */
        public static final int ypay_card_network_amex = 2131953352;
        public static final int ypay_card_network_discover = 2131953353;
        public static final int ypay_card_network_format = 2131953354;
        public static final int ypay_card_network_humocard = 2131953355;
        public static final int ypay_card_network_jcb = 2131953356;
        public static final int ypay_card_network_maestro = 2131953357;
        public static final int ypay_card_network_mastercard = 2131953358;
        public static final int ypay_card_network_mir = 2131953359;
        public static final int ypay_card_network_unionPay = 2131953360;
        public static final int ypay_card_network_unknown = 2131953361;
        public static final int ypay_card_network_uzCard = 2131953362;
        public static final int ypay_card_network_visa = 2131953363;
        public static final int ypay_card_network_visaElectron = 2131953364;
        public static final int ypay_card_network_with_last4 = 2131953365;
        public static final int ypay_card_number_format = 2131953366;
        public static final int ypay_card_selection_button_title = 2131953367;
        public static final int ypay_card_selection_locked_card_description = 2131953368;
        public static final int ypay_card_selection_subtitle = 2131953369;
        public static final int ypay_card_selection_title = 2131953370;
        /**
         * This line and the next are blank finals, set to the consecutive values 2131953371 and
         * 2131953372. Together they bridge 2131953370 above and 2131953373 below.
         */
        public static final int ypay_card_title;
        public static final int ypay_card_unavailable;
        public static final int ypay_card_with_last4 = 2131953373;
        public static final int ypay_cart_cart = 2131953374;
        public static final int ypay_cart_cashback = 2131953375;
        public static final int ypay_cart_discount = 2131953376;
        public static final int ypay_cart_info_ok_button = 2131953377;
        public static final int ypay_cart_promo = 2131953378;
        public static final int ypay_cart_quantity = 2131953379;
        public static final int ypay_cart_shipping = 2131953380;
        public static final int ypay_cart_total_amount = 2131953381;
        public static final int ypay_cashback_img_n = 2131953382;
        public static final int ypay_cashback_info_accrued_points_title = 2131953383;
        public static final int ypay_cashback_info_history_description = 2131953384;
        public static final int ypay_cashback_info_loyalty_conditions = 2131953385;
        public static final int ypay_cashback_info_no_plus_points_placeholder_text = 2131953386;
        public static final int ypay_cashback_info_ok_button = 2131953387;
        public static final int ypay_cashback_info_plus_points_progress_format = 2131953388;
        public static final int ypay_cashback_info_s = 2131953389;
        public static final int ypay_cashback_info_title = 2131953390;
        public static final int ypay_cashback_label = 2131953391;
        /**
         * Three blank finals in a row start here. The static block gives them 2131953392,
         * 2131953393 and 2131953394 in declaration order, and the constant on the following line
         * continues with 2131953395.
         */
        public static final int ypay_cashback_limit_reached;
        public static final int ypay_cashback_n_points_or_in_split;
        public static final int ypay_cashback_plus_only;
        public static final int ypay_cashback_plus_subtitle_bank_card = 2131953395;
        public static final int ypay_cashback_plus_subtitle_pay = 2131953396;
        public static final int ypay_cashback_plus_title_bank_card = 2131953397;
        /**
         * This blank final gets 2131953398. It fills the gap between 2131953397 on the line above
         * and 2131953399 on the line below.
         */
        public static final int ypay_cashback_plus_title_pay;
        public static final int ypay_cashback_there_are_exceptions_text = 2131953399;
        public static final int ypay_change_and_pay = 2131953400;
        public static final int ypay_change_split_card_cancel_button_text = 2131953401;
        public static final int ypay_change_split_card_change_card_button_text = 2131953402;
        public static final int ypay_change_split_card_main_text = 2131953403;
        public static final int ypay_change_split_card_title = 2131953404;
        /**
         * The value jumps here from 2131953404 on the line above to 2131953407. The ids therefore
         * do not form a dense index, and the number of fields between two names is not the
         * difference between their values.
         */
        public static final int ypay_checkout_title = 2131953407;
        public static final int ypay_choosing_bank = 2131953408;
        public static final int ypay_classic_button_title = 2131953409;
        public static final int ypay_classic_button_title_with_icon = 2131953410;
        public static final int ypay_close_image_description = 2131953411;
        public static final int ypay_code_challenge_enter_code = 2131953412;
        public static final int ypay_code_challenge_get_new_code = 2131953413;
        public static final int ypay_code_challenge_no_more_tries = 2131953414;
        public static final int ypay_code_challenge_return = 2131953415;
        public static final int ypay_code_challenge_sended_with_number = 2131953416;
        public static final int ypay_code_challenge_sended_without_number = 2131953417;
        public static final int ypay_code_challenge_write_to_support = 2131953418;
        public static final int ypay_code_for_support_service = 2131953419;
        public static final int ypay_confirm_add_card_label = 2131953420;
        public static final int ypay_confirm_payment_label = 2131953421;
        public static final int ypay_confirm_payment_step_1 = 2131953422;
        public static final int ypay_confirm_payment_step_2 = 2131953423;
        public static final int ypay_confirm_payment_text = 2131953424;
        public static final int ypay_continue = 2131953425;
        public static final int ypay_copied = 2131953426;
        public static final int ypay_copy_all = 2131953427;
        public static final int ypay_create_billing_contact_all_fields_title = 2131953428;
        public static final int ypay_create_billing_contact_email_title = 2131953429;
        public static final int ypay_create_billing_contact_phone_title = 2131953430;
        public static final int ypay_development = 2131953431;
        public static final int ypay_discount_for_payment_in_split = 2131953432;
        public static final int ypay_discount_on_the_terms_of_promotion_annotation = 2131953433;
        public static final int ypay_discount_on_the_terms_of_the_promotion = 2131953434;
        public static final int ypay_discount_on_the_terms_of_the_promotion_linked = 2131953435;
        /**
         * This blank final gets 2131953436, which lies between 2131953435 and 2131953437. Because
         * it is not a compile-time constant, a caller needing a constant expression, such as a
         * case label, cannot use it.
         */
        public static final int ypay_dot_divider;
        public static final int ypay_edit_billing_contact_create_button_text = 2131953437;
        public static final int ypay_edit_billing_contact_create_title = 2131953438;
        public static final int ypay_edit_billing_contact_dialog_cancel_button_text = 2131953439;
        public static final int ypay_edit_billing_contact_dialog_remove_button_text = 2131953440;
        public static final int ypay_edit_billing_contact_dialog_remove_title = 2131953441;
        public static final int ypay_edit_billing_contact_edit_button_text = 2131953442;
        public static final int ypay_edit_billing_contact_edit_title = 2131953443;
        public static final int ypay_edit_billing_contact_email_hint = 2131953444;
        public static final int ypay_edit_billing_contact_empty_email_error = 2131953445;
        public static final int ypay_edit_billing_contact_empty_phone_error = 2131953446;
        public static final int ypay_edit_billing_contact_name_hint = 2131953447;
        public static final int ypay_edit_billing_contact_phone_hint = 2131953448;
        public static final int ypay_edit_billing_contact_submit_error = 2131953449;
        public static final int ypay_edit_billing_contact_surname_hint = 2131953450;
        public static final int ypay_edit_billing_contact_validation_email_error = 2131953451;
        public static final int ypay_edit_billing_contact_validation_phone_error = 2131953452;
        /**
         * The value jumps again here, from 2131953452 on the line above to 2131953454. No field in
         * this class holds the value in between.
         */
        public static final int ypay_fast_payment_system = 2131953454;
        public static final int ypay_finish_payment = 2131953455;
        public static final int ypay_first_payment_when_receiving = 2131953456;
        public static final int ypay_from_sbp_account = 2131953457;
        /**
         * This blank final gets 2131953458. The line above ends at 2131953457, and the next line
         * continues at 2131953459.
         */
        public static final int ypay_get_plus_points;
        public static final int ypay_hurray_purchase_already_yours = 2131953459;
        public static final int ypay_image_description_edit = 2131953460;
        public static final int ypay_image_description_error = 2131953461;
        public static final int ypay_img_in_split = 2131953462;
        public static final int ypay_in_app = 2131953463;
        public static final int ypay_info_image_description = 2131953464;
        /**
         * This blank final gets 2131953465, keeping the ascending run from 2131953464 to
         * 2131953466.
         */
        public static final int ypay_info_limit_cashback;
        public static final int ypay_instant_and_free = 2131953466;
        public static final int ypay_is_your = 2131953467;
        public static final int ypay_it_doesnt_load_click_on_button_retry_again = 2131953468;
        public static final int ypay_item_cashback_subheader_connect_for_free = 2131953469;
        public static final int ypay_item_cashback_subheader_connect_for_price = 2131953470;
        public static final int ypay_item_cashback_subheader_only_with_plus = 2131953471;
        public static final int ypay_label_total_text = 2131953472;
        public static final int ypay_license_agreement_text_card = 2131953473;
        public static final int ypay_license_agreement_text_default_split = 2131953474;
        public static final int ypay_license_agreement_text_sbp = 2131953475;
        public static final int ypay_loading_subtitle = 2131953476;
        public static final int ypay_login_onboarding_button = 2131953477;
        public static final int ypay_login_onboarding_main_title = 2131953478;
        public static final int ypay_login_onboarding_summary = 2131953479;
        public static final int ypay_logo_content_description = 2131953480;
        public static final int ypay_logo_image_description = 2131953481;
        /**
         * This blank final gets 2131953482, which lies between 2131953481 and 2131953483.
         */
        public static final int ypay_more_on_pay_card;
        public static final int ypay_more_points = 2131953483;
        public static final int ypay_n_points_or_in_split = 2131953484;
        public static final int ypay_name = 2131953485;
        public static final int ypay_need_gosusligi_confirmation = 2131953486;
        public static final int ypay_new_account = 2131953487;
        public static final int ypay_new_card = 2131953488;
        public static final int ypay_nfc_popup_hint = 2131953489;
        public static final int ypay_no_payment_when_receiving = 2131953490;
        public static final int ypay_offer_cashback_other_text = 2131953491;
        public static final int ypay_offer_cashback_text = 2131953492;
        public static final int ypay_offer_dont_lose_points = 2131953493;
        public static final int ypay_offer_manager_split_test = 2131953494;
        public static final int ypay_offer_renew_subscribe = 2131953495;
        public static final int ypay_offer_return_cashback_text = 2131953496;
        public static final int ypay_offer_stay_plus_text = 2131953497;
        /**
         * This field and ypay_open on the next line are blank finals, set to 2131953498 and
         * 2131953499. They bridge 2131953497 above and 2131953500 below.
         */
        public static final int ypay_on_pay_card;
        public static final int ypay_open;
        public static final int ypay_open_card = 2131953500;
        public static final int ypay_order_is_processed = 2131953501;
        public static final int ypay_pay_card = 2131953502;
        public static final int ypay_pay_in_split_with = 2131953503;
        public static final int ypay_pay_later_on_schedule = 2131953504;
        /**
         * The value skips one here, from 2131953504 on the line above to 2131953506. This is one
         * more place where counting fields does not give the distance between ids.
         */
        public static final int ypay_payment_addcard_empty = 2131953506;
        public static final int ypay_payment_addcard_input_cvv = 2131953507;
        public static final int ypay_payment_addcard_input_date = 2131953508;
        public static final int ypay_payment_added_card = 2131953509;
        /**
         * This line and the next are blank finals, set to 2131953510 and 2131953511. The constant
         * after them resumes at 2131953512.
         */
        public static final int ypay_payment_button_checkout_title_long;
        public static final int ypay_payment_button_checkout_title_short;
        public static final int ypay_payment_button_checkout_title_with_amount = 2131953512;
        public static final int ypay_payment_button_continue_payment = 2131953513;
        public static final int ypay_payment_button_title = 2131953514;
        public static final int ypay_payment_button_title_loading = 2131953515;
        public static final int ypay_payment_button_title_with_amount = 2131953516;
        public static final int ypay_payment_card_list_new_card_action = 2131953517;
        public static final int ypay_payment_error = 2131953518;
        public static final int ypay_payment_error_network = 2131953519;
        public static final int ypay_payment_in_progress = 2131953520;
        /**
         * This blank final gets 2131953521, which falls between 2131953520 and 2131953522.
         */
        public static final int ypay_payment_plus_points_limit_reached;
        public static final int ypay_payment_result_back_to_shop_title = 2131953522;
        public static final int ypay_payment_result_cancelled_by_user = 2131953523;
        public static final int ypay_payment_result_cancelled_by_user_subtitle = 2131953524;
        public static final int ypay_payment_result_checking_card_subtitle = 2131953525;
        public static final int ypay_payment_result_checking_card_title = 2131953526;
        public static final int ypay_payment_result_discount = 2131953527;
        public static final int ypay_payment_result_discount_label = 2131953528;
        public static final int ypay_payment_result_error_card_expired = 2131953529;
        public static final int ypay_payment_result_error_card_expired_subtitle = 2131953530;
        public static final int ypay_payment_result_error_card_limit_exceeded = 2131953531;
        public static final int ypay_payment_result_error_card_limit_exceeded_subtitle = 2131953532;
        public static final int ypay_payment_result_error_card_operation_not_available = 2131953533;
        public static final int ypay_payment_result_error_card_operation_not_available_subtitle = 2131953534;
        public static final int ypay_payment_result_error_copy_code = 2131953535;
        public static final int ypay_payment_result_error_info_code = 2131953536;
        public static final int ypay_payment_result_error_not_enough_funds = 2131953537;
        public static final int ypay_payment_result_error_not_enough_funds_subtitle = 2131953538;
        public static final int ypay_payment_result_error_order_expired = 2131953539;
        public static final int ypay_payment_result_error_order_expired_subtitle = 2131953540;
        public static final int ypay_payment_result_error_order_not_found = 2131953541;
        public static final int ypay_payment_result_error_order_not_found_subtitle = 2131953542;
        public static final int ypay_payment_result_error_refunded = 2131953543;
        public static final int ypay_payment_result_error_refunded_subtitle = 2131953544;
        public static final int ypay_payment_result_error_something_went_wrong = 2131953545;
        public static final int ypay_payment_result_error_something_went_wrong_subtitle = 2131953546;
        public static final int ypay_payment_result_error_title = 2131953547;
        public static final int ypay_payment_result_error_transaction_aqcuiring_error = 2131953548;
        public static final int ypay_payment_result_error_transaction_aqcuiring_error_subtitle = 2131953549;
        public static final int ypay_payment_result_success_will_clarify_the_amount_credlim = 2131953550;
        public static final int ypay_payment_result_success_will_clarify_the_amount_simple = 2131953551;
        public static final int ypay_payment_result_summary_title = 2131953552;
        public static final int ypay_payment_result_total_label = 2131953553;
        public static final int ypay_payment_result_try_again_title = 2131953554;
        public static final int ypay_payment_result_unknown_error_subtitle = 2131953555;
        public static final int ypay_payment_suspend_wait_little = 2131953556;
        public static final int ypay_payment_with_confirmation = 2131953557;
        public static final int ypay_payment_with_new_card = 2131953558;
        public static final int ypay_phone_number_failed_to_verify = 2131953559;
        public static final int ypay_phone_number_limit_reached = 2131953560;
        public static final int ypay_plus_button = 2131953561;
        /**
         * This blank final gets 2131953562, which falls between 2131953561 and 2131953563.
         */
        public static final int ypay_plus_card_balance;
        public static final int ypay_plus_points_refund_full = 2131953563;
        public static final int ypay_plus_points_refund_short = 2131953564;
        public static final int ypay_plus_title = 2131953565;
        /**
         * Six blank finals in a row start here. The static block gives them the consecutive values
         * 2131953566 through 2131953571, with the order_status names first and the redirect_id
         * names after. The constant ypay_popular then resumes at 2131953572.
         */
        public static final int ypay_polling_order_status_button;
        public static final int ypay_polling_order_status_subtitle;
        public static final int ypay_polling_order_status_title;
        public static final int ypay_polling_redirect_id_button;
        public static final int ypay_polling_redirect_id_subtitle;
        public static final int ypay_polling_redirect_id_title;
        public static final int ypay_popular = 2131953572;
        public static final int ypay_processing_payment = 2131953573;
        public static final int ypay_protected_text = 2131953574;
        public static final int ypay_purchase_is_already_yours = 2131953575;
        /**
         * This blank final gets 2131953576, which falls between 2131953575 and 2131953577.
         */
        public static final int ypay_reload;
        public static final int ypay_repeat_payment_subtitle_default = 2131953577;
        public static final int ypay_repeat_payment_title_default = 2131953578;
        public static final int ypay_require_billing_contact_button_title = 2131953579;
        public static final int ypay_return_plus_points = 2131953580;
        public static final int ypay_return_to_payment_and_try_again = 2131953581;
        public static final int ypay_returned = 2131953582;
        /**
         * This blank final gets 2131953583, which falls between 2131953582 and 2131953584.
         */
        public static final int ypay_sbp;
        public static final int ypay_secret_chapter_for_wizards = 2131953584;
        public static final int ypay_selected_split_period_can_only_paid_with_card = 2131953585;
        /**
         * This line and the next are blank finals, set to 2131953586 and 2131953587. The constant
         * after them is 2131953588.
         */
        public static final int ypay_shop_not_accept_card;
        public static final int ypay_some_error;
        public static final int ypay_something_did_not_work = 2131953588;
        /**
         * The value jumps by three here, from 2131953588 on the line above to 2131953591. This is
         * the widest skip in the class.
         */
        public static final int ypay_split = 2131953591;
        public static final int ypay_split_days_short_time_unit_format = 2131953592;
        public static final int ypay_split_first_payment_increased_hint = 2131953593;
        public static final int ypay_split_info_header = 2131953594;
        public static final int ypay_split_info_link_text = 2131953595;
        public static final int ypay_split_info_title_default = 2131953596;
        public static final int ypay_split_info_title_upgraded = 2131953597;
        public static final int ypay_split_is_not_available_for_this_order = 2131953598;
        public static final int ypay_split_month_short_time_unit_format = 2131953599;
        public static final int ypay_split_next_dates_amount_format = 2131953600;
        public static final int ypay_split_overpayment_format = 2131953601;
        public static final int ypay_split_pay_by_parts = 2131953602;
        public static final int ypay_split_payment_now = 2131953603;
        public static final int ypay_split_payment_overlimited_split_plan_title = 2131953604;
        public static final int ypay_split_payment_period_every_month = 2131953605;
        public static final int ypay_split_payment_period_every_two_weeks = 2131953606;
        public static final int ypay_split_payment_today = 2131953607;
        public static final int ypay_split_payment_today_sum_format = 2131953608;
        public static final int ypay_split_payment_without_first_pay = 2131953609;
        public static final int ypay_split_payment_without_overpayment = 2131953610;
        public static final int ypay_split_preliminary_schedule = 2131953611;
        public static final int ypay_split_result_title = 2131953612;
        public static final int ypay_split_unavailable_for_the_order = 2131953613;
        public static final int ypay_split_unavailable_return_to_the_store = 2131953614;
        public static final int ypay_split_unavailable_try_again_or_pay_in_full = 2131953615;
        public static final int ypay_split_unavailable_try_another_time_or_pay_in_usual_way = 2131953616;
        public static final int ypay_split_weeks_short_time_unit_format = 2131953617;
        public static final int ypay_split_what_will_be_amount_of_payments = 2131953618;
        public static final int ypay_split_wont_work_yet = 2131953619;
        public static final int ypay_split_years_short_time_unit_format = 2131953620;
        public static final int ypay_summary_price = 2131953621;
        public static final int ypay_trial_plus = 2131953622;
        public static final int ypay_try_again = 2131953623;
        public static final int ypay_ui_language = 2131953624;
        /**
         * This line and the next are blank finals, set to 2131953625 and 2131953626. They fill the
         * space between 2131953624 and 2131953627.
         */
        public static final int ypay_unavailable;
        public static final int ypay_up_to_to_n_percent;
        public static final int ypay_upgrade_button_subtitle = 2131953627;
        public static final int ypay_upgrade_button_title = 2131953628;
        public static final int ypay_user_settings_account_subtitle = 2131953629;
        public static final int ypay_user_settings_account_title = 2131953630;
        public static final int ypay_user_settings_billing_contact_title = 2131953631;
        public static final int ypay_user_settings_title = 2131953632;
        public static final int ypay_user_upgraded_subtitle = 2131953633;
        public static final int ypay_user_upgraded_title = 2131953634;
        public static final int ypay_using_banks_app = 2131953635;
        public static final int ypay_wait_answer_from_bank = 2131953636;
        public static final int ypay_when_receiving = 2131953637;
        public static final int ypay_when_receiving_sum_format = 2131953638;
        public static final int ypay_why = 2131953639;
        public static final int ypay_will_remind_about_payments_in_advance = 2131953640;
        /**
         * This is the highest id in the class, 2131953641. The static block that follows supplies
         * every value not written on a declaration line above.
         */
        public static final int ypay_will_return = 2131953641;

        // Assigned at class initialization, so these are not inlined as compile-time constants.
        static {
            // The static block runs once, while this nested class is initialized, and the JVM
            // finishes it before any thread can read the fields. It makes 32 assignments, one for
            // each blank final above, in declaration order and with rising values. The compiler
            // rejects any blank final left unassigned or assigned twice.
            ypay_accessibility_user_account_format = 2131953282;
            ypay_account_in = 2131953285;
            ypay_back = 2131953323;
            ypay_button_error_message_short = 2131953345;
            ypay_card_title = 2131953371;
            ypay_card_unavailable = 2131953372;
            ypay_cashback_limit_reached = 2131953392;
            ypay_cashback_n_points_or_in_split = 2131953393;
            ypay_cashback_plus_only = 2131953394;
            ypay_cashback_plus_title_pay = 2131953398;
            ypay_dot_divider = 2131953436;
            ypay_get_plus_points = 2131953458;
            ypay_info_limit_cashback = 2131953465;
            ypay_more_on_pay_card = 2131953482;
            ypay_on_pay_card = 2131953498;
            ypay_open = 2131953499;
            ypay_payment_button_checkout_title_long = 2131953510;
            ypay_payment_button_checkout_title_short = 2131953511;
            ypay_payment_plus_points_limit_reached = 2131953521;
            ypay_plus_card_balance = 2131953562;
            // These six assignments give the polling fields the consecutive values 2131953566 to
            // 2131953571. Each value must stay in this order to keep the ids rising with
            // declaration order.
            ypay_polling_order_status_button = 2131953566;
            ypay_polling_order_status_subtitle = 2131953567;
            ypay_polling_order_status_title = 2131953568;
            ypay_polling_redirect_id_button = 2131953569;
            ypay_polling_redirect_id_subtitle = 2131953570;
            ypay_polling_redirect_id_title = 2131953571;
            // These six assignments cover the blank finals near the end of the class, from
            // 2131953576 up to 2131953626. After the last of them runs, every field of this nested
            // class holds its final value.
            ypay_reload = 2131953576;
            ypay_sbp = 2131953583;
            ypay_shop_not_accept_card = 2131953586;
            ypay_some_error = 2131953587;
            ypay_unavailable = 2131953625;
            ypay_up_to_to_n_percent = 2131953626;
        }
    }

    /**
     * Fields here are reached as StringResources.plurals.name. Their ids, 2131820572 to
     * 2131820586, sit far below the range used by string, so a value found in one class never
     * matches a field of the other.
     */
    public static final class plurals {
        /**
         * This private constructor keeps the namespace class from being instantiated from outside,
         * like the other two classes in this file.
         */
        private plurals() {}

        /**
         * This is the start of a fully contiguous run. The fifteen fields take the fifteen values
         * 2131820572 to 2131820586, each one above the previous field, with no gaps.
         */
        public static final int ypay_code_challenge_get_new_code_cooldown = 2131820572;
        public static final int ypay_offer_get_subscribe_days = 2131820573;
        public static final int ypay_offer_get_subscribe_even_more = 2131820574;
        public static final int ypay_offer_get_subscribe_more = 2131820575;
        public static final int ypay_offer_get_subscribe_points = 2131820576;
        public static final int ypay_offer_in_app_more_text = 2131820577;
        public static final int ypay_offer_in_app_text = 2131820578;
        public static final int ypay_offer_other_text = 2131820579;
        /**
         * This line and the next are blank finals. The static block below sets them to 2131820580
         * and 2131820581, between 2131820579 above and 2131820582 below. Like the blank finals in
         * string, they cannot be used where a constant expression is required.
         */
        public static final int ypay_plus_cashback_in_points;
        public static final int ypay_plus_points;
        public static final int ypay_products = 2131820582;
        public static final int ypay_split_options_format = 2131820583;
        public static final int ypay_split_payment_announcement_common_format = 2131820584;
        public static final int ypay_split_payment_announcement_format = 2131820585;
        public static final int ypay_split_payment_format = 2131820586;

        // Assigned at class initialization, so these are not inlined as compile-time constants.
        static {
            // The static block makes exactly two assignments, one per blank final in this class.
            // This completes the unbroken sequence of fifteen values. It runs only when plurals
            // itself is initialized, independently of the static block in string.
            ypay_plus_cashback_in_points = 2131820580;
            ypay_plus_points = 2131820581;
        }
    }
}
