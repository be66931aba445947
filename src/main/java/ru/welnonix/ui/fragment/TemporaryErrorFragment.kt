/*
 * Shows a dismissible error banner whose text can be set at any time but is written into the view
 * only once the fragment is resumed. setMessage queues a one-shot subscription on resumeSubject,
 * onResume emits the signal that applies it, and onStop swaps in a fresh subject so later messages
 * wait for the next resume. Tapping the container removes the fragment, and onDetach disposes
 * every pending subscription.
 */
package ru.welnonix.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import ru.welnonix.R
import ru.welnonix.util.RxUtil.Irrelevant

class TemporaryErrorFragment: Fragment() {
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its last signal, so a message set while the fragment is resumed is
     * applied at once, while one set before resume waits for it.
     */
    private var resumeSubject = BehaviorSubject.create<Irrelevant>()

    /**
     * Each call adds its own take(1) subscription, so several calls made before a resume are
     * applied in call order and the last text wins.
     */
    fun setMessage(msg: String?) {
        // The text is applied once the fragment is resumed
        disposables.add(resumeSubject.take(1).subscribe { _ ->
            val message: TextView = requireView().findViewById(R.id.couponErrorMessage)
            message.text = msg
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_fragment_coupon_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeCouponButton: LinearLayout = requireView().findViewById(R.id.couponErrorContainer)
        closeCouponButton.setOnClickListener {
            fragmentManager!!.beginTransaction()
                .remove(this@TemporaryErrorFragment)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(Irrelevant)
    }

    override fun onStop() {
        super.onStop()
        // The new subject has no cached signal, so a setMessage call after stop waits for the next
        // onResume instead of firing at once.
        resumeSubject = BehaviorSubject.create()
    }

    override fun onDetach() {
        super.onDetach()
        // Messages not yet applied are dropped here.
        disposables.dispose()
    }

    companion object {
        @JvmField
        val TAG = TemporaryErrorFragment::class.java.simpleName

        fun create(): TemporaryErrorFragment {
            return TemporaryErrorFragment()
        }
    }
}
