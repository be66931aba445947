/*
 * Assigns the loader fragment's two arrow views from its inflated layout and nulls them again on
 * unbind. The constructor fails at once if either id is missing. unbind clears its own target
 * reference first, so a second call throws.
 */
package ru.welnonix.ui.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class MyOrdersLoaderFragment_ViewBinding implements Unbinder {
    private MyOrdersLoaderFragment target;

    @UiThread
    public MyOrdersLoaderFragment_ViewBinding(MyOrdersLoaderFragment fragment, View source) {
        this.target = fragment;

        // Plain findRequiredView with no type check, since both fields are typed View. It still
        // throws if the id is absent.
        fragment.hourArrow = Utils.findRequiredView(source, R.id.myOrdersLoaderHourArrow, "field 'hourArrow'");
        fragment.minuteArrow = Utils.findRequiredView(source, R.id.myOrdersLoaderMinuteArrow, "field 'minuteArrow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrdersLoaderFragment target = this.target;
        // Checked and cleared before the fields are nulled, so a repeated unbind throws without
        // touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hourArrow = null;
        target.minuteArrow = null;
    }
}
