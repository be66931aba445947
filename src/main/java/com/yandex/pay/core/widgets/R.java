package com.yandex.pay.core.widgets;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ypay_bg_switch_thumb = 2131231838;

    public static final int ypay_bg_switch_track = 2131231839;

    public static final int ypay_bg_tooltip = 2131231840;

    public static final int ypay_ic_tooltip_pointer = 2131231948;

    private drawable() {}
  }

  public static final class id {
    public static final int PlusButton = 2131361810;

    public static final int icon = 2131363018;

    public static final int limitInfo = 2131363173;

    public static final int trialToggle = 2131364486;

    public static final int yPayAccruedPointsTitle = 2131364575;

    public static final int yPayAccruedPointsTitle2 = 2131364576;

    public static final int yPayCashbackLinearLayoutHeader = 2131364577;

    public static final int yPayCashbackLinearLayoutHeader2 = 2131364578;

    public static final int yPayContainerPlusButton = 2131364579;

    public static final int yPaySeparator = 2131364580;

    public static final int yPayTitleText = 2131364581;

    public static final int y_pay_container_plus_button = 2131369984;

    public static final int y_pay_title_text = 2131369985;

    public static final int ypayBankShimmerDivider1 = 2131364590;

    public static final int ypayBankShimmerDivider2 = 2131364591;

    public static final int ypayBankShimmerDivider3 = 2131364592;

    public static final int ypayBankShimmerDivider4 = 2131364593;

    public static final int ypayCardContainerMain = 2131364594;

    public static final int ypayCardInfo = 2131364595;

    public static final int ypayCardLogo = 2131364596;

    public static final int ypayCardNetworkLast4 = 2131364597;

    public static final int ypayCardSmallData = 2131364598;

    public static final int ypayCarouselCardCashback = 2131364599;

    public static final int ypayCarouselCardLogo = 2131364600;

    public static final int ypayCarouselCardName = 2131364601;

    public static final int ypayCarouselCardNetworkWithLast4 = 2131364602;

    public static final int ypayCarouselNewCardCashback = 2131364603;

    public static final int ypayCarouselNewPaymentTokenCashback = 2131364604;

    public static final int ypayCarouselNewPaymentTokenData = 2131364605;

    public static final int ypayCarouselNewPaymentTokenLogo = 2131364606;

    public static final int ypayCarouselNewPaymentTokenTitle = 2131364607;

    public static final int ypayCarouselSbp = 2131364608;

    public static final int ypayCarouselSbpBankName = 2131364609;

    public static final int ypayCarouselSbpCashback = 2131364610;

    public static final int ypayCarouselSbpContainerMain = 2131364611;

    public static final int ypayCarouselSbpLogo = 2131364612;

    public static final int ypayCarouselSbpTokenData = 2131364613;

    public static final int ypayCashbackBadge = 2131364614;

    public static final int ypayCashbackLimitBox = 2131364615;

    public static final int ypayItemBankArrow = 2131364617;

    public static final int ypayItemBankContainerRoot = 2131364618;

    public static final int ypayItemBankLogo = 2131364619;

    public static final int ypayItemBankSubtitle = 2131364620;

    public static final int ypayItemBankTitle = 2131364621;

    public static final int ypayLinearlayout = 2131364622;

    public static final int ypayPlusCardContainerMain = 2131364627;

    public static final int ypayPlusCardSmallBackground = 2131364628;

    public static final int ypayPlusCardSmallBadge = 2131364629;

    public static final int ypayPlusCardSmallContainerSubtitle = 2131364630;

    public static final int ypayPlusCardSmallData = 2131364631;

    public static final int ypayPlusCardSmallLogo = 2131364632;

    public static final int ypayPlusCardSmallSubtitle = 2131364633;

    public static final int ypayPlusCardSmallTitle = 2131364634;

    public static final int ypayPlusNewCardData = 2131364635;

    public static final int ypayRadioAccessoryState = 2131364636;

    public static final int ypayRecyclerBankList = 2131364637;

    public static final int ypaySbpTokenBadgeCashback = 2131364638;

    public static final int ypaySbpTokenLogo = 2131364639;

    public static final int ypaySbpTokenRadioAccessory = 2131364640;

    public static final int ypaySbpTokenSubtitle = 2131364641;

    public static final int ypaySbpTokenTitle = 2131364642;

    public static final int ypaySeparator = 2131364643;

    public static final int ypayShimmerBalance = 2131364644;

    public static final int ypaySmallPlusCard = 2131364645;

    public static final int ypaySplitDiscountText = 2131364646;

    public static final int ypaySplitImageContainerRoot = 2131364647;

    public static final int ypaySplitImageLeftEar = 2131364648;

    public static final int ypaySplitImageRightEar = 2131364649;

    public static final int ypayTextBankLetter = 2131364650;

    public static final int ypayTextview = 2131364651;

    public static final int ypayTooltipPointer = 2131364652;

    public static final int ypayTooltipText = 2131364653;

    public static final int ypayViewBankShimmerLogo = 2131364654;

    public static final int ypayViewBankShimmerText = 2131364655;

    public static final int ypay_badge_image = 2131364656;

    public static final int ypay_badge_main_container = 2131364657;

    public static final int ypay_badge_text = 2131364658;

    public static final int ypay_card_info = 2131369986;

    public static final int ypay_card_logo = 2131369987;

    public static final int ypay_card_network_last4 = 2131369988;

    public static final int ypay_card_plus_button_text = 2131364662;

    public static final int ypay_card_plus_logo = 2131364663;

    public static final int ypay_card_plus_title = 2131364664;

    public static final int ypay_card_small_data = 2131369989;

    public static final int ypay_carousel_card_cashback = 2131369990;

    public static final int ypay_carousel_card_logo = 2131369991;

    public static final int ypay_carousel_card_name = 2131369992;

    public static final int ypay_carousel_card_network_with_last4 = 2131369993;

    public static final int ypay_carousel_new_payment_token_cashback = 2131369994;

    public static final int ypay_carousel_new_payment_token_data = 2131369995;

    public static final int ypay_carousel_sbp = 2131369996;

    public static final int ypay_carousel_sbp_bank_name = 2131369997;

    public static final int ypay_carousel_sbp_cashback = 2131369998;

    public static final int ypay_carousel_sbp_container_main = 2131369999;

    public static final int ypay_carousel_sbp_logo = 2131370000;

    public static final int ypay_carousel_sbp_token_data = 2131370001;

    public static final int ypay_cashback_badge = 2131364665;

    public static final int ypay_container_mainbutton = 2131364667;

    public static final int ypay_image_arrow_navigation = 2131364668;

    public static final int ypay_image_plus = 2131364669;

    public static final int ypay_plus_card_button = 2131364670;

    public static final int ypay_plus_card_container_text = 2131364671;

    public static final int ypay_plus_card_radio_accessory_state = 2131364672;

    public static final int ypay_plus_card_small_background = 2131370002;

    public static final int ypay_plus_card_small_badge = 2131370003;

    public static final int ypay_plus_card_small_container_subtitle = 2131370004;

    public static final int ypay_plus_card_small_logo = 2131370005;

    public static final int ypay_plus_card_small_subtitle = 2131370006;

    public static final int ypay_plus_card_subline_text = 2131364673;

    public static final int ypay_plus_point_return_why = 2131364674;

    public static final int ypay_plus_points_return = 2131364675;

    public static final int ypay_radio_accessory_state = 2131370007;

    public static final int ypay_sbp_token_badge_cashback = 2131370008;

    public static final int ypay_sbp_token_logo = 2131370009;

    public static final int ypay_sbp_token_radio_accessory = 2131370010;

    public static final int ypay_sbp_token_subtitle = 2131370011;

    public static final int ypay_sbp_token_title = 2131370012;

    public static final int ypay_shimmer_balance = 2131364676;

    public static final int ypay_title_return = 2131364677;

    public static final int ypay_title_subtext = 2131364678;

    public static final int ypay_title_text = 2131364679;

    private id() {}
  }

  public static final class layout {
    public static final int ypay_badge_plus_points = 2131559015;

    public static final int ypay_base_bank_payment_token_delegate = 2131559016;

    public static final int ypay_base_card_delegate = 2131559017;

    public static final int ypay_carousel_bank_payment_token_delegate = 2131559018;

    public static final int ypay_carousel_card_delegate = 2131559019;

    public static final int ypay_carousel_new_bank_payment_token_delegate = 2131559020;

    public static final int ypay_carousel_new_card_delegate = 2131559021;

    public static final int ypay_carousel_plus_card_delegate = 2131559022;

    public static final int ypay_item_bank_delegate = 2131559023;

    public static final int ypay_item_bank_shimmer_delegate = 2131559024;

    public static final int ypay_item_banks_by_letter_delegate = 2131559025;

    public static final int ypay_item_cashback_paycard_info = 2131559026;

    public static final int ypay_item_cashback_plus_card_info = 2131559027;

    public static final int ypay_start_plus_button = 2131559028;

    public static final int ypay_view_bank_shimmer = 2131559029;

    public static final int ypay_view_basement_plus = 2131559030;

    public static final int ypay_view_main_button = 2131559032;

    public static final int ypay_view_plus_card_big = 2131559034;

    public static final int ypay_view_plus_card_delegate = 2131559035;

    public static final int ypay_view_plus_card_small = 2131559036;

    public static final int ypay_view_tooltip = 2131559037;

    public static final int ypay_view_trial_plus = 2131559038;

    public static final int ypay_view_user_split_discount = 2131559039;

    private layout() {}
  }
}
