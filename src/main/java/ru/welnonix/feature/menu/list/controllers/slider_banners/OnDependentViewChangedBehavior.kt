/*
 * Lets a view in a `CoordinatorLayout` react to another view: the child depends only on
 * `dependentView`, and each time the layout reports that view changed, the callback receives it
 * before the default handling runs.
 */
package ru.welnonix.feature.menu.list.controllers.slider_banners

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class OnDependentViewChangedBehavior(
    context: Context,
    attrSet: AttributeSet? = null,
    private val dependentView: View? = null,
    private val onDependentViewChanged: (View) -> Unit = {}
) : CoordinatorLayout.Behavior<View>(
    context,
    attrSet
) {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean = dependency == dependentView

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        onDependentViewChanged(dependency)
        // The callback has no return value, so the result comes from the base behavior.
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
