/*
 * Compound row that inflates its own child views and styles them from XML attributes or setters.
 * The children are three texts, a line view, a shimmer placeholder and an info icon. Init routes
 * every attribute through the public setters, so XML and code share the same rule that zero means
 * the default. The setters pair with children as follows: start text goes to vPromoEndPrice,
 * selected text to vPromoStartPrice and end text to vPromoPrice. The formatted setters build
 * immutable spanned strings for price ranges and discounts, then pass them to those setters.
 */
package ru.welnonix.common.ui.custom_view.text

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.TextWithDottedLineBetweenViewBinding
import ru.welnonix.R
import ru.welnonix.util.extension.getColor
import ru.welnonix.util.extension.getColorStateList
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@Suppress("unused")
class TextWithDottedLineBetweenView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.AppTheme_PromoExpandableView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Inflates the generated layout with this view as parent, and every setter reaches the
    // children through it.
    private val binding: TextWithDottedLineBetweenViewBinding by viewBinding({
        TextWithDottedLineBetweenViewBinding.inflate(LayoutInflater.from(context), this)
    })


    // Fallbacks used when a setter receives 0, the id of no resource.
    // setSelectedTextBackgroundColor falls back to defaultInfoIconColorRes, not to the colour init
    // passes as its default.
    private val defaultTextStartAppearanceRes: Int =
        R.style.AppTheme_PromoExpandableView_TextStart
    private val defaultTextEndAppearanceRes: Int =
        R.style.AppTheme_PromoExpandableView_TextEnd
    private val defaultTextSelectedAppearanceRes: Int =
        R.style.AppTheme_PromoExpandableView_TextSelected
    private val defaultTextStartColorRes: Int = R.color.composite_mid
    private val defaultTextEndColorRes: Int = R.color.composite_sky
    private val defaultTextSelectedColorRes: Int = R.color.composite_mid
    private val defaultDottedLineColorRes: Int = R.color.composite_cloud
    private val defaultInfoIconColorRes: Int = R.color.composite_mid
    // Colour of the value part built by buildSpannedText. No child view is set to this colour
    // directly.
    private val defaultStartSelectedStartTextColorRes: Int = R.color.composite_sky
    // Colours and style used by buildDiscountSpannedText for the old and new prices.
    private val discountOldPriceTextColorRes = R.color.composite_mid
    private val discountNewPriceTextColorRes = R.color.special_clearance
    private val discountOldPriceTextStyleRes = R.style.AppTheme_ReceiptPrice

    // Exactly one of shimmerLayout and vPromoPrice is visible after each assignment.
    var isEndShimmerEnabled = false
        set(value) {
            field = value
            binding.shimmerLayout.isVisible = value
            binding.vPromoPrice.isVisible = !value
        }

    // Shows vPromoStartPrice only while selected. It pushes the selected state to the line, the
    // end price and this view, so state-based colours switch together.
    var isItemSelected = false
        set(value) {
            field = value
            binding.vPromoStartPrice.isVisible = value
            binding.vPromoLine.isSelected = value
            binding.vPromoPrice.isSelected = value
            isSelected = value
        }

    var isInfoVisible = false
        set(value) {
            field = value
            binding.ivIconInfo.isVisible = value
        }

    // Attributes are read by index into the styleable array, so each index depends on the
    // attribute order in that styleable. Texts, appearances and colours are applied before the
    // boolean flags. The array is recycled last and must not be read afterwards.
    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.TextWithDottedLineBetweenView, defStyleAttr,
            defStyleRes
        )
        // A missing string attribute yields null, which clears the child's text.
        setStartText(array.getString(12))
        setEndText(array.getString(5))
        setSelectedText(array.getString(8))
        // Appearances are applied before colours, because setTextAppearance can set a text colour
        // that the colour setters then replace.
        setTextStartAppearance(array.getResourceId(13, R.style.AppTheme_PromoExpandableView_TextStart))
        setTextEndAppearance(array.getResourceId(6, R.style.AppTheme_PromoExpandableView_TextEnd))
        setTextSelectedAppearance(array.getResourceId(9, R.style.AppTheme_PromoExpandableView_TextSelected))
        setTextStartColor(array.getResourceId(14, R.color.composite_mid))
        setTextEndColor(array.getResourceId(7, R.color.composite_sky))
        setTextSelectedColor(array.getResourceId(11, R.color.composite_mid))
        setIconColor(array.getResourceId(1, R.color.composite_mid))
        setDashLineColor(array.getResourceId(0, R.color.composite_cloud))
        setSelectedTextBackgroundColor(array.getResourceId(10, R.color.composite_cloud))
        isItemSelected = array.getBoolean(4, false)
        isInfoVisible = array.getBoolean(3, false)
        isEndShimmerEnabled = array.getBoolean(2, false)
        array.recycle()
    }

    // Marked infix, so it can be written as view setEndText text. The Int overload below takes a
    // string resource id instead.
    infix fun setEndText(text: CharSequence?) {
        binding.vPromoPrice.text = text
    }

    fun setSelectedText(text: CharSequence?) {
        binding.vPromoStartPrice.text = text
    }

    fun setStartText(text: CharSequence?) {
        binding.vPromoEndPrice.text = text
    }

    // Passing 0 selects the default. Any other id is resolved through getColorStateList, so
    // selector resources can react to isItemSelected.
    fun setTextStartColor(@ColorRes textColor: Int) {
        binding.vPromoEndPrice.setTextColor(
            getColorStateList(if (textColor == 0) defaultTextStartColorRes else textColor)
        )
    }

    fun setTextEndColor(@ColorRes textColor: Int) {
        binding.vPromoPrice.setTextColor(
            getColorStateList(if (textColor == 0) defaultTextEndColorRes else textColor)
        )
    }

    fun setDashLineColor(@ColorRes dashColor: Int) {
        binding.vPromoLine.backgroundTintList =
            getColorStateList(if (dashColor == 0) defaultDottedLineColorRes else dashColor)
    }

    fun setTextSelectedColor(@ColorRes textColor: Int) {
        binding.vPromoStartPrice.setTextColor(
            getColorStateList(if (textColor == 0) defaultTextSelectedColorRes else textColor)
        )
    }

    // The tint goes on vPromoStartPrice's background, not on the icon.
    fun setSelectedTextBackgroundColor(@ColorRes iconColor: Int) {
        binding.vPromoStartPrice.backgroundTintList =
            getColorStateList(if (iconColor == 0) defaultInfoIconColorRes else iconColor)
    }

    fun setOnInfoButtonClickListener(listener: Runnable) {
        binding.ivIconInfo.setOnClickListenerWithDebounce(clickListener = listener)
    }

    fun setIconColor(@ColorRes iconColor: Int) {
        binding.ivIconInfo.imageTintList =
            getColorStateList(if (iconColor == 0) defaultInfoIconColorRes else iconColor)
    }

    fun setTextStartAppearance(textAppearance: Int) {
        binding.vPromoEndPrice.setTextAppearance(
            if (textAppearance == 0) defaultTextStartAppearanceRes
            else textAppearance
        )
    }

    fun setTextEndAppearance(textAppearance: Int) {
        binding.vPromoPrice.setTextAppearance(
            if (textAppearance == 0) defaultTextEndAppearanceRes
            else textAppearance
        )
    }

    fun setTextSelectedAppearance(textAppearance: Int) {
        binding.vPromoStartPrice.setTextAppearance(
            if (textAppearance == 0) defaultTextSelectedAppearanceRes
            else textAppearance
        )
    }

    // The resource overloads write to the same child views as the CharSequence setters.
    fun setEndText(@StringRes textRes: Int) {
        binding.vPromoPrice.setText(textRes)
    }

    fun setStartText(@StringRes textRes: Int) {
        binding.vPromoEndPrice.setText(textRes)
    }

    fun setSelectedText(@StringRes textRes: Int) {
        binding.vPromoStartPrice.setText(textRes)
    }

    // With no discount the cost is shown as is. Otherwise, cost 500 and discount 400 become 500
    // struck through in grey, a space, then 400 in the clearance colour.
    fun setEndTextDiscountPriceFormatted(cartCost: CharSequence, cartCostDiscount: CharSequence? = null)  {
        binding.apply {
            val priceText : CharSequence = if (cartCostDiscount.isNullOrEmpty()) {
                cartCost
            } else {
                buildDiscountSpannedText(cartCost, cartCostDiscount)
            }
            setEndText(priceText)
        }
    }

    fun setFromToStartTextWithFormatted(textFrom: CharSequence? = null, textTo: CharSequence? = null) {
        // The four cases depend on which of the two values is null or empty. A single value gets
        // only its own label, such as start_price_packs followed by textFrom.
        val priceText: CharSequence = when {
            // Both values empty gives an empty string, which clears the start text.
            textFrom.isNullOrEmpty() && textTo.isNullOrEmpty() ->""
            !textFrom.isNullOrEmpty() && textTo.isNullOrEmpty() -> {
                buildSpannedText(
                    getString(R.string.start_price_packs),
                    textFrom
                )
            }
            textFrom.isNullOrEmpty() && !textTo.isNullOrEmpty() -> {
                buildSpannedText(
                    getString(R.string.end_price_packs),
                    textTo
                )
            }
            else ->  {
                // With both values present, the from part and the to part are joined by the space
                // string and copied into an immutable SpannedString.
                SpannableStringBuilder().apply {
                    append(
                        buildSpannedText(
                            getString(R.string.start_price_packs),
                            textFrom
                        )
                    )
                    append(getString(R.string.space))
                    append(
                        buildSpannedText(
                            getString(R.string.end_price_packs),
                            textTo
                        )
                    )
                }.let(::SpannedString)
            }
        }
        // The result lands in vPromoEndPrice through setStartText.
        setStartText(priceText)
    }

    // Builds label, space, value, with the label shrunk to 86% and the value coloured. For label
    // "from" the size span covers indices 0 to 4. The colour span starts after the space text and
    // runs to the end.
    private fun buildSpannedText(helpText: CharSequence?, text: CharSequence?): SpannedString =
        with(SpannableStringBuilder()) {
            var startLength = length
            val sizeSpan = RelativeSizeSpan(0.86f)
            append(helpText)
            setSpan(sizeSpan, startLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(getString(R.string.space))
            // Resetting startLength keeps the label and the space out of the colour span.
            startLength = length
            val ls = getColor(defaultStartSelectedStartTextColorRes).let(::ForegroundColorSpan)
            append(text)
            setSpan(ls, startLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Copying into SpannedString freezes the text and its spans, so no later appends can
            // extend them.
            SpannedString(this)
        }

    private fun buildDiscountSpannedText(
        cartCost: CharSequence,
        cartCostDiscount: CharSequence
    ): SpannedString {
        // The old price gets three spans over the same range: strikethrough, the receipt-price
        // text appearance and a grey colour.
        return with(SpannableStringBuilder()) {
            var startLength = length
            val lsGray = getColor(discountOldPriceTextColorRes).let(::ForegroundColorSpan)
            val txtAppearanceSpan =
                TextAppearanceSpan(context, discountOldPriceTextStyleRes)
            val strikeThroughSpan = StrikethroughSpan()
            append(cartCost)
            setSpan(strikeThroughSpan, startLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(txtAppearanceSpan, startLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(lsGray, startLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(getString(R.string.space))
            // Starts the new-price range after the space, so the old-price spans do not cover it.
            startLength = length
            append(cartCostDiscount)
            // The new price gets only a colour span.
            getColor(discountNewPriceTextColorRes).let(::ForegroundColorSpan)
                .run {
                    setSpan(this, startLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            SpannedString(this)
        }
    }
}
