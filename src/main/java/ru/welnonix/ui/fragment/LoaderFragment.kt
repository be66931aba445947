package ru.welnonix.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.welnonix.R

/**
 * Full-size progress overlay that a screen adds over its container while it waits; it takes the
 * touches so the screen below cannot be used meanwhile.
 */
class LoaderFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = LoaderFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = LoaderFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_loader, container, false)
}
