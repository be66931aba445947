/*
 * Shows an error message in a tappable container and reports taps to the host activity through
 * onErrorMessageClick. setMessage marks the host busy, then sets the text and clears busy on the
 * first item of viewReadySubject, which onResume supplies. Because a BehaviorSubject replays its
 * latest item, a call made while resumed applies at once. onStop replaces the subject so that
 * later messages wait for the next resume. onDetach drops the listener and disposes subscriptions
 * that are still waiting.
 */
package ru.welnonix.state_machine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import io.reactivex.subjects.BehaviorSubject

import ru.welnonix.R
import ru.welnonix.state_machine.ui.view_interface.ICouponConstructorErrorView
import ru.welnonix.util.RxUtil.Irrelevant

class CouponConstructorErrorFragment : Fragment(), ICouponConstructorErrorView {
    @BindView(R.id.container)
    @JvmField
    var container: View? = null

    @BindView(R.id.text_view)
    @JvmField
    var textView: TextView? = null
    /**
     * Null before onActivityCreated and after onDetach; every use goes through a safe call, so
     * busy and click reports are skipped then.
     */
    private var listener: CouponConstructorListener? = null
    private var viewReadySubject = BehaviorSubject.create<Irrelevant>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun startBusy() {
        listener?.setIsBusy(true)
    }

    private fun stopBusy() {
        listener?.setIsBusy(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails at once if the host cannot take the busy and error-click callbacks.
        if (activity !is CouponConstructorListener) {
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }

        listener = activity as CouponConstructorListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_coupon_constructor_error, container, false)
        ButterKnife.bind(this, fragmentView)
        return fragmentView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        viewReadySubject.onNext(Irrelevant.INSTANCE)
    }

    override fun onStop() {
        super.onStop()
        // A new subject holds no item, so a setMessage call made after this waits until onResume
        // emits again.
        viewReadySubject = BehaviorSubject.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole container reacts to taps, not only the text.
        container!!.setOnClickListener { listener?.onErrorMessageClick() }
    }

    override fun setMessage(message: String) {
        startBusy()
        // Show the message only once the view has been resumed
        disposables.add(viewReadySubject.take(1)
            .subscribe {
                textView!!.text = message
                stopBusy()
            })
    }

    companion object {
        val TAG = CouponConstructorErrorFragment::class.java.simpleName

        fun newInstance() = CouponConstructorErrorFragment()
    }
}
