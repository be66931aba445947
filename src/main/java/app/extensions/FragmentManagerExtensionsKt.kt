package app.extensions

import androidx.fragment.app.FragmentManager

/** Removes fragment pushed to backstack with defined tag */
fun FragmentManager.removeFragmentByTag(tag: String) {
    findFragmentByTag(tag)?.let { fragment ->
        fragment.id
        // The fragment tag is used as the back stack entry name; that entry and all above it are
        // popped.
        popBackStack(fragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
