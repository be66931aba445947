/*
 * Drives the loyalty card registration form. On first attach it fills the form from the stored
 * user profile. It opens a date picker preset ten years before today and enables the OK button
 * only when all four fields have been changed. Dependencies come from the application component in
 * the constructor, and the error handler follows the view's attach and detach.
 */
package ru.welnonix.mvp.presenter.profile;

import java.util.Calendar;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.view.profile.RegisterBurgerCardView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

@InjectViewState
public class RegisterBurgerCardPresenter extends BasePresenter<RegisterBurgerCardView> {

    public static final String TAG = "RegisterBurgerCardPresenter";
    /**
     * Number of years subtracted from the current year to preset the birth date picker.
     */
    private final int BK_CARD_BIRTH_DATE_OFFSET = 10;

    @Inject
    UserModel userModel;
    @Inject
    ResourceManager resourceManager;
    @Inject
    LoyalityBonusInteractor loyalityBonusInteractor;
    @Inject
    AppErrorHandler errorHandler;

    public RegisterBurgerCardPresenter() {
        // Injection happens here, so every @Inject field stays null until the constructor has run.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().fillUserData(userModel.getUserProfile());
    }

    @Override
    public void attachView(RegisterBurgerCardView view) {
        super.attachView(view);
        // The error handler gets the same view after the base class has attached it, and is
        // detached in the same order in detachView.
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(RegisterBurgerCardView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }

    public void onSelectBirthDateClick() {
        Calendar calendar = Calendar.getInstance();
        // Only the year is shifted: with today in year Y, the dialog opens at Y minus 10 on
        // today's month and day. The month keeps Calendar's zero-based value, so January arrives
        // as 0.
        int year = calendar.get(Calendar.YEAR) - BK_CARD_BIRTH_DATE_OFFSET;
        int month = calendar.get(Calendar.MONTH);
        int dayMonth = calendar.get(Calendar.DAY_OF_MONTH);

        getViewState().showDateDialog(year, month, dayMonth);
    }

    public void onDataChanged(boolean isLastNameChanged, boolean isBirthDateChanged, boolean isFirstNameChanged, boolean isMiddleNameChanged) {
        // The button is enabled only if all four flags are true; for example (true, true, false,
        // true) disables it.
        getViewState().updateOkBtnState(isLastNameChanged && isBirthDateChanged && isFirstNameChanged && isMiddleNameChanged);
    }

    // Registration is not implemented; the call does nothing.
    @SuppressWarnings("unused")
    public void registerBurgerCard(String lastName, String name, String middleName, String birthDate) {
    }

}
