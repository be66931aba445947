/*
 * Loader screen fragment that inflates its layout, starts a rotation animation on each of its two
 * images, and pads its container for system bar insets. The binding delegate binds to the view
 * that onCreateView inflates, so the layout there must match the binding class.
 */
package ru.welnonix.common.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.insets.applySystemBarInsets as toInsetPadding
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.databinding.CartThreeStepPayLoaderFragmentBinding

@StabilityInferred(parameters = 0)
class ClockLoaderFragment : Fragment(), SlideDownHost {

    companion object {
        val TAG = ClockLoaderFragment::class.java.simpleName

        /**
         * Exposes the same value as TAG through a getter.
         */
        val tag: String get() = TAG
    }

    /**
     * Valid only while the fragment's view exists, so it is touched only from onViewCreated.
     */
    private val binding: CartThreeStepPayLoaderFragmentBinding by viewBinding(
        CartThreeStepPayLoaderFragmentBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.cart_three_step_pay_loader_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each image gets its own loaded animation instance, so the two rotations run
        // independently.
        binding.imageView.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_loading_rotate
            )
        )

        binding.secondImageView.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_clock_time_rotate
            )
        )

        // The container's padding is set from insets through the aliased applySystemBarInsets
        // call.
        binding.loaderContainer.applyInsetPadding { toInsetPadding() }
    }
}
