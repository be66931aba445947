package ru.welnonix;

/**
 * Holds styleable attribute arrays and their index constants. Each constant named Foo_bar is the
 * position of attribute bar inside the array Foo. Code passes Foo to obtainStyledAttributes and
 * then reads the returned TypedArray with Foo_bar. So the constant and the array slot must always
 * agree. Reordering, inserting or removing an array entry without renumbering the matching
 * constants makes every later index read the wrong attribute, with no error raised.
 */
public final class R$styleable {
    /**
     * Indices 0 to 9 cover all ten AuthInputFieldView entries. The last index is always one less
     * than the array length.
     */
    public static final int AuthInputFieldView_bonus_field_visible = 0;
    public static final int AuthInputFieldView_field_description = 1;
    public static final int AuthInputFieldView_field_hint = 2;
    public static final int AuthInputFieldView_field_input_type = 3;
    public static final int AuthInputFieldView_field_prefix = 4;
    public static final int AuthInputFieldView_field_title = 5;
    public static final int AuthInputFieldView_field_title_color = 6;
    public static final int AuthInputFieldView_field_title_font = 7;
    public static final int AuthInputFieldView_field_title_required_mark = 8;
    public static final int AuthInputFieldView_field_title_text_size = 9;
    /**
     * ButtonView has 11 entries, so valid indices run 0 to 10. Index 11 would be outside the
     * TypedArray.
     */
    public static final int ButtonView_bv_button_background = 0;
    public static final int ButtonView_bv_button_style = 1;
    public static final int ButtonView_bv_icon_color = 2;
    public static final int ButtonView_bv_icon_margin = 3;
    public static final int ButtonView_bv_icon_res = 4;
    public static final int ButtonView_bv_isEnabled = 5;
    public static final int ButtonView_bv_isLoading = 6;
    public static final int ButtonView_bv_lottie_loader_file_name = 7;
    public static final int ButtonView_bv_text = 8;
    public static final int ButtonView_bv_text_appearance = 9;
    public static final int ButtonView_bv_text_color = 10;
    public static final int CheckoutCardCarouselView_carouselSpacing = 0;
    public static final int CheckoutCardCarouselView_isAddEnabled = 1;
    public static final int CheckoutItemCalculatorView_checkoutCountBtnActiveColor = 0;
    public static final int CheckoutItemCalculatorView_checkoutCountBtnInactiveColor = 1;
    public static final int CheckoutItemCalculatorView_checkoutCountBtnMargin = 2;
    public static final int CheckoutItemCalculatorView_checkoutCountTextColor = 3;
    public static final int CheckoutItemCalculatorView_checkoutCountTextSize = 4;
    /**
     * This index points at the framework attribute android.R.attr.entries, not an app attribute,
     * because the array below lists android.R.attr.entries.
     */
    public static final int CheckoutProgressBarView_android_entries = 0;
    public static final int CodeFieldView_view_state_correct = 0;
    public static final int CodeFieldView_view_state_empty = 1;
    public static final int CollapsingRatingBarView_animated = 0;
    public static final int CollapsingRatingBarView_clickable = 1;
    public static final int CollapsingRatingBarView_defaultDrawable = 2;
    public static final int CollapsingRatingBarView_drawableCollapsedMargin = 3;
    public static final int CollapsingRatingBarView_drawableCollapsedPadding = 4;
    public static final int CollapsingRatingBarView_drawableCollapsedSize = 5;
    public static final int CollapsingRatingBarView_drawableExpandedMargin = 6;
    public static final int CollapsingRatingBarView_drawableExpandedPadding = 7;
    public static final int CollapsingRatingBarView_drawableExpandedSize = 8;
    public static final int CollapsingRatingBarView_enable = 9;
    public static final int CollapsingRatingBarView_maxRating = 10;
    public static final int CollapsingRatingBarView_rating = 11;
    public static final int CollapsingRatingBarView_selectedDrawable = 12;
    public static final int CreditCardView_aspectRatio = 0;
    public static final int CustomSegmentedGroupRadioButton_checkedTextColor = 0;
    public static final int CustomSegmentedGroupRadioButton_uncheckedTextColor = 1;
    public static final int FavoriteDishControl_inactiveMode = 0;
    public static final int ItemCalculatorView_buttonTextSize = 0;
    public static final int ItemCalculatorView_initialCount = 1;
    public static final int ItemCalculatorView_maxCount = 2;
    public static final int ItemCalculatorView_minCount = 3;
    public static final int NewSlideDownView_animateOnOpen = 0;
    public static final int NewSlideDownView_canBeSwiped = 1;
    public static final int NewSlideDownView_cornerRadiusTop = 2;
    public static final int NewSlideDownView_hasDynamicContent = 3;
    public static final int NewSlideDownView_popupColor = 4;
    public static final int OrderStatusView_statusIconMargin = 0;
    public static final int OrderStatusView_statusIconSize = 1;
    public static final int OutlinedEditText_outlineColor = 0;
    public static final int OutlinedEditText_outlineErrorColor = 1;
    public static final int OutlinedEditText_outlineRadius = 2;
    public static final int OutlinedEditText_outlineWidth = 3;
    public static final int OutlinedEditText_viewBackgroundColor = 4;
    public static final int PromocodeView_showPromotionsInfo = 0;
    public static final int ProportionalImageView_widthToHeightRatio = 0;
    public static final int ProportionalLayout_widthToHeightLayoutRatio = 0;
    public static final int RateOrderHeaderView_roh_icon = 0;
    public static final int RateOrderHeaderView_roh_icon_padding = 1;
    public static final int RateOrderHeaderView_roh_initial_state_title_color = 2;
    public static final int RateOrderHeaderView_roh_initial_state_title_text = 3;
    public static final int RateOrderHeaderView_roh_saved_state_title_color = 4;
    public static final int RateOrderHeaderView_roh_saved_state_title_text = 5;
    public static final int RateOrderHeaderView_roh_title_appearance = 6;
    public static final int RecyclerViewMaxHeight_maxHeight = 0;
    public static final int RestaurantFilterButton_iconView = 0;
    public static final int RestaurantFilterButton_textView = 1;
    public static final int RestaurantScheduleDayView_day = 0;
    public static final int RestaurantScheduleWeekView_iconSchedule = 0;
    public static final int RestaurantScheduleWeekView_titleSchedule = 1;
    public static final int SeekBarBounded_BackgroundColor = 0;
    public static final int SeekBarBounded_BoundStrokeWidth = 1;
    public static final int SeekBarBounded_FillColor = 2;
    public static final int SeekBarBounded_LineStrokeWidth = 3;
    public static final int SeekBarBounded_MaxBound = 4;
    public static final int SeekBarBounded_MaxValue = 5;
    public static final int SeekBarBounded_MinBound = 6;
    public static final int SeekBarBounded_MinValue = 7;
    public static final int SeekBarBounded_ShowBounds = 8;
    public static final int SeekBarBounded_ThumbDrawable = 9;
    public static final int SeekBarBounded_ThumbPressedDrawable = 10;
    public static final int ShapeView_color = 0;
    public static final int ShapeView_cornerRadius = 1;
    public static final int ShapeView_shape = 2;
    public static final int SlideDownView_invisibleOnDefault = 0;
    public static final int SlideDownView_isBackgroundActive = 1;
    public static final int SlideDownView_isSlideEnabled = 2;
    public static final int SquareToggleButton_disableSquareFit = 0;
    public static final int SquareToggleButton_fitByHeight = 1;
    public static final int SquareToggleButton_fitByMinimal = 2;
    public static final int SwipeToCartButtonView_addToCartText = 0;
    public static final int SwipeToCartButtonView_bgColor = 1;
    public static final int SwipeToCartButtonView_buttonType = 2;
    public static final int SwipeToCartButtonView_checkoutText = 3;
    public static final int SwipeToCartButtonView_innerTextColor = 4;
    public static final int SwipeToCartButtonView_isClickActivationEnabled = 5;
    public static final int SwipeToCartButtonView_simpleText = 6;
    public static final int SwipeToCartButtonView_skipText = 7;
    /**
     * These four constants are declared out of numeric order. Their values follow the array order
     * (textSize, text, hint, inputType), not the order of these declarations. Renumber them from
     * the array, never from the line order.
     */
    public static final int TextInputField_android_hint = 2;
    public static final int TextInputField_android_inputType = 3;
    public static final int TextInputField_android_text = 1;
    public static final int TextInputField_android_textSize = 0;
    /**
     * App attributes in TextInputField start at 4 because the four framework attributes fill slots
     * 0 to 3.
     */
    public static final int TextInputField_tif_counter_max_length = 4;
    public static final int TextInputField_tif_disabled_helper_color = 5;
    public static final int TextInputField_tif_disabled_line_color = 6;
    public static final int TextInputField_tif_disabled_text_color = 7;
    public static final int TextInputField_tif_end_image_button_icon = 8;
    public static final int TextInputField_tif_error_helper_color = 9;
    public static final int TextInputField_tif_error_line_color = 10;
    public static final int TextInputField_tif_error_text = 11;
    public static final int TextInputField_tif_error_text_color = 12;
    public static final int TextInputField_tif_filled_line_color = 13;
    public static final int TextInputField_tif_focused_helper_color = 14;
    public static final int TextInputField_tif_focused_line_color = 15;
    public static final int TextInputField_tif_focused_text_color = 16;
    public static final int TextInputField_tif_helper_text = 17;
    public static final int TextInputField_tif_hint_animation_enabled = 18;
    public static final int TextInputField_tif_hint_margin_top = 19;
    public static final int TextInputField_tif_hint_text_size_focused = 20;
    public static final int TextInputField_tif_hint_text_size_not_focused = 21;
    public static final int TextInputField_tif_normal_helper_color = 22;
    public static final int TextInputField_tif_normal_line_color = 23;
    public static final int TextInputField_tif_normal_text_color = 24;
    public static final int TextInputField_tif_state = 25;
    public static final int TextInputField_tif_static_hint = 26;
    public static final int TextInputField_tif_use_fixed_space_for_underline_text = 27;
    /**
     * The view_state_* attributes here are separate from CodeFieldView's view_state_correct and
     * view_state_empty. The two views share no slots.
     */
    public static final int TextInputField_view_state_error = 28;
    public static final int TextInputField_view_state_filled = 29;
    public static final int TextInputField_view_state_focused = 30;
    public static final int TextWithDottedLineBetweenView_dottedColor = 0;
    public static final int TextWithDottedLineBetweenView_dtIconColor = 1;
    public static final int TextWithDottedLineBetweenView_isEndShimmerEnabled = 2;
    public static final int TextWithDottedLineBetweenView_isInfoVisible = 3;
    public static final int TextWithDottedLineBetweenView_isItemSelected = 4;
    public static final int TextWithDottedLineBetweenView_textEnd = 5;
    public static final int TextWithDottedLineBetweenView_textEndAppearance = 6;
    public static final int TextWithDottedLineBetweenView_textEndColor = 7;
    public static final int TextWithDottedLineBetweenView_textSelected = 8;
    public static final int TextWithDottedLineBetweenView_textSelectedAppearance = 9;
    public static final int TextWithDottedLineBetweenView_textSelectedBackgroundColor = 10;
    public static final int TextWithDottedLineBetweenView_textSelectedColor = 11;
    public static final int TextWithDottedLineBetweenView_textStart = 12;
    public static final int TextWithDottedLineBetweenView_textStartAppearance = 13;
    public static final int TextWithDottedLineBetweenView_textStartColor = 14;
    public static final int TextWithSpaceBetweenView_captionText = 0;
    public static final int TextWithSpaceBetweenView_endText = 1;
    public static final int TextWithSpaceBetweenView_showCaptionText = 2;
    public static final int TextWithSpaceBetweenView_showInfoIcon = 3;
    public static final int TextWithSpaceBetweenView_showShimmer = 4;
    public static final int TextWithSpaceBetweenView_startText = 5;
    public static final int ToolbarBonusView_isBackBtnVisible = 0;
    public static final int ToolbarBonusView_isBonusesVisible = 1;
    public static final int ToolbarBonusView_isQrBtnVisible = 2;
    public static final int ToolbarBonusView_shouldIncludeStatusBarInset = 3;
    public static final int ToolbarBonusView_title = 4;
    /**
     * Every entry must sit at the position given by its AuthInputFieldView_* constant. For
     * example, field_hint is at index 2.
     */
    public static final int[] AuthInputFieldView = {
            R.attr.bonus_field_visible,
            R.attr.field_description,
            R.attr.field_hint,
            R.attr.field_input_type,
            R.attr.field_prefix,
            R.attr.field_title,
            R.attr.field_title_color,
            R.attr.field_title_font,
            R.attr.field_title_required_mark,
            R.attr.field_title_text_size
    };
    public static final int[] ButtonView = {
            R.attr.bv_button_background,
            R.attr.bv_button_style,
            R.attr.bv_icon_color,
            R.attr.bv_icon_margin,
            R.attr.bv_icon_res,
            R.attr.bv_isEnabled,
            R.attr.bv_isLoading,
            R.attr.bv_lottie_loader_file_name,
            R.attr.bv_text,
            R.attr.bv_text_appearance,
            R.attr.bv_text_color
    };
    public static final int[] CheckoutCardCarouselView = {
            R.attr.carouselSpacing,
            R.attr.isAddEnabled
    };
    public static final int[] CheckoutItemCalculatorView = {
            R.attr.checkoutCountBtnActiveColor,
            R.attr.checkoutCountBtnInactiveColor,
            R.attr.checkoutCountBtnMargin,
            R.attr.checkoutCountTextColor,
            R.attr.checkoutCountTextSize
    };
    /**
     * A single framework attribute, so CheckoutProgressBarView_android_entries must stay 0.
     */
    public static final int[] CheckoutProgressBarView = {
            android.R.attr.entries
    };
    public static final int[] CodeFieldView = {
            R.attr.view_state_correct,
            R.attr.view_state_empty
    };
    /**
     * clickable and enable here are app attributes (R.attr), not the framework android:clickable
     * or android:enabled. Reads through this array never see the framework values.
     */
    public static final int[] CollapsingRatingBarView = {
            R.attr.animated,
            R.attr.clickable,
            R.attr.defaultDrawable,
            R.attr.drawableCollapsedMargin,
            R.attr.drawableCollapsedPadding,
            R.attr.drawableCollapsedSize,
            R.attr.drawableExpandedMargin,
            R.attr.drawableExpandedPadding,
            R.attr.drawableExpandedSize,
            R.attr.enable,
            R.attr.maxRating,
            R.attr.rating,
            R.attr.selectedDrawable
    };
    public static final int[] CreditCardView = {
            R.attr.aspectRatio
    };
    public static final int[] CustomSegmentedGroupRadioButton = {
            R.attr.checkedTextColor,
            R.attr.uncheckedTextColor
    };
    public static final int[] FavoriteDishControl = {
            R.attr.inactiveMode
    };
    public static final int[] ItemCalculatorView = {
            R.attr.buttonTextSize,
            R.attr.initialCount,
            R.attr.maxCount,
            R.attr.minCount
    };
    public static final int[] NewSlideDownView = {
            R.attr.animateOnOpen,
            R.attr.canBeSwiped,
            R.attr.cornerRadiusTop,
            R.attr.hasDynamicContent,
            R.attr.popupColor
    };
    public static final int[] OrderStatusView = {
            R.attr.statusIconMargin,
            R.attr.statusIconSize
    };
    public static final int[] OutlinedEditText = {
            R.attr.outlineColor,
            R.attr.outlineErrorColor,
            R.attr.outlineRadius,
            R.attr.outlineWidth,
            R.attr.viewBackgroundColor
    };
    public static final int[] PromocodeView = {
            R.attr.showPromotionsInfo
    };
    public static final int[] ProportionalImageView = {
            R.attr.widthToHeightRatio
    };
    public static final int[] ProportionalLayout = {
            R.attr.widthToHeightLayoutRatio
    };
    public static final int[] RateOrderHeaderView = {
            R.attr.roh_icon,
            R.attr.roh_icon_padding,
            R.attr.roh_initial_state_title_color,
            R.attr.roh_initial_state_title_text,
            R.attr.roh_saved_state_title_color,
            R.attr.roh_saved_state_title_text,
            R.attr.roh_title_appearance
    };
    /**
     * R.attr.maxHeight is the app attribute, so android:maxHeight set in a layout is not read
     * through this array.
     */
    public static final int[] RecyclerViewMaxHeight = {
            R.attr.maxHeight
    };
    public static final int[] RestaurantFilterButton = {
            R.attr.iconView,
            R.attr.textView
    };
    public static final int[] RestaurantScheduleDayView = {
            R.attr.day
    };
    public static final int[] RestaurantScheduleWeekView = {
            R.attr.iconSchedule,
            R.attr.titleSchedule
    };
    public static final int[] SeekBarBounded = {
            R.attr.BackgroundColor,
            R.attr.BoundStrokeWidth,
            R.attr.FillColor,
            R.attr.LineStrokeWidth,
            R.attr.MaxBound,
            R.attr.MaxValue,
            R.attr.MinBound,
            R.attr.MinValue,
            R.attr.ShowBounds,
            R.attr.ThumbDrawable,
            R.attr.ThumbPressedDrawable
    };
    /**
     * color is an app attribute, read at ShapeView_color = 0.
     */
    public static final int[] ShapeView = {
            R.attr.color,
            R.attr.cornerRadius,
            R.attr.shape
    };
    public static final int[] SlideDownView = {
            R.attr.invisibleOnDefault,
            R.attr.isBackgroundActive,
            R.attr.isSlideEnabled
    };
    public static final int[] SquareToggleButton = {
            R.attr.disableSquareFit,
            R.attr.fitByHeight,
            R.attr.fitByMinimal
    };
    public static final int[] SwipeToCartButtonView = {
            R.attr.addToCartText,
            R.attr.bgColor,
            R.attr.buttonType,
            R.attr.checkoutText,
            R.attr.innerTextColor,
            R.attr.isClickActivationEnabled,
            R.attr.simpleText,
            R.attr.skipText
    };
    /**
     * 31 entries, valid indices 0 to 30. The four android.R.attr entries come first, and their
     * constants at 113 to 116 must match these slots: textSize 0, text 1, hint 2, inputType 3.
     */
    public static final int[] TextInputField = {
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.inputType,
            R.attr.tif_counter_max_length,
            R.attr.tif_disabled_helper_color,
            R.attr.tif_disabled_line_color,
            R.attr.tif_disabled_text_color,
            R.attr.tif_end_image_button_icon,
            R.attr.tif_error_helper_color,
            R.attr.tif_error_line_color,
            R.attr.tif_error_text,
            R.attr.tif_error_text_color,
            R.attr.tif_filled_line_color,
            R.attr.tif_focused_helper_color,
            R.attr.tif_focused_line_color,
            R.attr.tif_focused_text_color,
            R.attr.tif_helper_text,
            R.attr.tif_hint_animation_enabled,
            R.attr.tif_hint_margin_top,
            R.attr.tif_hint_text_size_focused,
            R.attr.tif_hint_text_size_not_focused,
            R.attr.tif_normal_helper_color,
            R.attr.tif_normal_line_color,
            R.attr.tif_normal_text_color,
            R.attr.tif_state,
            R.attr.tif_static_hint,
            R.attr.tif_use_fixed_space_for_underline_text,
            R.attr.view_state_error,
            R.attr.view_state_filled,
            R.attr.view_state_focused
    };
    public static final int[] TextWithDottedLineBetweenView = {
            R.attr.dottedColor,
            R.attr.dtIconColor,
            R.attr.isEndShimmerEnabled,
            R.attr.isInfoVisible,
            R.attr.isItemSelected,
            R.attr.textEnd,
            R.attr.textEndAppearance,
            R.attr.textEndColor,
            R.attr.textSelected,
            R.attr.textSelectedAppearance,
            R.attr.textSelectedBackgroundColor,
            R.attr.textSelectedColor,
            R.attr.textStart,
            R.attr.textStartAppearance,
            R.attr.textStartColor
    };
    public static final int[] TextWithSpaceBetweenView = {
            R.attr.captionText,
            R.attr.endText,
            R.attr.showCaptionText,
            R.attr.showInfoIcon,
            R.attr.showShimmer,
            R.attr.startText
    };
    /**
     * title is an app attribute (R.attr.title), read at ToolbarBonusView_title = 4.
     */
    public static final int[] ToolbarBonusView = {
            R.attr.isBackBtnVisible,
            R.attr.isBonusesVisible,
            R.attr.isQrBtnVisible,
            R.attr.shouldIncludeStatusBarInset,
            R.attr.title
    };

    /**
     * The private constructor stops instantiation. The class only holds static constants.
     */
    private R$styleable() {
    }
}
