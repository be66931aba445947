/*
 * Runs a block on the host activity when it is a TutorialHost, returning whether the block ran.
 */
package app.ui.relay

import androidx.fragment.app.Fragment

inline fun Fragment.withHost(block: TutorialHost.() -> Unit) = getTutorialHost()?.apply(block) != null

fun Fragment.getTutorialHost(): TutorialHost? = requireActivity() as? TutorialHost
