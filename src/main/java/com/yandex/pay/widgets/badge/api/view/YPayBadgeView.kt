/*
 * A custom View that sizes itself to a fixed height-to-width ratio chosen by badge type and
 * variant, then loads an SVG badge image for the current sum and render data and shows it as a
 * fading background. All state sits in one MutableStateFlow holding the measured container size
 * and the configuration: onMeasure writes the size, while setSum and setRenderData write the
 * configuration. A collector started on attach hands each collected value to setupBadge, which
 * cancels the previous load and waits until sum, render data and size are all known. It then
 * builds the request, URL and cache key, and on the result sets visibility, background and timing
 * metrics. Detaching cancels all loads and the fade.
 */
package com.yandex.pay.widgets.badge.api.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.view.Gravity
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.yandex.pay.widgets.badge.R
import com.yandex.pay.widgets.badge.api.model.CurrencyCode
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.api.model.config.HidingPolicy
import com.yandex.pay.widgets.badge.api.model.renderdata.BadgeAlign
import com.yandex.pay.widgets.badge.api.model.renderdata.BadgeRenderData
import com.yandex.pay.widgets.badge.api.model.renderdata.BadgeTheme
import com.yandex.pay.widgets.badge.api.model.renderdata.CashbackBadgeColor
import com.yandex.pay.widgets.badge.api.model.renderdata.CashbackBadgeVariant
import com.yandex.pay.widgets.badge.api.model.renderdata.SplitBadgeColor
import com.yandex.pay.widgets.badge.api.model.renderdata.SplitBadgeVariant
import com.yandex.pay.widgets.badge.internal.di.BadgesComponent
import com.yandex.pay.widgets.badge.internal.di.BadgesComponentHolder
import com.yandex.pay.widgets.badge.internal.network.mapping.toNetworkBadgeAlign
import com.yandex.pay.widgets.badge.internal.network.mapping.toNetworkBadgeTheme
import com.yandex.pay.widgets.badge.internal.network.mapping.toNetworkCashbackBadgeColor
import com.yandex.pay.widgets.badge.internal.network.mapping.toNetworkCashbackBadgeVariant
import com.yandex.pay.widgets.badge.internal.network.mapping.toNetworkSplitBadgeColor
import com.yandex.pay.widgets.badge.internal.network.mapping.toNetworkSplitBadgeVariant
import com.yandex.pay.widgets.badge.internal.network.requests.badge.BadgeType
import com.yandex.pay.widgets.badge.internal.network.requests.badge.GetBadgeRequestDto
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.CashbackNetworkRenderData
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.NetworkRenderData
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.SplitNetworkRenderData
import com.yandex.pay.widgets.badge.internal.utils.dpToPx
import java.math.BigDecimal
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View that shows a badge with cashback or split info for a given [sum].
 *
 * To configure the view with [renderData] containing all the necessary
 * information for rendering (e.g. type, theme, align, and color) call [setRenderData] or use attributes.
 *
 * The view automatically updates when the size of the view is set.
 */
public class YPayBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Main-thread scope with a SupervisorJob, so one failed load does not cancel the scope;
     * onDetachedFromWindow cancels only its children, which lets a later attach launch into it
     * again.
     */
    private val badgeScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Latest load, kept so that setupBadge can cancel it before starting the next one.
     */
    private var setupBadgeJob: Job? = null

    /**
     * Starts with no size, so nothing loads before the first measure, and with no sum until setSum
     * is called. StateFlow skips values equal to the current one, so re-emitting identical params
     * does not restart a load.
     */
    private val badgeViewParamsFlow: MutableStateFlow<BadgeViewParams> = MutableStateFlow(
        BadgeViewParams(
            badgeContainerSize = null,
            badgeConfiguration = BadgeConfiguration(
                renderData = extractRenderDataFromAttributes(attrs),
            ),
        ),
    )

    private val alphaAnimator: ValueAnimator = getAlphaAnimator()

    /**
     * The ratio is height divided by width, so width = ceil(height / ratio); for example, height
     * 50 px with the simple cashback ratio 0.24 gives 208.33, rounded up to 209.
     */
    private fun calculateViewSizeByHeight(newHeight: Int): Size {
        val viewHeight = newHeight
        val viewAspectRatio = getAspectRatio(badgeViewParamsFlow.value.badgeConfiguration.renderData)
        val viewWidth = ceil(viewHeight / viewAspectRatio).toInt()
        return Size(viewWidth, viewHeight)
    }

    /**
     * Height = floor(width * ratio); for example, width 160 px with ratio 0.24 gives 38.4, so 38.
     * Rounding the width up in the height path and the height down here both keep height / width
     * at or below the ratio.
     */
    private fun calculateViewSizeByWidth(newWidth: Int): Size {
        val viewWidth = newWidth
        val viewAspectRatio = getAspectRatio(badgeViewParamsFlow.value.badgeConfiguration.renderData)
        val viewHeight = floor(viewWidth * viewAspectRatio).toInt()
        return Size(viewWidth, viewHeight)
    }

    /**
     * Each attribute is read as an enum ordinal. A missing attribute reads as 0 and so picks the
     * enum's first entry. An index outside the entries falls back to the defaults named below.
     */
    private fun createCashbackRenderData(typedArray: TypedArray): BadgeRenderData.CashbackBadgeRenderData {
        val badgeAlignIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_align, 0
        )
        val badgeThemeIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_theme, 0
        )
        val cashbackColorIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_cashback_color, 0
        )
        val cashbackVariantIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_cashback_variant, 0
        )

        // getOrNull makes a negative or too-large ordinal fall back instead of throwing.
        val badgeTheme = BadgeTheme.entries.getOrNull(badgeThemeIndex) ?: BadgeTheme.SYSTEM
        val badgeAlign = BadgeAlign.entries.getOrNull(badgeAlignIndex) ?: BadgeAlign.LEFT
        val cashbackColor = CashbackBadgeColor.entries.getOrNull(cashbackColorIndex)
            ?: CashbackBadgeColor.PRIMARY
        val cashbackVariant = CashbackBadgeVariant.entries.getOrNull(cashbackVariantIndex)
            ?: CashbackBadgeVariant.DETAILED

        return BadgeRenderData.CashbackBadgeRenderData(
            theme = badgeTheme,
            align = badgeAlign,
            color = cashbackColor,
            variant = cashbackVariant
        )
    }

    /**
     * Split render data is sent as the BNPL type. The currency is always RUB, and the amount is
     * BigDecimal.toString, so 100 and 100.00 produce different strings.
     */
    private fun createRequestDto(
        networkRenderData: NetworkRenderData,
        config: BadgesConfig,
        sum: BigDecimal,
    ): GetBadgeRequestDto {
        // The when has no else branch, so any new NetworkRenderData subtype needs its own branch
        // here.
        val type = when (networkRenderData) {
            is CashbackNetworkRenderData -> BadgeType.CASHBACK
            is SplitNetworkRenderData -> BadgeType.BNPL
        }

        return GetBadgeRequestDto(
            type = type,
            merchantId = config.merchantId.value,
            amount = sum.toString(),
            currency = CurrencyCode.RUB,
            networkRenderData = networkRenderData
        )
    }

    /**
     * Same mapping as createCashbackRenderData, but with the split color and variant attributes.
     */
    private fun createSplitRenderData(typedArray: TypedArray): BadgeRenderData.SplitBadgeRenderData {
        val badgeAlignIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_align, 0
        )
        val badgeThemeIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_theme, 0
        )
        val splitColorIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_split_color, 0
        )
        val splitVariantIndex = typedArray.getInt(
            R.styleable.YPayBadgeView_ypay_badge_split_variant, 0
        )

        val badgeTheme = BadgeTheme.entries.getOrNull(badgeThemeIndex) ?: BadgeTheme.SYSTEM
        val badgeAlign = BadgeAlign.entries.getOrNull(badgeAlignIndex) ?: BadgeAlign.LEFT
        val splitColor = SplitBadgeColor.entries.getOrNull(splitColorIndex) ?: SplitBadgeColor.PRIMARY
        val splitVariant = SplitBadgeVariant.entries.getOrNull(splitVariantIndex) ?: SplitBadgeVariant.DETAILED

        return BadgeRenderData.SplitBadgeRenderData(
            theme = badgeTheme,
            align = badgeAlign,
            color = splitColor,
            variant = splitVariant
        )
    }

    /**
     * Extracts render data from the provided attribute set.
     *
     * @param attributeSet The attribute set containing configuration data.
     * @return [BadgeRenderData.SplitBadgeRenderData] or [BadgeRenderData.CashbackBadgeRenderData] depending on the type,
     * or null if no known type is set.
     */
    private fun extractRenderDataFromAttributes(attributeSet: AttributeSet?): BadgeRenderData? {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.YPayBadgeView,
            0,
            0
        )
        try {
            // The default -1 matches neither index, so a layout without a type attribute yields
            // null render data and nothing loads until setRenderData.
            val badgeTypeIndex = typedArray.getInt(
                R.styleable.YPayBadgeView_ypay_badge_type,
                -1
            )
            return when (badgeTypeIndex) {
                CASHBACK_BADGE_INDEX -> {
                    createCashbackRenderData(typedArray)
                }

                SPLIT_BADGE_INDEX -> {
                    createSplitRenderData(typedArray)
                }

                else -> null
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a create method throws.
            typedArray.recycle()
        }
    }

    /**
     * Each call to updateBackground with a drawable fades alpha from 0 to 1 over FADE_DURATION
     * (185 ms).
     */
    private fun getAlphaAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = FADE_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
            }
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) {
                        // Cancel callbacks come only for a started animation, so after a finished
                        // fade alpha stays at 1 and it is the null background that empties the
                        // view.
                        alpha = 0f
                    }

                    override fun onAnimationRepeat(animation: Animator) = Unit
                }
            )
        }
    }

    /**
     * A null render data uses the detailed split ratio, so an untyped view still measures. For
     * example, the simple cashback ratio 0.24 at a 24 dp height gives a width of 100 dp.
     */
    private fun getAspectRatio(
        renderData: BadgeRenderData?,
    ) = when (renderData) {
        is BadgeRenderData.CashbackBadgeRenderData -> {
            if (renderData.variant == CashbackBadgeVariant.SIMPLE) {
                SIMPLE_CASHBACK_ASPECT_RATIO
            } else {
                DETAILED_CASHBACK_ASPECT_RATIO
            }
        }

        is BadgeRenderData.SplitBadgeRenderData -> {
            if (renderData.variant == SplitBadgeVariant.SIMPLE) {
                SIMPLE_SPLIT_ASPECT_RATIO
            } else {
                DETAILED_SPLIT_ASPECT_RATIO
            }
        }

        null -> DETAILED_SPLIT_ASPECT_RATIO
    }

    /**
     * When this returns null, onScopeCreated stops early and the view never loads a badge.
     */
    private fun getBadgesComponent(): BadgesComponent? {
        return BadgesComponentHolder.get()
    }

    /**
     * Both branches convert each field with its network mapping extension; only the theme mapping
     * needs the context.
     */
    private fun getNetworkRenderData(badgeRenderData: BadgeRenderData): NetworkRenderData {
        return when (badgeRenderData) {
            is BadgeRenderData.SplitBadgeRenderData -> {
                val theme = badgeRenderData.theme.toNetworkBadgeTheme(context)
                val align = badgeRenderData.align.toNetworkBadgeAlign()
                val color = badgeRenderData.color.toNetworkSplitBadgeColor()
                val variant = badgeRenderData.variant.toNetworkSplitBadgeVariant()
                SplitNetworkRenderData(
                    theme = theme,
                    align = align,
                    color = color,
                    variant = variant,
                )
            }

            is BadgeRenderData.CashbackBadgeRenderData -> {
                val theme = badgeRenderData.theme.toNetworkBadgeTheme(context)
                val align = badgeRenderData.align.toNetworkBadgeAlign()
                val color = badgeRenderData.color.toNetworkCashbackBadgeColor()
                val variant = badgeRenderData.variant.toNetworkCashbackBadgeVariant()
                CashbackNetworkRenderData(
                    theme = theme,
                    align = align,
                    color = color,
                    variant = variant,
                )
            }
        }
    }

    // A new layout is needed whenever the badge aspect ratio may change.
    private fun isRequestLayoutNeeded(
        currentConfiguration: BadgeConfiguration,
        newConfiguration: BadgeConfiguration,
    ): Boolean {
        val currentRenderData = currentConfiguration.renderData
        val newRenderData = newConfiguration.renderData
        // Returns false only when old and new data are of the same type with the same variant. Any
        // type change, any variant change, or null on either side needs a layout. For example,
        // cashback DETAILED to SIMPLE returns true, while split DETAILED with only a new color
        // returns false.
        return !(currentRenderData is BadgeRenderData.CashbackBadgeRenderData &&
                newRenderData is BadgeRenderData.CashbackBadgeRenderData &&
                currentRenderData.variant == newRenderData.variant) &&
                !(currentRenderData is BadgeRenderData.SplitBadgeRenderData &&
                        newRenderData is BadgeRenderData.SplitBadgeRenderData &&
                        currentRenderData.variant == newRenderData.variant)
    }

    /**
     * Runs on every attach. The collector is a child of badgeScope, so detach stops it, and
     * because StateFlow replays its current value, a re-attach restarts loading with the last
     * params.
     */
    private fun onScopeCreated() {
        val badgesComponent = getBadgesComponent() ?: return
        badgeScope.launch(Dispatchers.Default) {
            // Every emitted params value restarts badge loading; setupBadge() cancels the previous load.
            badgeViewParamsFlow.collect { badgeViewParams -> setupBadge(badgesComponent, badgeViewParams) }
        }
    }

    /**
     * Used when neither dimension is exact. Suppose DEFAULT_HEIGHT were 50 px and the ratio 0.24:
     * the unconstrained width is 209. An AT_MOST width of 160 gives parent 160x50, ratio 0.31 ≥
     * 0.24, so the width path gives 160x38. An AT_MOST width of 1000 gives parent 209x50, ratio
     * 0.239 < 0.24, so the height path gives 209x50.
     */
    private fun processFlexibleCase(
        widthMeasureMode: Int,
        widthMeasureSize: Int,
        heightMeasureMode: Int,
        heightMeasureSize: Int,
    ): Size {
        val aspectRatio = getAspectRatio(badgeViewParamsFlow.value.badgeConfiguration.renderData)
        val viewWidthByHeight = ceil(DEFAULT_HEIGHT / aspectRatio).toInt()
        val parentWidth = if (widthMeasureMode == MeasureSpec.UNSPECIFIED) {
            viewWidthByHeight
        } else {
            minOf(widthMeasureSize, viewWidthByHeight)
        }
        val parentHeight = if (heightMeasureMode == MeasureSpec.UNSPECIFIED) {
            DEFAULT_HEIGHT
        } else {
            minOf(heightMeasureSize, DEFAULT_HEIGHT)
        }

        // A zero parent width makes this Infinity or NaN; both fail the comparison and take the
        // width path, which yields a zero-width size.
        val parentAspectRatio = parentHeight.toFloat() / parentWidth
        if (parentAspectRatio < aspectRatio) {
            val expectedHeight = parentHeight
            val widthSize = calculateViewSizeByHeight(expectedHeight)
            setMeasuredDimension(widthSize.width, widthSize.height)
            return widthSize
        } else {
            val expectedWidth = parentWidth
            val heightSize = calculateViewSizeByWidth(expectedWidth)
            setMeasuredDimension(heightSize.width, heightSize.height)
            return heightSize
        }
    }

    /**
     * If sum, render data or size is missing, the job ends without touching the current visibility
     * or background. Cancelling the previous job stops its suspended image load, so an older
     * result cannot overwrite a newer one.
     */
    private fun setupBadge(
        badgesComponent: BadgesComponent,
        badgeViewParams: BadgeViewParams,
    ) {
        // Cancels the previous load, then loads the badge and reports the time until it is shown or hidden.
        setupBadgeJob?.cancel()
        // Building the request and loading run on Default; view changes later switch to Main.
        setupBadgeJob = badgeScope.launch(Dispatchers.Default) {
            val startTime = System.currentTimeMillis()
            val sum = badgeViewParams.badgeConfiguration.sum
            val renderData = badgeViewParams.badgeConfiguration.renderData
            val measuredSize = badgeViewParams.badgeContainerSize

            // For example, right after updateBadgeConfiguration clears the size, loading stops
            // here until onMeasure emits a new one.
            sum ?: return@launch
            renderData ?: return@launch
            measuredSize ?: return@launch

            val networkRenderData = getNetworkRenderData(renderData)
            val requestDto = createRequestDto(
                networkRenderData = networkRenderData,
                config = badgesComponent.badgesConfig,
                sum = sum
            )
            val url = badgesComponent.badgeRequestUrlCreator.createUrl(requestDto)
            // The key is built from the sum, the network render data and the merchant, not from
            // the size, and the same key is used for both the disk and memory caches.
            val cacheKey = badgesComponent.cacheKeyGenerator.generate(
                sum = sum,
                networkRenderData = networkRenderData,
                merchantId = badgesComponent.badgesConfig.merchantId,
            )
            // Passing the measured size lets the SVG be decoded at the container's pixel size.
            val request = ImageRequest.Builder(context)
                .data(url)
                .decoderFactory(SvgDecoder.Factory())
                .size(coil.size.Size(measuredSize.width, measuredSize.height))
                .diskCacheKey(cacheKey)
                .memoryCacheKey(cacheKey)
                .build()

            when (val result = badgesComponent.imageLoader.execute(request)) {
                is ErrorResult -> {
                    // HidingPolicy.GONE removes the view from layout; any other policy keeps its
                    // space by making it INVISIBLE.
                    val hidingPolicyVisibility = if (badgesComponent.badgesConfig.hidingPolicy == HidingPolicy.GONE) {
                        GONE
                    } else {
                        INVISIBLE
                    }

                    var endTime = 0L
                    // Visibility and background are view state, so they change on Main. endTime is
                    // taken there, so the metric includes the switch to Main.
                    withContext(Dispatchers.Main) {
                        visibility = hidingPolicyVisibility
                        updateBackground(
                            drawable = null
                        )
                        endTime = System.currentTimeMillis()
                    }
                    badgesComponent.metricaAggregator.onBadgeSkipped(endTime - startTime)
                }

                is SuccessResult -> {
                    val drawable = result.drawable
                    // As a plain background the image would stretch to the view bounds; as a
                    // single layer at START gravity with its intrinsic size, it is drawn at its
                    // own size against the start edge.
                    val layerDrawable = LayerDrawable(
                        arrayOf(
                            drawable
                        )
                    ).apply {
                        setLayerGravity(0, Gravity.START)
                        setLayerWidth(0, drawable.intrinsicWidth)
                        setLayerHeight(0, drawable.intrinsicHeight)
                    }

                    var endTime = 0L
                    withContext(Dispatchers.Main) {
                        visibility = VISIBLE
                        updateBackground(drawable = layerDrawable)
                        endTime = System.currentTimeMillis()
                    }
                    badgesComponent.metricaAggregator.onBadgeRendered(
                        timeTaken = endTime - startTime,
                        dataSource = result.dataSource
                    )
                }
            }
        }
    }

    /**
     * A null drawable clears the background and stops the fade; a non-null one is set and the fade
     * runs from alpha 0.
     */
    private fun updateBackground(drawable: Drawable?) {
        if (drawable == null) {
            background = null
            alphaAnimator.cancel()
        } else {
            background = drawable
            alphaAnimator.start()
        }
    }

    /**
     * Data-class equality makes a repeated equal sum or render data a no-op. Any real change
     * clears the background first, so the old badge is not shown while the new one loads.
     */
    private fun updateBadgeConfiguration(newConfiguration: BadgeConfiguration) {
        val badgeConfiguration = badgeViewParamsFlow.value.badgeConfiguration
        if (newConfiguration == badgeConfiguration) {
            return
        }

        updateBackground(drawable = null)

        if (isRequestLayoutNeeded(badgeConfiguration, newConfiguration)) {
            // tryEmit on a MutableStateFlow cannot fail, so the new params are always stored.
            badgeViewParamsFlow.tryEmit(
                badgeViewParamsFlow.value.copy(
                    badgeContainerSize = null,
                    badgeConfiguration = newConfiguration,
                )
            )

            // Clearing the badge container size makes setupBadge() skip loading, because the new badge
            // may have a different aspect ratio. Loading starts again once onMeasure() emits the new size.
            // A GONE view is not measured, so it is made INVISIBLE until the load decides its visibility.
            if (visibility == GONE) {
                visibility = INVISIBLE
            }
            requestLayout()
        } else {
            // The size is kept, so the collector starts a new load at once without a new layout.
            badgeViewParamsFlow.tryEmit(badgeViewParamsFlow.value.copy(badgeConfiguration = newConfiguration))
        }
    }

    /**
     * Each attach starts a fresh collector; the previous one was cancelled on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onScopeCreated()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren, unlike cancel, leaves badgeScope active for the next attach.
        badgeScope.coroutineContext.cancelChildren()
        alphaAnimator.cancel()
    }

    /**
     * An exact height takes priority: width then follows from the ratio, even when the width spec
     * is also exact. The size chosen here is what setupBadge uses as the decode size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec)

        val viewParams = when (heightMeasureMode) {
            MeasureSpec.EXACTLY -> {
                val heightSize = calculateViewSizeByHeight(heightMeasureSize)
                setMeasuredDimension(heightSize.width, heightSize.height)
                // Copying the current value keeps whatever configuration was set before this
                // measure.
                badgeViewParamsFlow.value.copy(
                    badgeContainerSize = heightSize,
                )
            }

            else -> {
                if (widthMeasureMode == MeasureSpec.EXACTLY) {
                    // Height is not exact: derive it from the exact width.
                    val widthSize = calculateViewSizeByWidth(widthMeasureSize)
                    setMeasuredDimension(widthSize.width, widthSize.height)
                    badgeViewParamsFlow.value.copy(
                        badgeContainerSize = widthSize,
                    )
                } else {
                    // Neither dimension is exact: start from the default height and fit within the parent's limits.
                    val parentSize = processFlexibleCase(
                        widthMeasureMode = widthMeasureMode,
                        widthMeasureSize = widthMeasureSize,
                        heightMeasureMode = heightMeasureMode,
                        heightMeasureSize = heightMeasureSize
                    )
                    badgeViewParamsFlow.value.copy(
                        badgeContainerSize = parentSize,
                    )
                }
            }
        }

        // This will succeed because the flow is conflated.
        badgeViewParamsFlow.tryEmit(viewParams)
    }

    /**
     * Sets the configuration [renderData] of the view.
     *
     * @param renderData The render data of the view.
     */
    public fun setRenderData(renderData: BadgeRenderData) {
        // A color, theme or align change keeps the current size and reloads at once; a variant or
        // type change clears the size and triggers a new layout first.
        val newConfiguration = badgeViewParamsFlow.value.badgeConfiguration.copy(
            renderData = renderData,
        )
        updateBadgeConfiguration(newConfiguration = newConfiguration)
    }

    /**
     * Sets the configuration [sum] of the view.
     *
     * @param sum The sum of the view.
     */
    public fun setSum(sum: BigDecimal) {
        // BigDecimal equality includes scale, so setting 10.0 after 10 counts as a change and
        // reloads.
        val newConfiguration = badgeViewParamsFlow.value.badgeConfiguration.copy(
            sum = sum,
        )
        updateBadgeConfiguration(newConfiguration = newConfiguration)
    }

    /**
     * Equality of this pair decides whether the StateFlow emits and whether setupBadge runs again.
     */
    private data class BadgeViewParams(
        val badgeContainerSize: Size?,
        val badgeConfiguration: BadgeConfiguration,
    )

    private data class BadgeConfiguration(
        val sum: BigDecimal? = null,
        val renderData: BadgeRenderData? = null,
    )

    private companion object {

        /**
         * Used only when neither dimension is exact.
         */
        val DEFAULT_HEIGHT = 24.dpToPx
        const val FADE_DURATION = 185L

        /**
         * Each ratio is height divided by width, so a smaller value means a wider badge.
         */
        const val SIMPLE_CASHBACK_ASPECT_RATIO = 0.24f
        const val DETAILED_CASHBACK_ASPECT_RATIO = 0.09795918f
        const val SIMPLE_SPLIT_ASPECT_RATIO = 0.0952381f
        const val DETAILED_SPLIT_ASPECT_RATIO = 0.077419356f

        /**
         * These must match the integer values the ypay_badge_type attribute yields; any other
         * value means no badge type.
         */
        const val CASHBACK_BADGE_INDEX = 0
        const val SPLIT_BADGE_INDEX = 1
    }
}
