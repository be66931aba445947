/*
 * A row with start text, end text, an optional caption and an optional info icon, set up from XML
 * attributes or from code. Each property keeps its value and writes it straight to the matching
 * child view of the binding. The end text can be a plain price. Through
 * setEndTextDiscountPriceFormatted it can instead be an old and a new price, styled by
 * buildDiscountSpannedText.
 */
package ru.welnonix.common.ui.custom_view.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.TextWithSpaceBetweenViewBinding
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@StabilityInferred(parameters = 0)
class TextWithSpaceBetweenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(vbFactory = { _: ViewGroup ->
        TextWithSpaceBetweenViewBinding.inflate(LayoutInflater.from(context), this)
    })

    // Text appearance style resource for the crossed-out old price
    private val discountOldPriceTextStyleRes: Int = 2132018104
    /**
     * Both discount colours are resolved once, at construction, and reused for every discount text
     * built later.
     */
    private val discountOldPriceTextColor = getMaterialAttrColor(2130968907)
    private val discountNewPriceTextColor = getMaterialAttrColor(2130968914)

    /**
     * Kotlin stores these initial values directly in the backing fields without running the
     * setters, so the child views keep their inflated state until a setter is called.
     */
    var captionText: CharSequence? = null
        set(value) {
            field = value
            binding.captionTv.text = value
        }

    var endText: CharSequence? = null
        set(value) {
            field = value
            binding.endTv.text = value
        }

    var showCaptionText: Boolean = false
        set(value) {
            field = value
            binding.captionTv.visibility = if (value) View.VISIBLE else View.GONE
        }

    var showInfoIcon: Boolean = false
        set(value) {
            field = value
            binding.infoIv.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * The shimmer and the end text are always shown as opposites: true shows only the placeholder,
     * false only the end text.
     */
    var showShimmer: Boolean = false
        set(value) {
            field = value
            binding.endTextShimmer.visibility = if (value) View.VISIBLE else View.GONE
            binding.endTv.visibility = if (value) View.GONE else View.VISIBLE
        }

    var startText: CharSequence? = null
        set(value) {
            field = value
            binding.startTv.text = value
        }

    /**
     * Attributes are read only when XML supplied them, and each one goes through its setter so the
     * views update at once. The TypedArray is recycled after the last read.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.TextWithSpaceBetweenView,
                defStyleAttr,
                0
            ).apply {
                startText = getString(R.styleable.TextWithSpaceBetweenView_startText)
                endText = getString(R.styleable.TextWithSpaceBetweenView_endText)
                captionText = getString(R.styleable.TextWithSpaceBetweenView_captionText)
                showInfoIcon = getBoolean(R.styleable.TextWithSpaceBetweenView_showInfoIcon, false)
                showShimmer = getBoolean(R.styleable.TextWithSpaceBetweenView_showSimmer, false)
                showCaptionText =
                    getBoolean(R.styleable.TextWithSpaceBetweenView_showCaptionText, false)
                recycle()
            }
        }
    }

    /**
     * All three start indices equal the length of the still empty builder, 0, so the
     * strikethrough, text appearance and old colour cover exactly cartCost. With "100", "80" and a
     * separator of length s, the old spans cover 0 to 3 and the new colour covers 3+s to 5+s. The
     * result is copied into an immutable SpannedString.
     */
    private fun buildDiscountSpannedText(cartCost: CharSequence, cartCostDiscount: CharSequence) =
        SpannableStringBuilder().apply {
            val colorSpan = ForegroundColorSpan(discountOldPriceTextColor)
            val startIndex = length

            val appearanceSpan = TextAppearanceSpan(context, discountOldPriceTextStyleRes)
            val appearanceStartIndex = length

            val strikeThroughSpan = StrikethroughSpan()
            val strikeThroughStartIndex = length

            append(cartCost)

            setSpan(strikeThroughSpan, strikeThroughStartIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(appearanceSpan, appearanceStartIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // The view is named as receiver so that getString is resolved on the view rather than
            // the builder; this text gets no span of its own.
            append(this@TextWithSpaceBetweenView.getString(2131953142))

            val newColorSpan = ForegroundColorSpan(discountNewPriceTextColor)
            val newStartIndex = length
            append(cartCostDiscount)

            setSpan(newColorSpan, newStartIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)

    /**
     * A null or empty discount leaves plain cartCost with no spans. The isNullOrEmpty check also
     * lets the else branch use cartCostDiscount as non-null.
     */
    fun setEndTextDiscountPriceFormatted(cartCost: CharSequence, cartCostDiscount: CharSequence? = null) {
        endText = if (cartCostDiscount.isNullOrEmpty()) {
            cartCost
        } else {
            buildDiscountSpannedText(cartCost, cartCostDiscount)
        }
    }

    fun setOnInfoButtonClickListener(listener: Runnable) {
        binding.infoIv.setOnClickListenerWithDebounce(clickListener = listener)
    }
}
