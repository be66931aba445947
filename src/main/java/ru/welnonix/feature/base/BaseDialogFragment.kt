/*
 * Deprecated base dialog fragment that ties itself to its host activity: onActivityCreated checks
 * that the activity implements both BaseMvpView and BaseDialogFragmentListener, throws otherwise,
 * and keeps references to it. showLoading and hideLoading forward to that activity, and subclasses
 * put Rx subscriptions into disposables, which are cleared in onDestroy.
 */
package ru.welnonix.feature.base

import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.ViewGroup
import moxy.MvpAppCompatDialogFragment
import ru.welnonix.feature.base.LoadingView as BaseMvpView

@Deprecated("Легаси класс. Использовать BaseVmDialog(BaseVmDialogWithLifecycleAware)")
open class BaseDialogFragment: MvpAppCompatDialogFragment() {

	private var mListener: BaseDialogFragmentListener? = null

	private lateinit var mLoadDataListener: BaseMvpView

	protected val disposables = CompositeDisposable()

	interface BaseDialogFragmentListener


	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		if (activity !is BaseMvpView) {
			throw IllegalStateException("Activity must implement BaseMvpView")
		}
		// Until this assignment runs, showLoading and hideLoading throw because the lateinit field
		// is still unset.
		mLoadDataListener = activity as BaseMvpView

		if (activity !is BaseDialogFragmentListener) {
			throw IllegalStateException("Activity must implement BaseDialogFragmentListener")
		} else {
			mListener = activity as BaseDialogFragmentListener
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// clear() disposes every held subscription but leaves the container usable.
		disposables.clear()
	}

	protected fun setFullWidth()  {
		// Fills the window width and wraps the height; nothing happens while the dialog or window is null.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}

	fun showLoading() {
		mLoadDataListener.showLoading()
	}

	fun hideLoading() {
		mLoadDataListener.hideLoading()
	}
}
