/*
 * Supplies the presenter library with the list of presenter fields to fill on
 * BasketPayStepFragment. The list holds a single PresenterField, keyed by the field name
 * "presenter". Its providePresenter creates a new BasketPayStepPresenter. Its bind stores the
 * given instance in the fragment's field. The cast in bind holds because that instance is the one
 * providePresenter built.
 */
package ru.welnonix.ui.fragment.basket_three_step.pay;

// Generated code. Do not modify!
public class BasketPayStepFragment$$PresentersBinder extends moxy.PresenterBinder<ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment> {
    @Override
    public java.util.List<moxy.presenter.PresenterField<? super ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment>> getPresenterFields() {
        // The capacity of 1 matches the one presenter field that the fragment declares.
        java.util.List<moxy.presenter.PresenterField<? super ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment>> presenters = new java.util.ArrayList<>(1);
        {
            moxy.presenter.PresenterField<? super ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment> presenterField = new moxy.presenter.PresenterField<ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment>(
                    "presenter",
                    null,
                    ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter.class
            )
            {
                @Override
                public void bind(ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment target, moxy.MvpPresenter presenter) {
                    // The direct field write works because presenter is not private and this class
                    // is in the same package as the fragment.
                    target.presenter = (ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter) presenter;
                }

                @Override
                public moxy.MvpPresenter<?> providePresenter(ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment delegated) {
                    // A new presenter is built with no arguments, and the delegated fragment is
                    // not read.
                    return new ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter();
                }
            };
            presenters.add(presenterField);
        }
        return presenters;
    }
}
