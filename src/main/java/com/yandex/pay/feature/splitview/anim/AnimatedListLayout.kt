/*
 * Shows a vertical list of item views that animates from one list of states to the next, matching
 * items across lists by uuid. submitList either lays out a list at once or queues it on a shared
 * flow. The coroutine started in onScopeCreated takes queued lists one at a time. For each one,
 * calculateListUpdate splits the items into new, kept and removed entries. buildUpdateAnimation
 * then plays the remove animators, a ChangeBounds transition that reorders the children, and
 * finally the add and update animators, while currentItems tracks the target list.
 */
package com.yandex.pay.feature.splitview.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import com.yandex.pay.core.widgets.layouts.coroutunes.CoroutinesLinearLayout
import com.yandex.pay.feature.splitview.anim.AnimationAction.ADD
import com.yandex.pay.feature.splitview.anim.AnimationAction.REMOVE
import com.yandex.pay.feature.splitview.anim.AnimationAction.UPDATE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class AnimatedListLayout<TState : AnimatedItemState> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : CoroutinesLinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Emitting never suspends: there is no replay and one extra slot that drops the oldest entry,
     * so while an animation runs only the latest submitted list waits. A list emitted when no
     * collector is active is dropped.
     */
    private val updateQueue = MutableSharedFlow<List<TState>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Holds the target list of the last accepted update, not necessarily what is on screen yet,
     * because it is assigned right after the remove animators start.
     */
    private var currentItems: List<ListEntry<TState>> = emptyList()

    protected abstract fun createItemView(state: TState): AnimatedConstraintLayout<TState>

    /**
     * The coroutine stays suspended until the update animator's onComplete callback resumes it, so
     * the collector in onScopeCreated cannot start the next list mid-animation.
     */
    private suspend fun animateQueued(list: List<TState>) = suspendCancellableCoroutine<Unit> { continuation ->
        val listUpdate = calculateListUpdate(list)
        val animators = buildUpdateAnimation(listUpdate)
        // Orders entries by the incoming list. For example, current [A, B, C] and new [C, D, A]
        // give [C, D, A]. Each item takes the first entry with its uuid.
        val resultAnimationViews = (listUpdate.newEntries + listUpdate.updatedEntries).let { entries ->
            list.mapNotNull { item -> entries.firstOrNull { it.state.uuid == item.uuid } }
        }
        animators.removeAnimator.onComplete {
            val transition: Transition = ChangeBounds()
            removeAllViews()
            resultAnimationViews.forEach { addView(it.view) }
            if (listUpdate.removedEntries.isEmpty()) {
                listUpdate.updatedEntries.forEach { transition.addTarget(it.view) }
            }
            transition.onComplete {
                animators.updateAnimator.onComplete {
                    // The resetViewAnimation lambda is the onCancellation handler, so it
                    // re-renders the final states only if the coroutine was cancelled when
                    // resumed.
                    continuation.resume(Unit) { resetViewAnimation(resultAnimationViews) }
                }
                animators.updateAnimator.start()
            }
            transition.addTarget(this)
            transition.duration = 250
            transition.interpolator = LinearInterpolator()
            TransitionManager.beginDelayedTransition(this, transition)
        }
        animators.removeAnimator.start()
        currentItems = resultAnimationViews
    }

    private fun buildUpdateAnimation(listUpdate: ListUpdate): ListAnimations {
        val removeAnimation: List<Animator> = listUpdate.removedEntries
            .map { entry ->
                val animator = entry.view.renderAnimated(entry.state, REMOVE)
                animator.onComplete { removeView(entry.view) }
                animator
            }
            .toList()
        val addAnimation: List<Animator> = listUpdate.newEntries
            .mapNotNull { entry ->
                val animator = entry.view.renderAnimated(entry.state, ADD).apply { duration = 300 }
                animator
            }
            .toList()
        val updateAnimation: List<Animator> = listUpdate.updatedEntries
            .mapNotNull { entry ->
                val animator = entry.view.renderAnimated(entry.state, UPDATE).apply { duration = 300 }
                animator
            }
            .toList()
        val addUpdateAnimation = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            playTogether(addAnimation + updateAnimation)
        }
        // Setting duration on the AnimatorSet applies 250 ms to every child remove animator,
        // whatever each one had.
        val removeAnimation2222 = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            playTogether(removeAnimation)
            duration = 250
        }
        return ListAnimations(addUpdateAnimation, removeAnimation2222)
    }

    /**
     * Diffs against currentItems by uuid. For current [A, B, C] and new [C, D, A], this gives new
     * [D] with a freshly created view, removed [B], and updated [A, C] in their old order.
     */
    private fun calculateListUpdate(list: List<TState>): ListUpdate {
        data class UpdateCandidate(
            val old: ListEntry<TState>,
            val new: TState
        )
        val newItems  = list.filterNot { newItem ->
            val isExist = currentItems.any { newItem.uuid == it.state.uuid }
            isExist
        }
        val newViews = newItems.map { item ->
            val view = createItemView(item).apply { id = View.generateViewId() }
            val entry = ListEntry(item, view)
            entry
        }

        val removedViews = currentItems.filter { oldItem -> list.none { oldItem.state.uuid == it.uuid} }

        // Kept entries reuse their existing view and take the new state, so update animations run
        // on views already on screen.
        val updateCandidates = currentItems.map { item ->
            val newItem = list.firstOrNull { item.state.uuid == it.uuid }
            if (newItem != null) {
                UpdateCandidate(item, newItem)
            } else {
                null
            }
        }.filterNotNull()
        val updatedViews = updateCandidates
            .map { candidate ->
                candidate.old.copy(state = candidate.new)
            }
        return ListUpdate(newViews, updatedViews, removedViews)
    }

    private fun resetViewAnimation(targetEntries: List<ListEntry<TState>>) {
        removeAllViews()
        targetEntries.forEach { entry ->
            addView(entry.view)
            entry.view.render(entry.state)
        }
    }

    /**
     * collect waits for each animateQueued call to return before taking the next list, so updates
     * never overlap.
     */
    override fun onScopeCreated(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            updateQueue.collect {
                animateQueued(it)
            }
        }
    }

    fun submitList(list: List<TState>) {
        val currentCoroutineScope = scope
        // With nothing shown yet, or without a coroutine scope, the list is diffed and rendered
        // immediately with no animation.
        if (currentItems.isEmpty() || currentCoroutineScope == null) {
            val update = calculateListUpdate(list)
            val result = (update.newEntries + update.updatedEntries).let { entries ->
                list.mapNotNull { item -> entries.firstOrNull { it.state.uuid == item.uuid } }
            }
            currentItems = result
            resetViewAnimation(result)
            return
        }
        currentCoroutineScope.launch {
            updateQueue.emit(list)
        }
    }

    private inner class ListAnimations(
        val updateAnimator: Animator,
        val removeAnimator: Animator
    )

    private inner class ListUpdate(
        val newEntries: List<ListEntry<TState>>,
        val updatedEntries: List<ListEntry<TState>>,
        val removedEntries: List<ListEntry<TState>>
    )

    /**
     * Pairs a state with the view that renders it. copy swaps the state while keeping the same
     * view instance.
     */
    private data class ListEntry<TState : AnimatedItemState>(
        val state: TState,
        val view: AnimatedConstraintLayout<TState>
    )
}
