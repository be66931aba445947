package ru.welnonix;

/**
 * Holds one int resource id per color resource, under the resource name used in XML. The values
 * are ids, not ARGB colors; resolve them through the resource system, e.g.
 * ContextCompat.getColor(context, id). Passing an id straight to setBackgroundColor paints a
 * wrong, mostly opaque color and throws no error.
 */
public final class R$color {
    /**
     * Each id packs three parts as 0xPPTTEEEE: package 0x7f, type 0x06 for color, then an entry
     * index. Here 0x7f06001b splits into 0x7f, 0x06 and entry 0x001b, which is 27. A leading byte
     * of 0x7f keeps every id a positive int.
     */
    public static final int additional_1_brand = 0x7f06001b;
    public static final int additional_2_brand = 0x7f06001c;
    public static final int bbq_brown = 0x7f060023;
    public static final int bbq_brown_05 = 0x7f060024;
    public static final int bbq_brown_85 = 0x7f060025;
    public static final int bbq_brown_dark = 0x7f060026;
    public static final int bbq_brown_light = 0x7f060027;
    public static final int bbq_brown_light_65 = 0x7f060028;
    public static final int bbq_brown_light_transparent_80 = 0x7f060029;
    public static final int bbq_brown_light_transparent_90 = 0x7f06002a;
    public static final int bbq_brown_super_light = 0x7f06002b;
    public static final int bbq_brown_transparent_20 = 0x7f06002c;
    public static final int bbq_brown_transparent_50 = 0x7f06002d;
    public static final int black = 0x7f06002e;
    public static final int black_10 = 0x7f06002f;
    public static final int black_25 = 0x7f060030;
    public static final int black_color_transparent_10 = 0x7f060031;
    public static final int black_color_transparent_25 = 0x7f060032;
    public static final int bone = 0x7f060033;
    public static final int brand_beige_color = 0x7f060034;
    public static final int brand_brown_color_light = 0x7f060035;
    public static final int brand_green_color = 0x7f060036;
    public static final int brand_grey_text_color = 0x7f060037;
    public static final int brand_inactive_green_color = 0x7f060038;
    public static final int brand_orange_color = 0x7f060039;
    public static final int brand_orange_color_dark = 0x7f06003a;
    public static final int brand_orange_dark_2 = 0x7f06003b;
    public static final int brand_orange_semi_color = 0x7f06003c;
    public static final int brand_primary = 0x7f06003d;
    public static final int brand_primary_semitransparent = 0x7f06003e;
    public static final int brand_text_deep_dark_color = 0x7f06003f;
    public static final int brown_300 = 0x7f060046;
    public static final int brown_400 = 0x7f060047;
    public static final int brown_500 = 0x7f060048;
    public static final int brown_600 = 0x7f060049;
    public static final int brown_700 = 0x7f06004a;
    public static final int brown_800 = 0x7f06004b;
    public static final int brown_900 = 0x7f06004c;
    public static final int button_filled_dark_bg_color = 0x7f060051;
    public static final int button_filled_dark_disabled_bg_color = 0x7f060052;
    public static final int button_filled_dark_pressed_bg_color = 0x7f060053;
    public static final int button_filled_green_bg_color = 0x7f060054;
    public static final int button_filled_green_bg_color_transparent_25 = 0x7f060055;
    public static final int button_filled_green_dark_bg_color = 0x7f060056;
    public static final int button_filled_green_disabled_bg_color = 0x7f060057;
    public static final int button_filled_green_pressed_bg_color = 0x7f060058;
    public static final int button_filled_red_color = 0x7f060059;
    public static final int button_filled_red_transparent_50 = 0x7f06005a;
    public static final int button_outlined_pressed_stroke_color = 0x7f06005d;
    public static final int button_outlined_stroke_color = 0x7f06005e;
    public static final int button_outlined_text_accent_color = 0x7f06005f;
    public static final int cart_divider_color = 0x7f060066;
    public static final int cart_ts_caroucelle_plus_selector = 0x7f060067;
    public static final int cart_ts_price_changed_bg_color = 0x7f060068;
    public static final int checkout_progress_item_complete = 0x7f060069;
    public static final int checkout_progress_item_current = 0x7f06006a;
    public static final int checkout_progress_item_inactive = 0x7f06006b;
    /**
     * Names are ordered by character code, which puts colorError ahead of color_search_transparent
     * because 'E' comes before '_'. colorError and error are separate resources with different
     * ids, 0x7f06006c and 0x7f0600b1.
     */
    public static final int colorError = 0x7f06006c;
    public static final int color_search_transparent = 0x7f06006f;
    public static final int concrete = 0x7f06007b;
    public static final int coupon_grid_item_stroke = 0x7f06007c;
    public static final int cream = 0x7f06007d;
    public static final int crunchy_green = 0x7f06007e;
    public static final int crunchy_green_25 = 0x7f06007f;
    public static final int crunchy_green_dark = 0x7f060080;
    public static final int crusta_color = 0x7f060081;
    public static final int dark_grey_color = 0x7f060082;
    public static final int del_rio = 0x7f060083;
    public static final int del_rio_85 = 0x7f060084;
    public static final int delivery_order_type_orange = 0x7f060085;
    public static final int delivery_order_type_title = 0x7f060086;
    public static final int error = 0x7f0600b1;
    public static final int fiery_red = 0x7f0600b4;
    public static final int fiery_red_25 = 0x7f0600b5;
    public static final int forest_green = 0x7f0600b8;
    public static final int gray = 0x7f0600b9;
    public static final int gray_5_color = 0x7f0600ba;
    public static final int gray_6_color = 0x7f0600bb;
    public static final int gray_dark = 0x7f0600bc;
    public static final int gray_light = 0x7f0600bd;
    public static final int green_dark = 0x7f0600be;
    public static final int halfsemitransparent = 0x7f0600bf;
    public static final int header_color = 0x7f0600c0;
    public static final int horizontal_delimiter_color = 0x7f0600c3;
    public static final int ic_launcher_background = 0x7f0600c4;
    public static final int jaffa = 0x7f0600c5;
    public static final int liniya_zhizni = 0x7f0600ce;
    public static final int loader_color = 0x7f0600cf;
    public static final int lunch_popup_background = 0x7f0600d0;
    /**
     * The largest gap in the list is here: 0x7f0600d0 is followed by 0x7f060284, a jump of 0x1b4
     * (436) entries. Id order only follows name order; it says nothing about which colors belong
     * together.
     */
    public static final int main_black_color = 0x7f060284;
    public static final int main_black_transparent_30_color = 0x7f060285;
    public static final int main_black_transparent_60_color = 0x7f060286;
    public static final int main_black_transparent_80_color = 0x7f060287;
    public static final int main_button_text_color = 0x7f060288;
    public static final int main_red_color = 0x7f060289;
    public static final int mango_orange_color = 0x7f06028a;
    public static final int mayo_egg_covered_semitransparent = 0x7f06032f;
    public static final int mayo_egg_white = 0x7f060330;
    public static final int mayo_egg_white_35 = 0x7f060331;
    public static final int mayo_egg_white_50 = 0x7f060332;
    public static final int mayo_egg_white_90 = 0x7f060333;
    public static final int menu_divider_color = 0x7f060334;
    public static final int my_orders_black_text_color = 0x7f06036c;
    public static final int opac300_70 = 0x7f06036f;
    public static final int opac400_0 = 0x7f060370;
    public static final int opac400_50 = 0x7f060371;
    public static final int opac400_80 = 0x7f060372;
    public static final int opac400_90 = 0x7f060373;
    public static final int opac500_50 = 0x7f060374;
    public static final int opac500_70 = 0x7f060375;
    public static final int opac600_70 = 0x7f060376;
    public static final int opac600_75 = 0x7f060377;
    public static final int opac700_65 = 0x7f060378;
    public static final int opac700_85 = 0x7f060379;
    public static final int opac900_5 = 0x7f06037a;
    public static final int opac900_50 = 0x7f06037b;
    public static final int opac_white_40 = 0x7f06037c;
    public static final int orange = 0x7f06037d;
    public static final int orange_dark = 0x7f06037e;
    public static final int pick_order_type_indicator_active = 0x7f060385;
    public static final int pick_order_type_indicator_inactive = 0x7f060386;
    public static final int primary = 0x7f060387;
    public static final int primary_brand = 0x7f060388;
    public static final int profile_me_block_text_color = 0x7f060391;
    public static final int profile_popup_bg_color = 0x7f060392;
    public static final int profile_title = 0x7f060393;
    public static final int quarter_spanish_white = 0x7f060394;
    public static final int quicksand_color = 0x7f060395;
    public static final int quicksand_color_85 = 0x7f060396;
    public static final int red_dark = 0x7f060399;
    public static final int red_light = 0x7f06039a;
    public static final int samsung = 0x7f06039d;
    public static final int samsung_25 = 0x7f06039e;
    public static final int samsung_btn_color = 0x7f06039f;
    public static final int samsung_btn_color_pressed = 0x7f0603a0;
    public static final int samsung_btn_color_transparent_25 = 0x7f0603a1;
    public static final int samsung_dark = 0x7f0603a2;
    public static final int sandal = 0x7f0603a3;
    public static final int sandal_90 = 0x7f0603a4;
    public static final int taldavel_background = 0x7f0603a5;
    public static final int screen_background_color = 0x7f0603a6;
    public static final int screen_background_color_transparent_90 = 0x7f0603a7;
    public static final int secondary_brand = 0x7f0603a8;
    public static final int select_restaurant_alert = 0x7f0603ad;
    public static final int select_restaurant_time_work = 0x7f0603ae;
    /**
     * A color id can name either a single color or a color state list. A state list should be
     * resolved with getColorStateList so every state is kept; getColor returns only its default
     * color.
     */
    public static final int selector_btn_outlined_color = 0x7f0603af;
    public static final int selector_checkout_progress_color = 0x7f0603b0;
    public static final int selector_filters_color = 0x7f0603b1;
    public static final int selector_order_progress_title = 0x7f0603b2;
    public static final int selector_profile_switcher_thumb_color = 0x7f0603b3;
    public static final int selector_red_bbq_color = 0x7f0603b4;
    public static final int selector_restaurant_color = 0x7f0603b5;
    public static final int selector_tab_icon_tint = 0x7f0603b6;
    public static final int selector_text_bbq_bbq_50 = 0x7f0603b7;
    public static final int selector_text_bbq_del_rio = 0x7f0603b8;
    public static final int selector_text_bbq_vanilla = 0x7f0603b9;
    public static final int selector_thumb_toggle_btn = 0x7f0603ba;
    public static final int semitransparent = 0x7f0603bb;
    public static final int spicy_mix = 0x7f0603bc;
    public static final int spicy_mix_25 = 0x7f0603bd;
    public static final int status_bar_color = 0x7f0603be;
    public static final int stories_bg_color = 0x7f0603bf;
    public static final int stroke_selected_color = 0x7f0603c0;
    public static final int success = 0x7f0603c1;
    public static final int system_error = 0x7f0603c8;
    public static final int system_error_50 = 0x7f0603c9;
    public static final int system_success = 0x7f0603ca;
    public static final int tech_works_shadow_bg = 0x7f0603cb;
    public static final int tech_works_text = 0x7f0603cc;
    public static final int tech_works_time_text = 0x7f0603cd;
    public static final int text_accent_color = 0x7f0603ce;
    public static final int text_btn_color_selector = 0x7f0603cf;
    public static final int text_btn_pressed_disabled = 0x7f0603d0;
    public static final int text_btn_regular = 0x7f0603d1;
    public static final int text_dark_color = 0x7f0603d2;
    public static final int text_dark_second_color = 0x7f0603d3;
    public static final int text_green_color = 0x7f0603d4;
    public static final int text_hint_color = 0x7f0603d5;
    public static final int text_light_color = 0x7f0603d6;
    public static final int text_light_second_color = 0x7f0603d7;
    public static final int text_mayo_egg_color = 0x7f0603d8;
    public static final int text_vanilla_color = 0x7f0603d9;
    public static final int toolbar_bar_color = 0x7f0603da;
    /**
     * This is still a nonzero resource id. It is not the int 0, so resolve it before use like any
     * other entry.
     */
    public static final int transparent = 0x7f0603dd;
    public static final int v2_selector_50_base_300 = 0x7f0603de;
    public static final int v2_selector_50_base_600 = 0x7f0603df;
    public static final int v2_selector_50_base_700 = 0x7f0603e0;
    public static final int v2_selector_50_base_900 = 0x7f0603e1;
    public static final int v2_selector_base700_base900 = 0x7f0603e2;
    public static final int v2_selector_bg_dish_taste = 0x7f0603e3;
    public static final int v2_selector_bg_modifier_paid = 0x7f0603e4;
    public static final int v2_selector_bg_upsale_dish = 0x7f0603e5;
    public static final int v2_selector_blue_button = 0x7f0603e6;
    public static final int v2_selector_brown_300_selected_white = 0x7f0603e7;
    public static final int v2_selector_brown_600_selected_brown_800 = 0x7f0603e8;
    public static final int v2_selector_brown_800_selected_brown_900 = 0x7f0603e9;
    public static final int v2_selector_brown_800_selected_white = 0x7f0603ea;
    public static final int v2_selector_down_cart_btn_press_state_color = 0x7f0603eb;
    public static final int v2_selector_error_color_10 = 0x7f0603ec;
    public static final int v2_selector_navigation_icon = 0x7f0603ed;
    public static final int v2_selector_pressed_brand_additional_1 = 0x7f0603ee;
    public static final int v2_selector_pressed_brand_additional_secondary = 0x7f0603ef;
    public static final int v2_selector_pressed_brand_primary = 0x7f0603f0;
    public static final int v2_selector_pressed_brown_300 = 0x7f0603f1;
    public static final int v2_selector_pressed_brown_600 = 0x7f0603f2;
    public static final int v2_selector_pressed_brown_800 = 0x7f0603f3;
    public static final int v2_selector_pressed_brown_900 = 0x7f0603f4;
    public static final int v2_selector_selected_king_club_info_price = 0x7f0603f5;
    public static final int v2_selector_stepper = 0x7f0603f6;
    public static final int v2_selector_stories_text = 0x7f0603f7;
    public static final int v2_selector_tab_category_item_text = 0x7f0603f8;
    public static final int v2_selector_tab_item = 0x7f0603f9;
    public static final int v2_selector_tabbar_item = 0x7f0603fa;
    public static final int v2_selector_text_king_club_info_price = 0x7f0603fb;
    public static final int vanilla = 0x7f0603fc;
    public static final int vanilla_35 = 0x7f0603fd;
    public static final int vanilla_50 = 0x7f0603fe;
    public static final int vanilla_70 = 0x7f0603ff;
    public static final int web_orange = 0x7f06040f;
    public static final int white = 0x7f060410;
    public static final int white_35 = 0x7f060411;
    public static final int white_50 = 0x7f060412;
    public static final int white_linen = 0x7f060413;
    public static final int white_transparent = 0x7f060414;
    public static final int white_transparent_30 = 0x7f060415;

    /**
     * The private constructor stops anyone from creating an instance. The class is only a holder
     * for static constants and has no state.
     */
    private R$color() {
    }
}
