/*
 * Shows a prize card and drives its animations from presenter calls. After the view is created it
 * styles the texts, wires clicks and shake events to the presenter, and plays a short swing of the
 * header. The presenter then calls showLoading to start an endless swing, hideLoading to let that
 * swing finish, and showPrize to lay out the digits, move the crown icon and play seven animators
 * together. The single field animator holds whichever animation is current, and each new step
 * cancels it first.
 */
package ru.welnonix.feature.loyalty.main.game

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintSet
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DetailCardBinding
import app.insets.applyStatusBarInsets
import javax.inject.Inject
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.util.HtmlUtil
import ru.welnonix.util.extension.visibleOrGone
import ru.welnonix.util.openUrl
import shake.ShakeDetector
import ru.welnonix.util.ToastUtils
import ru.welnonix.mvp.presenter.CrownsGamePresenter
import ru.welnonix.mvp.view.CrownsGameView

/**
 * Hilt generates Hilt_CrownsGameFragment as a subclass of the given MvpAppCompatFragment, so this
 * class extends the generated base.
 */
@AndroidEntryPoint(MvpAppCompatFragment::class)
class CrownsGameFragment : Hilt_CrownsGameFragment(), CrownsGameView {

    companion object {
        const val TAG = "CrownsGameFragment"

        /**
         * A repeat count of 1 plays the intro swing twice. Because the count is not INFINITE, the
         * check icon stays visible during it.
         */
        private const val STEP_1_INITIAL_REPEAT_COUNT: Int = 1
        /**
         * Shared step-two duration of 1000 ms. The step-one cycle adds 100 ms to it, and the
         * crowns icon animator uses half of it.
         */
        private const val STEP_2_COMMON_ANIM_TIME: Long = 1000

        /**
         * These names are only keys for reading values back with getAnimatedValue. A ValueAnimator
         * sets no view properties itself, so the update listeners copy each value by hand.
         */
        private const val TRANSLATE_PVH_NAME: String = "translate"
        private const val ROTATE_PVH_NAME: String = "rotate"
        private const val SCALE_PVH_NAME: String = "scale"
        private const val ALPHA_PVH_NAME: String = "alpha"
    }

    /**
     * providePresenter reads the presenter from this provider.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<CrownsGamePresenter>

    @InjectPresenter
    lateinit var presenter: CrownsGamePresenter

    private val binding by viewBinding(DetailCardBinding::bind)

    /**
     * Holds the current animation: a ValueAnimator from step one or an AnimatorSet from step two.
     * hideLoading treats the two kinds differently.
     */
    private var animator: Animator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.detail_card, container, false)

    override fun onDestroyView() {
        // Cancelling stops the update callbacks, which would otherwise keep writing to the
        // children of the destroyed layout.
        animator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.extraThreeText.text = HtmlUtil.parseHtml(getString(R.string.heckler_text))

        binding.priceText.paint.isUnderlineText = true
        binding.oldPriceText.paint.isUnderlineText = true

        initClickListeners()
        initShakeListener()
        applyInsets()

        // Posting waits for layout. animateStep1 takes its pivot from headerLayout.height, which
        // is 0 before measuring.
        view.post {
            animateStep1(STEP_1_INITIAL_REPEAT_COUNT)
        }
    }

    @ProvidePresenter
    fun providePresenter(): CrownsGamePresenter = presenterProvider.get() as CrownsGamePresenter

    override fun updateInfoText(infoText: String?) {
        // A null or empty text keeps the text already shown.
        if (!infoText.isNullOrEmpty()) {
            binding.discountText.text = infoText
        }
    }

    override fun showLoading() {
        // With the default INFINITE count the header swings until hideLoading or another step, and
        // the check icon is hidden.
        animateStep1()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        ToastUtils.showErrorToast(requireContext(), message)
    }

    override fun hideLoading() {
        binding.apply {
            // A running swing finishes its current cycle; any other animator is cancelled
            (animator as? ValueAnimator)?.let { it.repeatCount = 0 } ?: animator?.cancel()
            // Restores the icon that an endless swing set to alpha 0.
            checkIcon.alpha = 1f
        }
    }

    override fun showPrize(crownsPrize: Int) {
        animateStep2(crownsPrize)
    }

    /**
     * Each cycle swings headerLayout 0 → 30 → −30 → 0 degrees. Because the cycle ends where it
     * starts, RESTART loops without a jump.
     */
    private fun animateStep1(
        repCount: Int = ValueAnimator.INFINITE
    ) = binding.run {
        animator?.cancel()

        checkIcon.alpha = if (repCount == ValueAnimator.INFINITE) 0f else 1f

        // Rotating about a point near the bottom edge makes the header rock like a pendulum. For
        // example, a height of 200 px gives pivotY 180.
        headerLayout.pivotY = headerLayout.height * 0.9f

        // The three keyframe segments share the eased fraction equally, about 367 ms each of the
        // 1100 ms cycle. AccelerateDecelerate slows the first and last segments.
        animator = ValueAnimator.ofFloat(0f, 30f, -30f, 0f).apply {
            duration = STEP_2_COMMON_ANIM_TIME + 100
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = repCount
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                headerLayout.rotation =
                    it.animatedValue as Float
            }
            start()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun animateStep2(crownsValue: Int) = binding.run {
        animator?.cancel()

        setNumber(crownsValue)

        changeNumberCrownPosition(crownsValue)

        badgeIcon.setImageResource(R.drawable.b_green_v2)
        optionsGroup.visibility = View.INVISIBLE
        extrasGroup.visibility = View.VISIBLE

        val titleAnimator = createStep2TitleAnimator()
        val bagAnimator = createStep2BagAnimator()
        val sparklesAnimator = createStep2SparklesAnimator()
        val bottomTitleAnimator = createStep2BottomTitleAnimator()
        val numbersAnimator = createStep2NumbersAnimator()
        val numbersCrownsAnimator = createStep2NumbersCrownsAnimator()
        val crownTitleAnimator = createStep2CrownBottomTitleAnimator()

        // Within the set each child keeps its own delay, so the set runs 2000 ms in total. The
        // sparkles run from 1000 to 2000 ms, the crowns icon from 300 to 800 ms and the crown
        // title from 400 to 1400 ms.
        sparklesAnimator.startDelay = 1000
        numbersCrownsAnimator.startDelay = 300
        crownTitleAnimator.startDelay = 400

        AnimatorSet().apply {
            playTogether(
                bagAnimator,
                titleAnimator,
                bottomTitleAnimator,
                numbersAnimator,
                sparklesAnimator,
                numbersCrownsAnimator,
                crownTitleAnimator
            )
        }.also {
            it.start()
            // Stored so that onDestroyView or a later step can stop it. A later hideLoading
            // cancels the set outright, because it is not a ValueAnimator.
            animator = it
        }
    }

    private fun initShakeListener() {
        // Each detected shake is forwarded to the presenter.
        ShakeDetector { presenter.onPhoneShake() }.register(
            requireContext().getSystemService(Context.SENSOR_SERVICE)
                    as SensorManager
        )
    }

    private fun initClickListeners() {
        binding.apply {
            priceText.setOnClickListener { onRulesClick() }
            oldPriceText.setOnClickListener { onRulesClick() }
            actionIconTwo.setOnClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun onRulesClick() {
        // If the fragment is detached, context is null and nothing opens.
        context?.openUrl("https://promo.example/game/rules")
    }

    private fun applyInsets() {
        // Pads the root by the status bar inset.
        binding.root.applyInsetPadding { applyStatusBarInsets() }
    }

    @SuppressLint("SetTextI18n")
    private fun setNumber(crownsValue: Int) {
        binding.apply {

            titleText.text = resources.getQuantityText(
                R.plurals.crowns_sign,
                crownsValue
            )

            // Hiding all four slots first keeps digits from a longer earlier value from staying
            // visible.
            subtitleText.visibleOrGone(false)
            quantityText.visibleOrGone(false)
            extraTwoText.visibleOrGone(false)
            captionText.visibleOrGone(false)

            val crownsNum = crownsValue.toString().chunked(1)

            if (crownsNum.isNotEmpty()) {
                subtitleText.visibleOrGone(true)
                subtitleText.text = crownsNum[0]
            }

            if (crownsNum.size > 1) {
                quantityText.visibleOrGone(true)
                quantityText.text = crownsNum[1]
            }

            if (crownsNum.size > 2) {
                extraTwoText.visibleOrGone(true)
                extraTwoText.text = crownsNum[2]
            }

            if (crownsNum.size > 3) {
                captionText.visibleOrGone(true)
                captionText.text = crownsNum[3]
            }
        }
    }

    private fun changeNumberCrownPosition(crownsValue: Int) {
        binding.apply {
            ConstraintSet().let {
                // Cloning keeps the footer's other constraints, so only the icon's horizontal
                // links change.
                it.clone(footerLayout)
                // The old links are cleared so that a previous anchor cannot remain alongside the
                // new one.
                it.clear(R.id.numberCrownIcon, ConstraintSet.START)
                it.clear(R.id.numberCrownIcon, ConstraintSet.END)
                // Anchors by magnitude: 1000 and above to captionText, 100–999 to extraTwoText,
                // 10–99 to quantityText, and below 10 to subtitleText.
                val anchorId = when {
                    crownsValue >= 1000 -> R.id.captionText
                    crownsValue >= 100 -> R.id.extraTwoText
                    crownsValue >= 10 -> R.id.quantityText
                    else -> R.id.subtitleText
                }
                // Linking both start and end to the same view centres the icon over it. For 250
                // that is extraTwoText, the last digit that setNumber shows.
                it.connect(
                    R.id.numberCrownIcon,
                    ConstraintSet.START,
                    anchorId,
                    ConstraintSet.START
                )
                it.connect(
                    R.id.numberCrownIcon,
                    ConstraintSet.END,
                    anchorId,
                    ConstraintSet.END
                )
                it.applyTo(footerLayout)
            }
        }
    }

    /**
     * Grows extraOneText from 0, turns it from −180 to −3 degrees and fades it in from 0.3. The
     * damped interpolator overshoots: a fraction of about 1.22 at input 0.3 makes the scale
     * briefly reach about 1.22.
     */
    private fun createStep2TitleAnimator(): ValueAnimator {
        return binding.run {
            val pvhScale = PropertyValuesHolder.ofFloat(SCALE_PVH_NAME, 0f, 1f)
            val pvhRotate = PropertyValuesHolder.ofFloat(ROTATE_PVH_NAME, -180f, -30f, -3f)
            val pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA_PVH_NAME, .3f, 1f, 1f)

            ValueAnimator.ofPropertyValuesHolder(pvhScale, pvhRotate, pvhAlpha).apply {
                duration = STEP_2_COMMON_ANIM_TIME
                interpolator = DampedOscillationInterpolator()
                addUpdateListener { anim ->
                    extraOneText.apply {
                        rotation = anim.getAnimatedValue(ROTATE_PVH_NAME) as Float
                        scaleX = anim.getAnimatedValue(SCALE_PVH_NAME) as Float
                        scaleY = scaleX
                        alpha = anim.getAnimatedValue(ALPHA_PVH_NAME) as Float
                    }
                }
            }
        }
    }

    /**
     * Fades endIcon in from 0 to 1 over the shared duration.
     */
    private fun createStep2BagAnimator(): ValueAnimator {
        return binding.run {
            val scaleAnimator = ValueAnimator.ofFloat(0f, 1f)
            scaleAnimator.apply {
                duration = STEP_2_COMMON_ANIM_TIME
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { anim ->
                    endIcon.alpha = anim.animatedValue as Float
                }
            }
        }
    }

    /**
     * Drops optionOneText from two of its heights above, so a 40 px height starts it at −80 px. It
     * also tilts from −10 through 2.7 to 0 degrees while fading in. The height is read now, so a
     * view that has not been laid out gets no drop.
     */
    private fun createStep2BottomTitleAnimator(): ValueAnimator {
        return binding.run {
            val pvhTranslate =
                PropertyValuesHolder.ofFloat(TRANSLATE_PVH_NAME, -optionOneText.height * 2f, 0f)
            val pvhRotate =
                PropertyValuesHolder.ofFloat(ROTATE_PVH_NAME, -10f, 2.7f, 0f)
            val pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA_PVH_NAME, 0f, 1f, 1f)

            ValueAnimator.ofPropertyValuesHolder(pvhTranslate, pvhRotate, pvhAlpha).apply {
                duration = STEP_2_COMMON_ANIM_TIME
                interpolator = DampedOscillationInterpolator()
                addUpdateListener { anim ->
                    optionOneText.apply {
                        rotation = anim.getAnimatedValue(ROTATE_PVH_NAME) as Float
                        translationY = anim.getAnimatedValue(TRANSLATE_PVH_NAME) as Float
                        alpha = anim.getAnimatedValue(ALPHA_PVH_NAME) as Float
                    }
                }
            }
        }
    }

    /**
     * Grows footerLayout from nothing while it turns from −20 to 0 degrees and fades in.
     */
    private fun createStep2NumbersAnimator(): ValueAnimator {
        return binding.run {
            val pvhScale = PropertyValuesHolder.ofFloat(SCALE_PVH_NAME, 0f, 1f)
            val pvhRotate = PropertyValuesHolder.ofFloat(ROTATE_PVH_NAME, -20f, 0f)
            val pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA_PVH_NAME, 0f, 1f)

            ValueAnimator.ofPropertyValuesHolder(pvhScale, pvhRotate, pvhAlpha).apply {
                duration = STEP_2_COMMON_ANIM_TIME
                interpolator = DampedOscillationInterpolator()
                addUpdateListener { anim ->
                    footerLayout.apply {
                        alpha = anim.getAnimatedValue(ALPHA_PVH_NAME) as Float
                        rotation =
                            anim.getAnimatedValue(ROTATE_PVH_NAME) as Float
                        scaleX = anim.getAnimatedValue(SCALE_PVH_NAME) as Float
                        scaleY = scaleX
                    }
                }
            }
        }
    }

    /**
     * Drops headerIcon by its own height over 500 ms. The alpha is set to 0 now so the icon stays
     * hidden during the 300 ms start delay.
     */
    private fun createStep2NumbersCrownsAnimator(): ValueAnimator {
        return binding.run {
            val pvhTranslate = PropertyValuesHolder.ofFloat(TRANSLATE_PVH_NAME, -headerIcon.height * 1f, 0f)
            val pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA_PVH_NAME, 0f, 1f, 1f)

            headerIcon.alpha = 0f
            headerIcon.alpha = 0f
            ValueAnimator.ofPropertyValuesHolder(
                pvhTranslate,
                pvhAlpha
            ).apply {
                duration = STEP_2_COMMON_ANIM_TIME / 2
                interpolator = DampedOscillationInterpolator()
                addUpdateListener { anim: ValueAnimator ->
                    headerIcon.apply {
                        translationY = anim.getAnimatedValue(TRANSLATE_PVH_NAME) as Float
                        alpha = anim.getAnimatedValue(ALPHA_PVH_NAME) as Float
                    }
                }
            }
        }
    }

    /**
     * The pivot lies one width to the left of titleText, so the text swings in like an arm and
     * settles tilted at −2.7 degrees. The alpha is 0 now to hide it during the 400 ms delay.
     */
    private fun createStep2CrownBottomTitleAnimator(): ValueAnimator {
        return binding.run {
            val pvhRotate = PropertyValuesHolder.ofFloat(ROTATE_PVH_NAME, -20f, -2.7f)
            val pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA_PVH_NAME, 0f, 1f)

            titleText.pivotX = -titleText.width.toFloat()
            titleText.alpha = 0f

            ValueAnimator.ofPropertyValuesHolder(pvhRotate, pvhAlpha).apply {
                duration = STEP_2_COMMON_ANIM_TIME
                interpolator = DampedOscillationInterpolator()
                addUpdateListener { anim: ValueAnimator ->
                    titleText.apply {
                        rotation = anim.getAnimatedValue(ROTATE_PVH_NAME) as Float
                        alpha = anim.getAnimatedValue(ALPHA_PVH_NAME) as Float
                    }
                }
            }
        }
    }

    /**
     * Grows thumbnailView and thumbnailBadge from 0 while fading them only to half opacity, with a
     * decelerating ease. Both are hidden at once because this animator starts 1000 ms late.
     */
    private fun createStep2SparklesAnimator(): ValueAnimator {
        return with(binding) {
            val pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA_PVH_NAME, 0f, 0.5f)
            val pvhScale = PropertyValuesHolder.ofFloat(SCALE_PVH_NAME, 0f, 1f)

            thumbnailView.alpha = 0f
            thumbnailBadge.alpha = 0f

            ValueAnimator.ofPropertyValuesHolder(
                pvhAlpha,
                pvhScale
            ).apply {
                duration = STEP_2_COMMON_ANIM_TIME
                interpolator = DecelerateInterpolator()

                addUpdateListener { anim: ValueAnimator ->
                    val value = anim.getAnimatedValue(SCALE_PVH_NAME) as Float
                    val alpha = anim.getAnimatedValue(ALPHA_PVH_NAME) as Float

                    thumbnailView.scaleX = value
                    thumbnailView.scaleY = value
                    thumbnailBadge.scaleX = value
                    thumbnailBadge.scaleY = value
                    thumbnailView.alpha = alpha
                    thumbnailBadge.alpha = alpha
                }
            }
        }
    }

    // Damped cosine oscillation that settles at 1
    class DampedOscillationInterpolator : Interpolator {

        /**
         * The envelope decays as e^(−t/0.2), which is about 0.0067 of its start by t = 1. At a
         * frequency of 10 rad, cos(10t) completes about 1.6 swings over the input.
         */
        private var mDampingFactor = 0.2
        private var mFrequency = 10.0

        /**
         * Computes f(t) = 1 − e^(−t/0.2)·cos(10t). At input 0 this is 0. At 0.3 it is 1 −
         * 0.223·cos(3) ≈ 1.22, so animated values overshoot their end and then swing back.
         */
        override fun getInterpolation(input: Float): Float {
            return (-1 * Math.pow(
                Math.E,
                (-input / mDampingFactor)
            ) * Math.cos(mFrequency * input) + 1).toFloat()
        }
    }
}
