/*
 * Groups the button widget's integer resource identifiers by resource kind as compile-time
 * constants in nested classes, each closed to instantiation by a private constructor. Since static
 * final int fields are inlined into the code that reads them, a changed value reaches a caller
 * only after that caller is recompiled. The styleable group ties attribute identifiers to
 * positions: its array lists the four attr values in order, and its index constants select from
 * it.
 */
package com.yandex.pay.widgets.button;

public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * YPayButton holds the same four numbers as the attr group in the same order, and each index
     * constant names a slot. For example, YPayButton_ypay_corner_radius is 2, and YPayButton[2] is
     * 2130970312, equal to attr.ypay_corner_radius. Reordering the array without updating the
     * indices would make an index read a different attribute.
     */
    public static final class styleable {
        private styleable(){}
        public static final int[] YPayButton = { 2130970308, 2130970309, 2130970312, 2130970313 };
        public static final int YPayButton_ypay_button_type = 0;
        public static final int YPayButton_ypay_color_scheme = 1;
        public static final int YPayButton_ypay_corner_radius = 2;
        public static final int YPayButton_ypay_has_outline_border = 3;

    }


    /**
     * Dimension identifiers; each is a reference to be resolved through resources, not a size in
     * itself.
     */
    public static final class dimen {
        private dimen(){}
        public static final int ypay_default_button_height = 2131166269;
        public static final int ypay_default_button_title_end_padding = 2131166270;
        public static final int ypay_default_corner_radius = 2131166271;
        public static final int ypay_default_subtitle_text_size = 2131166272;
        public static final int ypay_default_title_text_size = 2131166273;
        public static final int ypay_max_button_loader_size = 2131166364;
    }

    /**
     * Drawable identifiers for logos, containers, gradients and the loading icon; the logo entries
     * come as a theme and language grid, so choosing one takes both values.
     */
    public static final class drawable {
        private drawable() {} 
        public static final int ypay_container_plus_logo_black = 2131231859;
        public static final int ypay_container_split_logo_black = 2131231860;
        public static final int ypay_gradient_pay_button_dark_orange = 2131231863;
        public static final int ypay_gradient_pay_button_dark_pink = 2131231864;
        public static final int ypay_gradient_pay_button_dark_purple = 2131231865;
        public static final int ypay_gradient_pay_button_light_orange = 2131231866;
        public static final int ypay_gradient_pay_button_light_orange_outline = 2131231867;
        public static final int ypay_ic_ellipse_loading = 2131231907;
        public static final int ypay_ic_logo_dark_theme_en = 2131231916;
        public static final int ypay_ic_logo_dark_theme_ru = 2131231917;
        public static final int ypay_ic_logo_light_theme_en = 2131231918;
        public static final int ypay_ic_logo_light_theme_ru = 2131231919;
        public static final int ypay_ic_plus_logo_black = 2131231935;
        public static final int ypay_ic_split_logo_black = 2131231944;
    }

    /**
     * Color identifiers, again references to resolve, so names with nearby numbers need not stand
     * for similar colors.
     */
    public static final class color {
        private color() {}

        public static final int ypay_default_900 = 2131100785;
        public static final int ypay_default_0 = 2131100775;
        public static final int ypay_default_200 = 2131100777;
        public static final int ypay_default_600 = 2131100782;
        public static final int ypay_payment_button_edge_effect = 2131100805;
        public static final int ypay_static_black = 2131100819;
        public static final int ypay_text_primary = 2131100841;
    }

    /**
     * View identifiers. Several of these names match the fields of the button's view binding, such
     * as containerContent and textTitle, though that binding takes its identifiers from R rather
     * than from here.
     */
    public static final class id
    {
        private id(){}
        public static final int by_theme = 2131362136;
        public static final int checkout = 2131362378;
        public static final int containerContent = 2131362456;
        public static final int containerData = 2131362457;
        public static final int containerMain = 2131362458;
        public static final int containerTitle = 2131362459;
        public static final int dark = 2131362557;
        public static final int imageLogo = 2131363032;
        public static final int light = 2131363172;
        public static final int pay = 2131363657;
        public static final int progressLoading = 2131363782;
        public static final int textErrorMessage = 2131364366;
        public static final int textSubtitle = 2131364370;
        public static final int textTitle = 2131364371;
    }

    /**
     * Attribute identifiers that are repeated inside styleable.YPayButton; changing a value here
     * without changing it there breaks lookup by index.
     */
    public static final class attr {
        private attr() {}

        public static final int ypay_button_type = 2130970308;
        public static final int ypay_color_scheme = 2130970309;
        public static final int ypay_corner_radius = 2130970312;
        public static final int ypay_has_outline_border = 2130970313;
    }

    public static final class layout {
        private layout() {}

        public static final int ypay_view_button_pay = 2131559031;
    }

    /**
     * String identifiers for button titles, split and cashback texts, and error messages.
     */
    public static final class string {
        private string(){}

        public static final int ypay_checkout_long = 2131953405;
        public static final int ypay_checkout_short = 2131953406;
        public static final int ypay_cashback_img_n = 2131953382;
        public static final int ypay_cashback_n_points_or_in_split = 2131953393;
        public static final int ypay_pay_with = 2131953505;
        public static final int ypay_img_in_split = 2131953462;
        public static final int ypay_n_points_or_in_split = 2131953484;
        public static final int ypay_pay_in_split_with = 2131953503;
        public static final int ypay_something_wrong = 2131953590;
        public static final int ypay_something_went_wrong = 2131953589;
        public static final int ypay_error = 2131953453;

        public static final int ypay_ui_language = 2131953624;

    }

    /**
     * Text appearance style identifiers, named so that each underscore segment refines the one
     * before, as YPayTextAppearance_Heading_S_Medium refines YPayTextAppearance_Heading_S.
     */
    public static final class style {
        private style(){}

        public static final int YPayTextAppearance = 2132018526;
        public static final int YPayTextAppearance_Heading = 2132018531;
        public static final int YPayTextAppearance_Heading_S = 2132018536;
        public static final int YPayTextAppearance_Heading_S_Medium = 2132018537;
        public static final int YPayTextAppearance_Text = 2132018546;
        public static final int YPayTextAppearance_Text_XS = 2132018573;
        public static final int YPayTextAppearance_Text_XS_Medium = 2132018576;
    }

    /**
     * Font identifiers, in two families of weights.
     */
    public static final class font {
        private font(){}

        public static final int ys_text_bold = 2131296268;
        public static final int ys_text_medium = 2131296270;
        public static final int ys_text_regular = 2131296271;
        public static final int ys_text_regular_italic = 2131296272;
        public static final int ypay_font_bold = 2131296263;
        public static final int ypay_font_medium = 2131296264;
        public static final int ypay_font_regular = 2131296265;
    }
}
