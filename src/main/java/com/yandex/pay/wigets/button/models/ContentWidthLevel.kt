package com.yandex.pay.wigets.button.models

import androidx.annotation.StringRes
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.widgets.button.R as ButtonResources

/**
 * How much of the button's content fits its measured width, from the full title and subtitle
 * down to the logo alone. Each level names the texts the pay button shows at that width; MIN
 * shows none of them.
 */
enum class ContentWidthLevel(
    @StringRes val cashbackAndSplitTitle: Int?,
    @StringRes val cashbackAndSplitSubtitle: Int?,
    @StringRes val splitOnlyTitle: Int?,
    @StringRes val splitOnlySubtitle: Int?,
    @StringRes val cashbackOnlyTitle: Int?,
    @StringRes val cashbackOnlySubtitle: Int?,
) {
    MIN(null, null, null, null, null, null),
    MEDIUM(
        cashbackAndSplitTitle = StringResources.string.ypay_payment_button_pay_title_short,
        cashbackAndSplitSubtitle = ButtonResources.string.ypay_n_points_or_in_split,
        splitOnlyTitle = StringResources.string.ypay_payment_button_pay_title_short,
        splitOnlySubtitle = ButtonResources.string.ypay_img_in_split,
        cashbackOnlyTitle = StringResources.string.ypay_payment_button_pay_title_short,
        cashbackOnlySubtitle = ButtonResources.string.ypay_cashback_img_n,
    ),
    MAX(
        cashbackAndSplitTitle = StringResources.string.ypay_payment_button_pay_title_long,
        cashbackAndSplitSubtitle = StringResources.string.ypay_cashback_n_points_or_in_split,
        splitOnlyTitle = StringResources.string.ypay_payment_button_pay_title_long,
        splitOnlySubtitle = ButtonResources.string.ypay_img_in_split,
        cashbackOnlyTitle = StringResources.string.ypay_payment_button_pay_title_long,
        cashbackOnlySubtitle = ButtonResources.string.ypay_cashback_img_n,
    ),
}
