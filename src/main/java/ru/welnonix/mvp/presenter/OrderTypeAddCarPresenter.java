/*
 * Presenter for entering a car (model, brand, color, number) and an optional comment, combined
 * into one delivery comment stored in the BasketInteractor. On first view attach it loads the
 * user's saved cars for the view. saveCarMessage takes one of two paths. The parking path accepts
 * a comment, a full car description or both. The plain car path requires color, number and model.
 * Each path either reports field errors to the view or stores the text and signals
 * onCarListChanged. restoreCarInfoFromComment does the reverse and splits a stored comment back
 * into car and user text.
 */
package ru.welnonix.mvp.presenter;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.model.api.api_impl.SavedCar;
import ru.welnonix.model.api.api_interface.IUserCarModel;
import ru.welnonix.model.other.ToParkingDeliveryType;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.view.OrderTypeAddCarView;
import ru.welnonix.refactor.interactor.BasketInteractor;

@InjectViewState
public class OrderTypeAddCarPresenter extends BasePresenter<OrderTypeAddCarView> {

    @Inject
    IUserCarModel userCarModel;
    @Inject
    ResourceManager resourceManager;
    @Inject
    BasketInteractor basketInteractor;

    /**
     * Holds the last delivery comment set by the parking path or by restoreCarInfoFromComment; the
     * plain car path leaves it unchanged.
     */
    private String comment;
    /**
     * Holds a car text string, set only by tryToSaveCarInformation; it stays null until then.
     */
    private String wasCarAdded;

    {
        // Runs before the constructor body, so the @Inject fields are set before onFirstViewAttach
        // or any public method uses them.
        App.getAppComponent().inject(this);
    }

    public OrderTypeAddCarPresenter() {
    }

    public String getAddedCar() {
        return wasCarAdded;
    }

    public String getAddedComment() {
        return comment;
    }

    private void showSavedCars(List<SavedCar> cars) throws Exception {
        getViewState().onSavedCarsLoaded(cars);
    }

    public ToParkingDeliveryType getParkingDeliveryType() {
        return basketInteractor.getParkingDeliveryType();
    }

    @Override
    protected void onFirstViewAttach() {
        loadUserCars();
    }

    public void onToParkingDeliveryType(ToParkingDeliveryType type) {
        basketInteractor.setParkingDeliveryType(type);
    }

    private String getCorrectCarDescription(String model, String brand, String color, String number) {
        String carCorrectName;
        // The first entry of popular_car_brand counts as no brand. An empty brand, or one equal to
        // that entry ignoring case, selects the format without a brand.
        String defaultBrandName = resourceManager.getContext().getResources().getStringArray(R.array.popular_car_brand)[0];
        if (!TextUtils.isEmpty(brand) && !brand.equalsIgnoreCase(defaultBrandName))
            carCorrectName = String.format(resourceManager.getString(R.string.basket_car_format), model, brand, color, number);
        else
            carCorrectName = String.format(resourceManager.getString(R.string.basket_without_brand_car_format), model, color, number);
        return carCorrectName;
    }

    private String getCorrectUserMessage(String comment) {
        return String.format(resourceManager.getString(R.string.comment_from_user), comment);
    }

    public void restoreCarInfoFromComment(@NotNull String savedComment) {
        int firstCarIndex = savedComment.indexOf(resourceManager.getString(R.string.basket_comment_about_car));
        int userCommentIndex = savedComment.indexOf(resourceManager.getString(R.string.start_user_comment));
        if (firstCarIndex != -1) {
            // The car text runs from its marker to two characters before the user comment marker,
            // or to the end when there is no such marker. It is then trimmed and parsed, and the
            // view updates only if parsing returns a car.
            String savedCar = savedComment.substring(firstCarIndex, userCommentIndex != -1 ? (userCommentIndex - 2) : savedComment.length());
            SavedCar car = userCarModel.getNewCarFromComment(savedCar.trim());
            if (car != null)
                getViewState().updateCarInfo(car);
        }
        if (userCommentIndex != -1) {
            String userMessage = savedComment.substring(userCommentIndex)
                    .replace(resourceManager.getString(R.string.start_user_comment), "")
                    .trim();
            getViewState().updateCommentInfo(userMessage);
        }
        comment = savedComment;
        basketInteractor.setDeliveryComment(comment);
    }

    public void saveCarMessage(@NotNull String model, @NotNull String brand, @NotNull String color, @NotNull String number, String comment, boolean isParking) {
        if (isParking)
            tryToCollectParkingComment(comment, model, brand, color, number);
        else
            tryToSaveCarInformation(model, brand, color, number);
    }

    public void saveComment(@NotNull String comment) {
        // Empty car fields make isCarInformationFull false, so only the comment goes through the
        // parking path; an empty comment then produces onCommentFieldError.
        saveCarMessage("", "", "", "", comment, true);
    }

    private void tryToCollectParkingComment(String comment, String model, String brand, String color, String number) {
        String carDescription = "";
        if (isCarInformationFull(model, brand, color, number))
            carDescription = getCorrectCarDescription(model, brand, color, number);
        // An error is raised only when both are empty. With comment "x" and a full car, the result
        // is comment_with_car filled with the car description and "x" wrapped in
        // comment_from_user. With no car it is just the wrapped comment, and with no comment just
        // the car description.
        if (comment.isEmpty() && carDescription.isEmpty()) {
            getViewState().onCommentFieldError();
        } else {
            String userMessage = getCorrectUserMessage(comment);
            if (!comment.isEmpty()) {
                if (carDescription.isEmpty()) {
                    carDescription = userMessage;
                } else {
                    carDescription = String.format(resourceManager.getString(R.string.comment_with_car), carDescription, userMessage);
                }
            }
            this.comment = carDescription;
            basketInteractor.setDeliveryComment(carDescription);
            getViewState().onCarListChanged();
        }
    }

    private void tryToSaveCarInformation(String model, String brand, String color, String number) {
        // Brand is optional here, unlike on the parking path. Color and number are checked before
        // model, so if all three are missing only the edit-field error is shown.
        if (color.isEmpty() || number.isEmpty()) {
            getViewState().onEditFieldsError();
        } else if (model.isEmpty()) {
            getViewState().onModelFieldError();
        } else {
            // The stored text follows the same brand rule as getCorrectCarDescription, while
            // wasCarAdded uses only model, color and number.
            basketInteractor.setDeliveryComment(getCorrectCarDescription(model, brand, color, number));
            wasCarAdded = String.format(resourceManager.getString(2131886385), model, color, number);
            getViewState().onCarListChanged();
        }
    }

    private boolean isCarInformationFull(String model, String brand, String color, String number) {
        return !model.isEmpty() && !brand.isEmpty() && !color.isEmpty() && !number.isEmpty();
    }

    private void loadUserCars() {
        // The subscription is added to the presenter's disposables. On error the stack trace is
        // printed and the view receives no cars.
        getDisposables().add(userCarModel.getCars()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSavedCars,
                        Throwable::printStackTrace));
    }
}
