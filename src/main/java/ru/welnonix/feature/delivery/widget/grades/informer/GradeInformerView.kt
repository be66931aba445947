/*
 * Subscribes to the view model's change batches while attached and plays them through a queue.
 * Each batch is appended to pendingChanges, and playNext takes one change at a time. apply sets
 * the title, the value text or the progress bar and then calls back, which starts the next change.
 * Once the queue runs dry, the view model is told the animation ended. The slide and icon-rotation
 * calls are separate from the queue and only animate the view itself.
 */
package ru.welnonix.feature.delivery.widget.grades.informer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.model.cost.DeliveryCost
import app.model.cost.FillProgress
import app.model.cost.GradeItem
import app.model.cost.GradeMerge
import app.model.cost.MaxGradeCost
import app.model.cost.NextGradeCost
import app.model.cost.NoGrades
import app.model.cost.SetProgress
import gradeinformer.GradeEnd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ru.welnonix.R
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.findViewModelStoreOwner

/**
 * Bar above the cart button that shows the delivery cost of the current grade, how much is left
 * to the next one and a progress line between them. It plays the changes [GradeInformerVm] sends
 * one after another, so a cart that jumps over several grades shows each of them.
 */
class GradeInformerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dropDownIcon: ImageView
    private val titleView: TextSwitcher
    private val valueView: TextSwitcher
    private val progressBar: GradeProgressBar

    /**
     * Cleared, not disposed, on detach so that a later attach can add a new subscription to it.
     */
    private val disposables = CompositeDisposable()
    private val pendingChanges = ArrayDeque<GradeItem>()
    /**
     * True while one change is being shown; it makes playNext return early, so changes arriving
     * meanwhile wait their turn.
     */
    private var isPlaying = false
    /**
     * Guards the slide methods so that repeated calls in the same direction do not restart the
     * animation or run the slide action again.
     */
    private var isSlidDown = false

    private var onSlideUpAction: () -> Unit = {}
    private var onSlideDownAction: () -> Unit = {}

    /**
     * Resolved on first use rather than at construction; the init block does not touch it.
     */
    private val viewModel: GradeInformerVm by lazy {
        ViewModelProvider(findViewModelStoreOwner())[GradeInformerVm::class.java]
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.grade_informer, this)
        dropDownIcon = ViewCompat.requireViewById(this, R.id.gradeInformerIcon)
        // A TextSwitcher needs a factory to make its two child TextViews before setText is called;
        // setText then swaps between them.
        titleView = ViewCompat.requireViewById<TextSwitcher>(this, R.id.gradeInformerTitle).apply {
            setFactory { TextView(context) }
        }
        valueView = ViewCompat.requireViewById<TextSwitcher>(this, R.id.gradeInformerValueView).apply {
            setFactory { TextView(context) }
        }
        progressBar = ViewCompat.requireViewById(this, R.id.gradeInformerValuePbView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview, so that only the inflated layout is drawn there.
        if (isInEditMode) return
        disposables.add(
            viewModel.observeChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { changes ->
                    pendingChanges.addAll(changes)
                    // If a change is already playing, this call returns at once and the new batch
                    // waits behind the queued ones.
                    playNext()
                }
        )
    }

    override fun onDetachedFromWindow() {
        // Dropping the queued changes and the playing flag means a re-attached view starts from
        // the next batch the view model sends rather than resuming old ones.
        disposables.clear()
        pendingChanges.clear()
        isPlaying = false
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!isInEditMode) {
            viewModel.onWindowFocusChanged(hasWindowFocus)
        }
    }

    /**
     * Passing false does the same as setCannotBeDisplayed.
     */
    fun setCanBeDisplayed(canBeDisplayed: Boolean = true) {
        if (canBeDisplayed) {
            viewModel.setCanBeDisplayed()
        } else {
            viewModel.onCannotBeDisplayed()
        }
    }

    fun setCannotBeDisplayed() {
        viewModel.onCannotBeDisplayed()
    }

    fun setOnSlideUpAction(action: () -> Unit) {
        onSlideUpAction = action
    }

    fun setOnSlideDownAction(action: () -> Unit) {
        onSlideDownAction = action
    }

    /**
     * Brings the informer back into place; the slide-up action runs once it is shown.
     */
    fun slideUp() {
        if (!isSlidDown) return
        isSlidDown = false
        animate()
            .translationY(0f)
            .setDuration(SLIDE_DURATION_MS)
            .withEndAction { onSlideUpAction() }
            .start()
    }

    /**
     * Moves the informer down out of sight; the slide-down action runs once it is hidden.
     */
    fun slideDown() {
        if (isSlidDown) return
        isSlidDown = true
        // A translationY of the view's own height moves it down by exactly its size; slideUp
        // brings it back to 0.
        animate()
            .translationY(height.toFloat())
            .setDuration(SLIDE_DURATION_MS)
            .withEndAction { onSlideDownAction() }
            .start()
    }

    fun rotateDropDownIconUp() {
        // Rotation is absolute, so repeated calls leave the icon at 180 degrees; the down call
        // returns it to 0.
        dropDownIcon.animate().rotation(ROTATION_UP).setDuration(ROTATION_DURATION_MS).start()
    }

    fun rotateDropDownIconDown() {
        dropDownIcon.animate().rotation(0f).setDuration(ROTATION_DURATION_MS).start()
    }

    private fun playNext() {
        if (isPlaying) return
        val change = pendingChanges.removeFirstOrNull()
        if (change == null) {
            // Reached only when nothing is playing and no change is left, including when an empty
            // batch arrives.
            viewModel.setAnimationEnded()
            return
        }
        isPlaying = true
        // The completion callback clears the flag before recursing, so the next change is not
        // blocked by this one.
        apply(change) {
            isPlaying = false
            playNext()
        }
    }

    /**
     * Shows one change and calls [onDone] when it has been shown; only a progress fill takes time.
     */
    private fun apply(change: GradeItem, onDone: () -> Unit) {
        when (change) {
            is GradeMerge -> {
                var fill: FillProgress? = null
                // Every part of a merge except a progress fill is shown at once with an empty
                // callback. If several fills are present, only the last one is kept, and the merge
                // completes when that fill's animation ends.
                change.entities.forEach { entity ->
                    if (entity is FillProgress) fill = entity else apply(entity) {}
                }
                val progress = fill
                if (progress != null) {
                    progressBar.animateProgress(progress.from, progress.to, onDone)
                } else {
                    onDone()
                }
            }
            is FillProgress -> progressBar.animateProgress(change.from, change.to, onDone)
            is SetProgress -> {
                progressBar.setProgress(change.value)
                onDone()
            }
            is DeliveryCost -> {
                titleView.setText(deliveryCostText(change.cost))
                onDone()
            }
            is NextGradeCost -> {
                valueView.setText(
                    context.getString(
                        R.string.grade_informer_next_grade,
                        formatPrice(change.rest),
                        deliveryCostText(change.cost)
                    )
                )
                onDone()
            }
            is MaxGradeCost -> {
                progressBar.setProgress(1f)
                titleView.setText(deliveryCostText(change.cost))
                valueView.setText(
                    context.getString(
                        if (change.free) R.string.grade_informer_max_grade_free else R.string.grade_informer_max_grade
                    )
                )
                onDone()
            }
            is NoGrades -> {
                progressBar.setProgress(0f)
                titleView.setText(context.getString(R.string.grade_informer_min_delivery, formatPrice(change.cost)))
                valueView.setText("")
                onDone()
            }
            // A grade end redraws nothing and only holds the queue for 300 ms before the next
            // change.
            GradeEnd -> postDelayed(onDone, GRADE_END_PAUSE_MS)
            else -> onDone()
        }
    }

    /**
     * A cost of 0 shows the free-delivery text; any other cost, such as 250, is formatted with
     * thousands separators and put into the delivery-cost string.
     */
    private fun deliveryCostText(cost: Long): String =
        if (cost == 0L) {
            context.getString(R.string.grade_informer_free_delivery)
        } else {
            context.getString(R.string.grade_informer_delivery_cost, formatPrice(cost))
        }

    private fun formatPrice(price: Long): String =
        context.getString(R.string.grade_informer_price, ModelUtil.getThousandsSeparatedStringWithoutKopecks(price))

    private companion object {
        const val SLIDE_DURATION_MS = 200L
        const val ROTATION_DURATION_MS = 200L
        const val ROTATION_UP = 180f
        const val GRADE_END_PAUSE_MS = 300L
    }
}
