/*
 * Shows a user's private promo code, a friend counter, a conditions text and two action blocks
 * (code and share) in one inflated layout. Three boolean properties switch child views on or off,
 * and three nullable lambdas receive the clicks. The init block runs in a fixed order: click
 * forwarding first, then the XML attribute, then the conditions text. setUserPromoData fills in
 * the code and the friend count.
 */
package ru.welnonix.feature.common

import ru.welnonix.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.welnonix.databinding.ViewPromocodeBinding as OrderSummaryBinding
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.util.HtmlUtil

class PromocodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's children go straight into this
     * ConstraintLayout. It is declared above the init block, so it already exists when init runs.
     */
    private val binding = OrderSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial true is stored without calling the setter. Until the property is assigned,
     * visibility is whatever the layout XML declares.
     */
    var showPromotionsInfo: Boolean = true
        set(value) {
            field = value
            binding.promocodeViewDescriptionTv.isVisible = value
        }

    /**
     * One flag drives both the code block and the share block.
     */
    var showButtons: Boolean = true
        set(value) {
            field = value
            binding.promocodeViewCodeLl.isVisible = value
            binding.promocodeViewShareLl.isVisible = value
        }

    var showInvitedFriends: Boolean = true
        set(value) {
            field = value
            binding.promocodeViewFriendsTv.isVisible = value
        }

    /**
     * These are read at click time, so they can be assigned after construction without
     * re-registering. While one is null, its click does nothing.
     */
    var onShareBtnClickListener: (() -> Unit)? = null
    var onPromocodeClickListener: (() -> Unit)? = null
    var onShowConditionsClickListener: (() -> Unit)? = null

    init {
        initListeners()
        // Goes through the showPromotionsInfo setter, so the XML value is applied to the
        // description's visibility. It defaults to true when the attribute is absent.
        obtainAttrs(attrs)
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Builds the conditions text with links that are not bold, keep their underline and use
        // the accent colour. Clicks on it are handled by the whole TextView's listener.
        val spannable = HtmlUtil.buildLinkSpannable(
            context,
            context.getString(ru.welnonix.R.string.info_promo_conditions),
            makeLinkBold = false,
            removeUnderlining = false,
            linkColors = intArrayOf(R.color.button_outlined_text_accent_color)
        )
        binding.promocodeViewDescriptionTv.text = spannable
    }

    private fun initListeners() {
        binding.promocodeViewShareLl.setOnClickListener { onShareBtnClickListener?.invoke() }
        binding.promocodeViewCodeLl.setOnClickListener { onPromocodeClickListener?.invoke() }
        binding.promocodeViewDescriptionTv.setOnClickListener { onShowConditionsClickListener?.invoke() }
    }

    private fun obtainAttrs(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, ru.welnonix.R.styleable.PromocodeView)
        // First attribute of the PromocodeView styleable
        showPromotionsInfo = attributes.getBoolean(0, true)
        // Reading from the TypedArray after recycle is not allowed, so the value is copied out
        // first.
        attributes.recycle()
    }

    fun setUserPromoData(userPrivatePromo: UserPrivatePromo) {
        binding.titleText.text = userPrivatePromo.userPromoCode
        // The Int conversion selects the plural form for the current locale. The unconverted
        // friendCounter is passed as the format argument.
        binding.promocodeViewFriendsTv.text = context?.resources
            ?.getQuantityString(
                ru.welnonix.R.plurals.friends_count,
                userPrivatePromo.friendCounter.toInt(),
                userPrivatePromo.friendCounter
            )
    }
}
