/*
 * Shows a bottom bar with a main button, a plus-points view that can collapse and expand, and a
 * legal agreement text with tappable links. Callers push everything through updateState, which
 * rebuilds the legal text, disables the text and the plus view while the button is LOADING,
 * animates the plus view height, and then updates the child views' states. Link taps reach
 * onLicenseClick with a link string taken either from an Annotation span, via AnnotationType, or
 * from an HTML anchor's URL. The isPlusViewExpanded flag is the only state kept between
 * updateState calls.
 */
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.text.Annotation
import android.text.Html
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.base.databinding.YpayViewBottomBarWithAgrementBinding
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.animations.ValueAnimationProperty
import com.yandex.pay.core.design.animations.valueAnimation
import com.yandex.pay.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.core.widgets.view.PlusStateView
import com.yandex.pay.core.widgets.view.ShadowFrameLayout

public class ButtonBottomBarWithAgreementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ShadowFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Full plus view height in pixels, read once on first use; it is the start height when
     * collapsing and the height set after expanding.
     */
    private val plusViewHeight by lazyUnsafe {
        context.resources.getDimensionPixelSize(DesignResources.dimen.ypay_plus_view_height)
    }

    /**
     * attachToRoot is true, so the layout's views become children of this frame directly.
     */
    private val binding = YpayViewBottomBarWithAgrementBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Reads and writes the button's own state without keeping a copy here.
     */
    public var mainButtonState: MainButtonStateView
        get() = binding.ypayButton.state
        set(value) {
            binding.ypayButton.state = value
        }

    /**
     * Each callback is read at click time, so it can be set or replaced after construction; a null
     * callback makes the tap do nothing.
     */
    public var onLicenseClick: ((String) -> Unit)? = null
    public var onMainButtonClick: (() -> Unit)? = null
    public var onPlusPointsViewClick: (() -> Unit)? = null

    /**
     * Starts true, so a first updateState with showPlusView true runs no animation, while a first
     * one with showPlusView false collapses the view.
     */
    private var isPlusViewExpanded = true

    init {
        binding.ypayButton.setOnAwaitClickListener(MAIN_BUTTON_CLICK_AWAIT_IN_MILLIS) {
            onMainButtonClick?.invoke()
        }
        binding.ypayPlusView.setOnClickListener { onPlusPointsViewClick?.invoke() }
        // Accessibility services are told this view is a Button.
        binding.ypayButton.setAccessibilityNodeClass(Button::class.java)
    }

    /**
     * Each Annotation span gets a clickable span and a link colour over the same start and end
     * offsets, so the tappable area matches the marked text.
     */
    private fun getAnnotationSpannedLicenseAgreementText(legalText: CharSequence): CharSequence {
        val spanned = SpannedString(legalText)
        val legalSpannable = SpannableString(spanned)
        spanned.getSpans(0, spanned.length, Annotation::class.java)?.forEach { annotation ->
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The annotation value is resolved on each tap; a value that
                    // AnnotationType.fromString cannot match gives null, and the tap is ignored.
                    val type = AnnotationType.fromString(annotation.value)
                    type?.let { onLicenseClick?.invoke(type.link) }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Links are shown only by colour, without an underline.
                    ds.isUnderlineText = false
                }
            }
            legalSpannable.setLegalSpans(
                spanStart = spanned.getSpanStart(annotation),
                spanEnd = spanned.getSpanEnd(annotation),
                span = span
            )
        }
        return legalSpannable
    }

    /**
     * The when covers every LegalText subtype, so adding a subtype will not compile until it is
     * handled here.
     */
    private fun getLicenseAgreementText(legalText: LegalText) = when (legalText) {
        is LegalText.AnnotationLegalText -> getAnnotationSpannedLicenseAgreementText(legalText.legalText)
        is LegalText.UrlSpanLegalText -> getUrlSpanLicense(legalText.legalText)
    }

    private fun getUrlSpanLicense(legalText: CharSequence): CharSequence {
        val html = Html.fromHtml(legalText.toString(), Html.FROM_HTML_MODE_COMPACT)
        // Built from the plain string, so the parsed HTML spans are left out; the offsets from
        // html still fit because the text is the same.
        val linkesHtml = SpannableString(html.toString())
        html.getSpans(0, html.length, URLSpan::class.java).forEach { span ->
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLicenseClick?.invoke(span.url.replace("\\\"", ""))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            linkesHtml.setLegalSpans(
                spanStart = html.getSpanStart(span),
                spanEnd = html.getSpanEnd(span),
                span = clickSpan
            )
        }
        return linkesHtml
    }

    /**
     * Applies the clickable span, then a colour span resolved from the current theme, to the same
     * range.
     */
    private fun SpannableString.setLegalSpans(
        spanStart: Int,
        spanEnd: Int,
        span: ClickableSpan
    ) {
        setSpan(span, spanStart, spanEnd, SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    DesignResources.color.ypay_text_link_normal,
                    context.theme
                )
            ),
            spanStart,
            spanEnd,
            ZERO_SPAN_FLAG
        )
    }

    private fun updateLicenseAgreementText(legalText: LegalText) {
        // Without LinkMovementMethod the TextView would not send taps to ClickableSpan.onClick.
        binding.ypayLicenseAgreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.ypayLicenseAgreementText.text = getLicenseAgreementText(legalText)
    }

    public fun updateState(bottomBarState: State) {
        updateLicenseAgreementText(bottomBarState.legalText)
        // While the button is LOADING, the links and the plus view ignore taps.
        binding.ypayLicenseAgreementText.isEnabled =
            bottomBarState.mainButtonState != MainButtonStateView.State.LOADING
        binding.ypayPlusView.isEnabled =
            bottomBarState.mainButtonState != MainButtonStateView.State.LOADING

        when {
            // With NO_LIMIT, the height and isPlusViewExpanded are left as they are.
            bottomBarState.plusViewState.viewState == PlusStateView.State.NO_LIMIT -> Unit
            bottomBarState.showPlusView -> {
                // The animation runs only when the view is collapsed, so repeated show states do
                // nothing.
                if (!isPlusViewExpanded) {
                    val height = ValueAnimationProperty.Height(
                        from = 0,
                        to = resources.getDimensionPixelSize(DesignResources.dimen.ypay_plus_view_height)
                    )
                    binding.ypayPlusView.valueAnimation(
                        property = height,
                        duration = 550L,
                        startDelay = PLUS_VIEW_ANIMATION_TIME,
                        vibrate = false,
                    ) {
                        // The block passed to valueAnimation fixes the layout height at
                        // plusViewHeight.
                        val params = binding.ypayPlusView.layoutParams as FrameLayout.LayoutParams
                        params.height = plusViewHeight
                        binding.ypayPlusView.layoutParams = params
                    }
                    // The flag changes right away, not when the animation ends, so a later call
                    // during the animation sees the new value.
                    isPlusViewExpanded = true
                }
            }
            else -> {
                if (isPlusViewExpanded) {
                    val height = ValueAnimationProperty.Height(
                        from = plusViewHeight,
                        to = 0
                    )
                    // Collapsing passes vibrate = true, whereas expanding passes false.
                    binding.ypayPlusView.valueAnimation(
                        property = height,
                        duration = 550L,
                        startDelay = PLUS_VIEW_ANIMATION_TIME,
                        vibrate = true
                    ) {
                        // Fixes the layout height at 0, keeping the view collapsed.
                        val params = binding.ypayPlusView.layoutParams as FrameLayout.LayoutParams
                        params.height = 0
                        binding.ypayPlusView.layoutParams = params
                    }
                    isPlusViewExpanded = false
                }
            }
        }

        // copy keeps the rest of the button state and replaces only its inner state.
        binding.ypayButton.state =
            binding.ypayButton.state.copy(state = bottomBarState.mainButtonState)
        binding.ypayPlusView.state = bottomBarState.plusViewState
    }

    private companion object {
        // Задержка клика кнопки
        private const val MAIN_BUTTON_CLICK_AWAIT_IN_MILLIS = 800L

        // Анимация раскрытия/свертывания ПЛЮС ПОИНТОВ
        private const val PLUS_VIEW_ANIMATION_TIME = 200L

        // Флаги span цвета ссылки
        private const val ZERO_SPAN_FLAG = 0
    }

    /**
     * One full snapshot for updateState; each field is applied on every call.
     */
    public data class State(
        val legalText: LegalText,
        val showPlusView: Boolean,
        val mainButtonState: MainButtonStateView.State,
        val plusViewState: PlusStateView
    )

    /**
     * Chooses how the legal text is parsed: Annotation spans or HTML with anchor links.
     */
    public sealed interface LegalText {
        public val legalText: CharSequence

        public data class AnnotationLegalText(override val legalText: CharSequence) : LegalText

        public data class UrlSpanLegalText(override val legalText: CharSequence) : LegalText
    }
}
