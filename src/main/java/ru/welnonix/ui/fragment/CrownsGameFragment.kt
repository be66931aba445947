/*
 * Runs the screen of a shake game in three stages: a hand swinging to invite a shake, the same
 * swing looping while a result loads, and a layered reveal of the won crown count. The Moxy
 * presenter drives it through showLoading, hideLoading, showPrize, updateInfoText and showError,
 * and shake events from the sensor go back to the presenter. The animator field holds whichever
 * animation is current, and both animation starters cancel it first, so only one runs at a time.
 * Step-2 animators read view sizes when they are built, and their listeners look up views by id on
 * every frame.
 */
package ru.welnonix.ui.fragment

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
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.mvp.presenter.CrownsGamePresenter
import ru.welnonix.mvp.view.CrownsGameView
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ToastUtils
import shake.ShakeDetector

class CrownsGameFragment : MvpAppCompatFragment(), CrownsGameView {

    companion object {

        const val TAG = "CrownsGameFragment"
        /**
         * Keys that name each PropertyValuesHolder; update listeners read values back with the
         * same string, so a mismatch between ofFloat and getAnimatedValue would make the lookup
         * fail.
         */
        private const val TRANSLATE_PVH_NAME = "translate"
        private const val ROTATE_PVH_NAME = "rotate"
        private const val SCALE_PVH_NAME = "scale"
        private const val ALPHA_PVH_NAME = "alpha"
        /**
         * Duration in milliseconds shared by most step-2 animators; the crown animator uses its
         * own 500 ms.
         */
        private const val STEP_2_COMMON_ANIM_TIME = 1000L
        /**
         * One repeat means the opening swing plays twice before stopping.
         */
        private const val STEP_1_INITIAL_REPEAT_COUNT = 1
    }

    @InjectPresenter
    lateinit var presenter: CrownsGamePresenter

    /**
     * Current swing or reveal animation, replaced by each animateStep call and cancelled in
     * onDestroyView.
     */
    private var animator: Animator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_crowns_game, container, false)

    /**
     * Ends the looping swing started by showLoading and shows the hands background again.
     */
    override fun hideLoading() {
        when (val currAnimator = animator) {
            is ValueAnimator -> {
                // Dropping an INFINITE repeat count to zero lets the ValueAnimator finish by
                // itself, so the hand lands on the final 0° keyframe instead of freezing mid-swing
                // as cancel would leave it.
                currAnimator.repeatCount = 0
            }
            else -> {
                animator?.cancel()
            }
        }
        // Restores the background that animateStep1 hid for the infinite loop.
        requireView().findViewById<ImageView>(R.id.handsBackground).alpha = 1f
    }

    override fun onDestroyView() {
        // Update listeners call requireView(), which throws once the view is gone, so any running
        // animation must stop before the view is torn down.
        animator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.title).text = TextUtil.formatText(getString(R.string.crowns_game_title))
        requireView().findViewById<TextView>(R.id.rulesBtn).paint.isUnderlineText = true
        requireView().findViewById<TextView>(R.id.rulesBtnStep2).paint.isUnderlineText = true

        initClickListeners()
        initShakeListener()

        // Posting waits for layout, so mainHandLayout has a real height when animateStep1 computes
        // its pivot.
        view.post {
            animateStep1(STEP_1_INITIAL_REPEAT_COUNT)
        }
    }

    /**
     * The action argument is not used; only the message is shown as a toast.
     */
    override fun showError(message: String, action: (() -> Unit)?) {
        ToastUtils.showErrorToast(requireContext(), message)
    }

    override fun showLoading() {
        animateStep1()
    }

    override fun showPrize(crownsPrize: Int) {
        animateStep2(crownsPrize)
    }

    override fun updateInfoText(infoText: String?) {
        // Null or empty text is ignored, so the rules description keeps its previous content.
        if (!infoText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.rulesDesc)?.text = infoText
        }
    }

    /**
     * Swings the hand; the default INFINITE count is the loading state, while a finite count is
     * the opening demo.
     */
    private fun animateStep1(repeatCount: Int = ValueAnimator.INFINITE) {
        animator?.cancel()

        // Background is visible for a finite demo and hidden while loading loops, e.g. count 1
        // gives alpha 1f, INFINITE gives 0f.
        requireView().findViewById<ImageView>(R.id.handsBackground).alpha =
            if (repeatCount != ValueAnimator.INFINITE) 1f else 0f
        // Pivot at 90% of the height puts the rotation centre near the bottom of the hand, e.g. a
        // 200 px layout pivots at 180 px.
        requireView().findViewById<ConstraintLayout>(R.id.mainHandLayout).pivotY =
            requireView().findViewById<ConstraintLayout>(R.id.mainHandLayout).height * 0.9f
        // Keyframes 0 → 30 → -30 → 0 degrees split 1100 ms into three equal parts of about 367 ms,
        // so each cycle starts and ends upright and RESTART repeats seamlessly.
        animator = ValueAnimator.ofFloat(0f, 30f, -30f, 0f).apply {
            duration = 1100
            interpolator = AccelerateDecelerateInterpolator()
            this.repeatCount = repeatCount
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                requireView().findViewById<ConstraintLayout>(R.id.mainHandLayout).rotation = it.animatedValue as Float
            }
            start()
        }
    }

    /**
     * Switches from the shaking stage to the prize stage and plays all reveal animations as one
     * set.
     */
    private fun animateStep2(crownsValue: Int) {
        animator?.cancel()

        // Digits and crown placement must be set before the animators are built, since the crown's
        // constraints decide where its drop lands.
        setNumber(crownsValue)
        changeNumberCrownPosition(crownsValue)

        requireView().findViewById<ImageView>(R.id.gradientImg).setImageResource(R.drawable.silver_gradient_bkg)

        // Swapping the two groups hides the hand stage and shows every prize view at once; the
        // animators then bring each view in.
        requireView().findViewById<Group>(R.id.step1Group).visibility = View.INVISIBLE
        requireView().findViewById<Group>(R.id.step2Group).visibility = View.VISIBLE

        val titleAnimator = createStep2TitleAnimator()
        val bagAnimator = createStep2BagAnimator()
        val sparklesAnimator = createStep2SparklesAnimator()
        val bottomTitleAnimator = createStep2BottomTitleAnimator()
        val numbersAnimator = createStep2NumbersAnimator()
        val numbersCrownsAnimator = createStep2NumbersCrownsAnimator()
        val crownBottomTitleAnimator = createStep2CrownBottomTitleAnimator()

        // Delays stagger the set: the crown starts at 300 ms and ends at 800 ms, the label runs
        // 400–1400 ms, and the sparkles run 1000–2000 ms, so the whole set lasts about 2 s.
        sparklesAnimator.startDelay = 1000
        numbersCrownsAnimator.startDelay = 300
        crownBottomTitleAnimator.startDelay = 400

        // Stored in the field so hideLoading, a later animateStep1 or onDestroyView can cancel it.
        animator = AnimatorSet().apply {
            playTogether(
                bagAnimator,
                titleAnimator,
                bottomTitleAnimator,
                numbersAnimator,
                sparklesAnimator,
                numbersCrownsAnimator,
                crownBottomTitleAnimator
            )
        }.also {
            it.start()
        }
    }

    // Places the crown above the last digit of the shown number
    private fun changeNumberCrownPosition(crownsValue: Int) {
        val cs = ConstraintSet()
        cs.clone(requireView().findViewById<ConstraintLayout>(R.id.numbersContainer))
        cs.clear(R.id.numberCrown, ConstraintSet.START)
        cs.clear(R.id.numberCrown, ConstraintSet.END)
        // Thresholds match the digit count in setNumber, e.g. 250 has three digits and anchors to
        // thirdNumberTv.
        val anchorId = when {
            crownsValue >= 1000 -> R.id.fourthNumberTv
            crownsValue >= 100 -> R.id.thirdNumberTv
            crownsValue >= 10 -> R.id.secondNumberTv
            else -> R.id.firstNumberTv
        }
        // Constraining both start and end to the same view centres the crown horizontally on that
        // digit.
        cs.connect(R.id.numberCrown, ConstraintSet.START, anchorId, ConstraintSet.START)
        cs.connect(R.id.numberCrown, ConstraintSet.END, anchorId, ConstraintSet.END)
        cs.applyTo(requireView().findViewById<ConstraintLayout>(R.id.numbersContainer))
    }

    private fun createStep2BagAnimator() =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = STEP_2_COMMON_ANIM_TIME
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                requireView().findViewById<ImageView>(R.id.bagImg).alpha = it.animatedValue as Float
            }
        }

    private fun createStep2BottomTitleAnimator(): ValueAnimator {
        // Start offset is read once, now: a title 50 px tall starts 100 px above its place; a
        // height of 0 means it only rotates and fades.
        val translateHolder = PropertyValuesHolder.ofFloat(
            TRANSLATE_PVH_NAME,
            -requireView().findViewById<TextView>(R.id.step2BottomTitle).height * 2f,
            0f
        )

        // The repeated 1f makes the last keyframe interval flat, so when the bouncing interpolator
        // pushes the fraction past 1 the alpha stays at 1.
        val alphaHolder = PropertyValuesHolder.ofFloat(
            ALPHA_PVH_NAME,
            0f,
            1f,
            1f
        )

        val rotateHolder = PropertyValuesHolder.ofFloat(
            ROTATE_PVH_NAME,
            -10f,
            2.7f,
            0f
        )

        return ValueAnimator.ofPropertyValuesHolder(translateHolder, rotateHolder, alphaHolder).apply {
            duration = STEP_2_COMMON_ANIM_TIME
            interpolator = SmoothBounceInterpolator()
            addUpdateListener {
                val tv = requireView().findViewById<TextView>(R.id.step2BottomTitle)
                tv.rotation = it.getAnimatedValue(ROTATE_PVH_NAME) as Float
                tv.translationY = it.getAnimatedValue(TRANSLATE_PVH_NAME) as Float
                tv.alpha = it.getAnimatedValue(ALPHA_PVH_NAME) as Float
            }
        }
    }

    private fun createStep2CrownBottomTitleAnimator(): ValueAnimator {

        val rotateHolder = PropertyValuesHolder.ofFloat(
            ROTATE_PVH_NAME,
            -20f,
            -2.7f
        )

        val alphaHolder = PropertyValuesHolder.ofFloat(
            ALPHA_PVH_NAME,
            0f,
            1f
        )

        // A negative pivot puts the rotation centre one label width left of the view, so the label
        // swings in on a wide arc.
        requireView().findViewById<TextView>(R.id.crownsLabel).pivotX =
            -requireView().findViewById<TextView>(R.id.crownsLabel).width.toFloat()
        // Hidden up front because its animator waits 400 ms before the first update would set
        // alpha.
        requireView().findViewById<TextView>(R.id.crownsLabel).alpha = 0f

        return ValueAnimator.ofPropertyValuesHolder(rotateHolder, alphaHolder).apply {
            duration = STEP_2_COMMON_ANIM_TIME
            interpolator = SmoothBounceInterpolator()
            addUpdateListener {
                val tv = requireView().findViewById<TextView>(R.id.crownsLabel)
                tv.rotation = it.getAnimatedValue(ROTATE_PVH_NAME) as Float
                tv.alpha = it.getAnimatedValue(ALPHA_PVH_NAME) as Float
            }
        }
    }

    /**
     * Fades, spins from -20° and grows the whole digits container; scaleY copies scaleX so it
     * scales uniformly.
     */
    private fun createStep2NumbersAnimator(): ValueAnimator {
        val scaleHolder = PropertyValuesHolder.ofFloat(
            SCALE_PVH_NAME,
            0f,
            1f
        )
        val rotateHolder = PropertyValuesHolder.ofFloat(
            ROTATE_PVH_NAME,
            -20f,
            0f
        )
        val alphaHolder = PropertyValuesHolder.ofFloat(
            ALPHA_PVH_NAME,
            0f,
            1f
        )
        return ValueAnimator.ofPropertyValuesHolder(scaleHolder, rotateHolder, alphaHolder).apply {
            duration = STEP_2_COMMON_ANIM_TIME
            interpolator = SmoothBounceInterpolator()
            addUpdateListener {
                val g = requireView().findViewById<ConstraintLayout>(R.id.numbersContainer)
                g.alpha = it.getAnimatedValue(ALPHA_PVH_NAME) as Float
                g.rotation = it.getAnimatedValue(ROTATE_PVH_NAME) as Float
                g.scaleX = it.getAnimatedValue(SCALE_PVH_NAME) as Float
                g.scaleY = g.scaleX
            }
        }
    }

    private fun createStep2NumbersCrownsAnimator(): ValueAnimator {

        // Drops the crown from one own-height above its resting place, e.g. 40 px tall starts at
        // -40 px.
        val translateHolder = PropertyValuesHolder.ofFloat(
            TRANSLATE_PVH_NAME,
            -requireView().findViewById<ImageView>(R.id.numberCrown).height * 1f,
            0f
        )

        val alphaHolder = PropertyValuesHolder.ofFloat(
            ALPHA_PVH_NAME,
            0f,
            1f,
            1f
        )

        // Keeps the crown hidden during its 300 ms start delay.
        requireView().findViewById<ImageView>(R.id.numberCrown).alpha = 0f
        requireView().findViewById<ImageView>(R.id.numberCrown).alpha = 0f

        return ValueAnimator.ofPropertyValuesHolder(translateHolder, alphaHolder).apply {
            duration = 500
            interpolator = SmoothBounceInterpolator()
            addUpdateListener {
                val iv = requireView().findViewById<ImageView>(R.id.numberCrown)
                iv.translationY = it.getAnimatedValue(TRANSLATE_PVH_NAME) as Float
                iv.alpha = it.getAnimatedValue(ALPHA_PVH_NAME) as Float
            }
        }
    }

    /**
     * Scales both sparkle images up and fades them only to half opacity, on a plain decelerate
     * curve rather than the bounce.
     */
    private fun createStep2SparklesAnimator(): ValueAnimator {
        val alphaHolder = PropertyValuesHolder.ofFloat(
            ALPHA_PVH_NAME,
            0f, .5f
        )
        val scaleHolder = PropertyValuesHolder.ofFloat(
            SCALE_PVH_NAME,
            0f, 1f
        )
        // Hidden during the 1000 ms start delay, before the first update applies the animated
        // alpha.
        requireView().findViewById<ImageView>(R.id.sparklesLeftImg).alpha = 0f
        requireView().findViewById<ImageView>(R.id.sparklesRightImg).alpha = 0f
        return ValueAnimator.ofPropertyValuesHolder(alphaHolder, scaleHolder).apply {
            duration = STEP_2_COMMON_ANIM_TIME
            interpolator = DecelerateInterpolator()
            var scaleValue = 1f
            var alphaValue = 1f
            addUpdateListener {
                scaleValue = it.getAnimatedValue(SCALE_PVH_NAME) as Float
                alphaValue = it.getAnimatedValue(ALPHA_PVH_NAME) as Float
                requireView().findViewById<ImageView>(R.id.sparklesLeftImg).apply {
                    scaleX = scaleValue
                    scaleY = scaleValue
                }
                requireView().findViewById<ImageView>(R.id.sparklesRightImg).apply {
                    scaleX = scaleValue
                    scaleY = scaleValue
                }
                requireView().findViewById<ImageView>(R.id.sparklesLeftImg).alpha = alphaValue
                requireView().findViewById<ImageView>(R.id.sparklesRightImg).alpha = alphaValue
            }
        }
    }

    private fun createStep2TitleAnimator(): ValueAnimator {
        val scaleHolder = PropertyValuesHolder.ofFloat(
            SCALE_PVH_NAME,
            0f,
            1f
        )
        // Three keyframes spin the title through most of a half turn in the first half of the
        // animation, then settle from -30° to a slight -3° tilt.
        val rotateHolder = PropertyValuesHolder.ofFloat(
            ROTATE_PVH_NAME,
            -180f,
            -30f,
            -3f
        )
        // Starts at 30% opacity so the spinning title is partly visible from the first frame; the
        // repeated 1f holds full opacity through overshoot.
        val alphaHolder = PropertyValuesHolder.ofFloat(
            ALPHA_PVH_NAME,
            .3f,
            1f,
            1f
        )
        return ValueAnimator.ofPropertyValuesHolder(scaleHolder, rotateHolder, alphaHolder).apply {
            duration = STEP_2_COMMON_ANIM_TIME
            interpolator = SmoothBounceInterpolator()
            addUpdateListener {
                val tv = requireView().findViewById<TextView>(R.id.step2Title)
                tv.rotation = it.getAnimatedValue(ROTATE_PVH_NAME) as Float
                tv.scaleX = it.getAnimatedValue(SCALE_PVH_NAME) as Float
                tv.scaleY = tv.scaleX
                tv.alpha = it.getAnimatedValue(ALPHA_PVH_NAME) as Float
            }
        }
    }

    private fun initClickListeners() {
        requireView().findViewById<TextView>(R.id.rulesBtn).setOnClickListener { onRulesClick() }
        requireView().findViewById<TextView>(R.id.rulesBtnStep2).setOnClickListener { onRulesClick() }
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Each detected shake is passed to the presenter, which decides whether to start loading.
     */
    private fun initShakeListener() {
        val sensorMgr = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        ShakeDetector {
            presenter.onPhoneShake()
        }.register(sensorMgr)
    }

    /**
     * Both rules buttons open the same fixed page through TextUtil.
     */
    private fun onRulesClick() {
        TextUtil.openUrl(requireContext(), "https://promo.example/bigboard/potryasi")
    }

    /**
     * Fills up to four digit views from the number and sets the plural form of the label, e.g. 250
     * shows "2", "5", "0" and leaves fourthNumberTv hidden.
     */
    private fun setNumber(number: Int) {
        requireView().findViewById<TextView>(R.id.crownsLabel).text = resources.getQuantityText(R.plurals.crowns, number)

        // All four views are hidden first so digits from a longer earlier number do not remain.
        requireView().findViewById<TextView>(R.id.firstNumberTv).setVisible(false)
        requireView().findViewById<TextView>(R.id.secondNumberTv).setVisible(false)
        requireView().findViewById<TextView>(R.id.thirdNumberTv).setVisible(false)
        requireView().findViewById<TextView>(R.id.fourthNumberTv).setVisible(false)

        // chunked(1) splits the decimal string into one-character strings; only four digit views
        // exist, so characters after the fourth are not shown.
        number.toString().chunked(1).let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.firstNumberTv).apply {
                    setVisible(true)
                    text = it[0]
                }
            }
            if (it.size > 1) {
                requireView().findViewById<TextView>(R.id.secondNumberTv).apply {
                    setVisible(true)
                    text = it[1]
                }
            }
            if (it.size > 2) {
                requireView().findViewById<TextView>(R.id.thirdNumberTv).apply {
                    setVisible(true)
                    text = it[2]
                }
            }
            if (it.size > 3) {
                requireView().findViewById<TextView>(R.id.fourthNumberTv).apply {
                    setVisible(true)
                    text = it[3]
                }
            }
        }

    }

    /**
     * Interpolator used by most step-2 animators: output rises from 0, overshoots past 1 and
     * oscillates with shrinking swings.
     */
    class SmoothBounceInterpolator : Interpolator {

        /**
         * mAmplitude is the decay time constant and mFrequency the angular frequency in radians
         * per unit of input time.
         */
        var mAmplitude = 0.2
        var mFrequency = 10.0

        // Damped cosine: overshoots and settles at 1
        override fun getInterpolation(time: Float): Float {
            // Computes 1 − e^(−t/0.2)·cos(10t): t=0 gives 0, and at t≈0.314 cos is −1 and the
            // exponential about 0.208, so the peak is about 1.21, a 21% overshoot before settling.
            return (-1.0 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1).toFloat()
        }
    }
}
