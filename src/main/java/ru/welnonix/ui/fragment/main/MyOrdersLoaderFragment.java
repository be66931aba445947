/*
 * Shows a loading screen whose two clock-hand views start rotating as soon as the view is created.
 * onCreateView inflates the layout and binds hourArrow and minuteArrow, onViewCreated starts their
 * animations, and onDestroyView unbinds them. The arrow fields are therefore only usable between
 * view creation and view destruction. Separately, a behavior subject receives a signal on each
 * resume and is replaced on stop, and a composite disposable is disposed when the fragment
 * detaches.
 */
package ru.welnonix.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import ru.welnonix.R;
import ru.welnonix.util.RxUtil;

public class MyOrdersLoaderFragment extends Fragment {

    @BindView(R.id.myOrdersLoaderHourArrow)
    View hourArrow;

    @BindView(R.id.myOrdersLoaderMinuteArrow)
    View minuteArrow;

    /**
     * Emits on every onResume. onStop swaps in a fresh subject, so anyone holding the old instance
     * gets no further signals. The new instance has no value to replay until the next resume.
     */
    private BehaviorSubject<RxUtil.Irrelevant> resumeSubject = BehaviorSubject.create();
    /**
     * Disposed in onDetach. After that, RxJava disposes at once any disposable later added to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onCreateView and nulled in onDestroyView. The null check there covers a destroy with
     * no binding.
     */
    private Unbinder unbinder;

    /**
     * Takes no arguments, so the fragment carries no argument Bundle.
     */
    public static MyOrdersLoaderFragment newInstance() {
        return new MyOrdersLoaderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View r = inflater.inflate(R.layout.fragment_my_orders_loader, container, false);
        // Binding must happen here, before onViewCreated reads hourArrow and minuteArrow.
        // Otherwise those fields are still null there.
        unbinder = ButterKnife.bind(this, r);
        return r;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind stops a second unbind, which would throw from the binding class.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The emitted value carries no data; only the fact that a resume happened matters.
        resumeSubject.onNext(RxUtil.Irrelevant.INSTANCE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Replaced rather than completed, so a later resume emits on a new subject and earlier
        // subscribers receive no completion signal.
        resumeSubject = BehaviorSubject.create();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each arrow gets its own rotation animation loaded with the activity as context.
        // getActivity is non-null here because the view has just been created.
        hourArrow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_hand_loading_arrow_hour));
        minuteArrow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_hand_loading_arrow_minute));
    }
}
