/*
 * Provides a base for Moxy fragments, marked deprecated, whose navigation helpers mostly record
 * the tag in an injected SourceTagHistory before running the matching transaction on the parent or
 * child fragment manager. The host activity must implement LoadingView. It is captured in
 * onActivityCreated and then receives showLoading and hideLoading calls. Rx subscriptions attached
 * through connect share one CompositeDisposable, which is closed for good in onDestroy. A small
 * helper builds height animators for resizing a container.
 */
package ru.welnonix.feature.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.analytics3.SourceTagHistory
import javax.inject.Inject
import keyboard.KeyboardUtils
import moxy.MvpAppCompatFragment
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.feature.base.LoadingView as BaseMvpView

@Deprecated("Легаси класс. Использовать BaseVmFragment(BaseVmFragmentWithLifecycleAware)")
abstract class BaseFragment : MvpAppCompatFragment {
    /**
     * This is an injected lateinit field. Any navigation helper that touches it before injection
     * fails with UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var currentFragmentTagCache: SourceTagHistory

    /**
     * This stays unset until onActivityCreated succeeds. showLoading and hideLoading check
     * isInitialized, so calls made earlier are dropped instead of throwing.
     */
    private lateinit var mLoadDataListener: BaseMvpView

    /**
     * RxJava disposes anything added to an already disposed CompositeDisposable at once, so
     * subscriptions connected after onDestroy are cancelled immediately.
     */
    protected val disposables: CompositeDisposable = CompositeDisposable()

    constructor() : this(0)

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast instead of leaving mLoadDataListener unset when the host activity does not
        // implement LoadingView.
        if (activity !is BaseMvpView) {
            throw IllegalStateException("Activity must implement BaseMvpView")
        }
        mLoadDataListener = activity as BaseMvpView
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    protected fun addFragment(fragment: Fragment, containerId: Int, tag: String) {
        // Adding a fragment that is already added would make the transaction throw, so it is
        // skipped here. The tag is pushed only when the add really happens.
        if (!fragment.isAdded) {
            currentFragmentTagCache.push(tag)
            requireFragmentManager()
                .beginTransaction()
                .add(containerId, fragment, tag)
                .commit()
        } else {
            Logger.i("addFragment  - fragment already added!")
        }
    }

    protected fun addFragmentAddingToBackStack(
        fragment: Fragment,
        containerId: Int,
        animate: Boolean,
        tag: String
    ) {
        // The tag is pushed before the commit and also names the back stack entry, so
        // popBackStack(tag) can find this transaction.
        currentFragmentTagCache.push(tag)
        val transaction: FragmentTransaction =
            requireFragmentManager()
                .beginTransaction()
        // With animate false no transition is set, and the fragment appears without the system
        // open transition.
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Mirrors addFragment but uses childFragmentManager, so the added fragment is nested inside
     * this one and goes away with it.
     */
    protected fun addChildFragment(fragment: Fragment, containerId: Int, tag: String) {
        if (!fragment.isAdded) {
            currentFragmentTagCache.push(tag)
            childFragmentManager
                .beginTransaction()
                .add(containerId, fragment, tag)
                .commit()
        } else {
            Logger.i("addChildFragment  - fragment already added!")
        }
    }

    protected fun addChildFragmentAddingToBackStack(
        fragment: Fragment,
        containerId: Int,
        animate: Boolean,
        tag: String
    ) {
        currentFragmentTagCache.push(tag)
        val transaction: FragmentTransaction =
            childFragmentManager
                .beginTransaction()
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    protected fun addChildFragmentAddingToBackStack(
        fragment: Fragment,
        containerId: Int,
        enterAnimation: Int?,
        exitAnimation: Int?,
        tag: String
    ) {
        currentFragmentTagCache.push(tag)
        val transaction: FragmentTransaction =
            childFragmentManager
                .beginTransaction()
        // Custom animations apply only when both resources are given. An enter animation paired
        // with a null exit falls back to TRANSIT_NONE and plays nothing.
        if (enterAnimation != null && exitAnimation != null) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation)
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        }
        transaction.add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    protected fun replaceFragmentAddingToBackStack(
        fragment: Fragment,
        containerId: Int,
        animate: Boolean,
        tag: String
    ) {
        currentFragmentTagCache.push(tag)
        val transaction: FragmentTransaction =
            requireFragmentManager()
                .beginTransaction()
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        // The back stack entry has no name, so it can be popped in order but not by tag.
        // commitAllowingStateLoss lets this run after onSaveInstanceState, and the change may then
        // be missing after state restore.
        transaction.replace(containerId, fragment, tag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * A plain commit throws IllegalStateException once the fragment manager has saved its state.
     * replaceFragmentAllowingStateLoss is the variant for that case.
     */
    protected fun replaceFragment(fragment: Fragment, containerId: Int, tag: String) {
        currentFragmentTagCache.push(tag)
        requireFragmentManager()
            .beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }

    protected fun replaceFragmentAllowingStateLoss(fragment: Fragment, containerId: Int, tag: String) {
        currentFragmentTagCache.push(tag)
        requireFragmentManager()
            .beginTransaction()
            .replace(containerId, fragment, tag)
            .commitAllowingStateLoss()
    }

    protected fun replaceChildFragmentAllowingStateLoss(
        fragment: Fragment,
        containerId: Int,
        tag: String
    ) {
        // This helper leaves currentFragmentTagCache untouched.
        childFragmentManager
            .beginTransaction()
            .replace(containerId, fragment, tag)
            .commitAllowingStateLoss()
    }

    protected fun stateLossRemoveFragment(fragment: Fragment) {
        // The tag removed is the fragment's simple class name, not the tag it was added with. The
        // cache entry is dropped only when the two are equal.
        currentFragmentTagCache.removeTag(fragment.javaClass.getSimpleName())
        requireFragmentManager()
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
        // Runs the removal synchronously, so the fragment is already gone when this method
        // returns.
        requireFragmentManager().executePendingTransactions()
    }

    fun closeKeyboard() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    // Ties the disposable to this fragment; it is disposed in onDestroy.
    protected fun Disposable.connect() {
        disposables.add(this)
    }

    open fun showLoading() {
        if (this::mLoadDataListener.isInitialized) {
            mLoadDataListener.showLoading()
        }
    }

    open fun hideLoading() {
        if (this::mLoadDataListener.isInitialized) {
            mLoadDataListener.hideLoading()
        }
    }

    protected fun getAnimatorLayoutHeight(
        container: ViewGroup,
        from: Int,
        to: Int
    ): ValueAnimator {
        // Returns the animator unstarted, so the caller must call start. The run is linear over
        // 200 ms, so from 0 to 400 the height is 200 at 100 ms.
        val animator = ValueAnimator.ofInt(from, to)
        animator.setDuration(200)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator -> applyAnimatedHeight(container, valueAnimator) })
        return animator
    }

    private fun applyAnimatedHeight(layoutView: ViewGroup, valueAnimator: ValueAnimator) {
        val layoutParams = layoutView.getLayoutParams()
        // Each frame writes the animated value straight into the height and requests a new layout
        // pass.
        layoutParams.height = valueAnimator.animatedValue as Int
        layoutView.requestLayout()
    }
}
