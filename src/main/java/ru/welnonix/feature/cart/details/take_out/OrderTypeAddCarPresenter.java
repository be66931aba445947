/*
 * Drives the add-car form. When the first view attaches, it loads the user's saved cars. On
 * submit, it joins the car fields and a free-text comment into one delivery comment kept in the
 * cart interactor, and saves a fully filled car in the background. restoreDeliveryComment works
 * the other way, splitting a stored comment at two resource markers to refill the fields.
 * Background work runs on io, with results delivered on the Android main thread through the view
 * state.
 */
package ru.welnonix.feature.cart.details.take_out;

import analytics.screen.EventSource;

import android.content.Context;
import android.text.TextUtils;

import app.usercar.CreateCarFromCommentUseCase;
import app.usercar.GetUserCarsUseCase;
import app.usercar.SaveUserCarUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import app.analytics3.AnalyticsLogger;
import app.resources.StringResources;

import ru.welnonix.common.analytics.event.OpenPopupEvent;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.domain.interactor.cart.CartInteractor;
import ru.welnonix.domain.model.cartV2_take_out.Car;
import ru.welnonix.model.other.ToParkingDeliveryType;
import ru.welnonix.feature.base.BasePresenter;

@InjectViewState
public class OrderTypeAddCarPresenter extends BasePresenter<OrderTypeAddCarView> {
    /**
     * Holds the last comment written by submit or restore; it is null until one of them runs.
     */
    private String deliveryComment;
    CartInteractor cartInteractor;
    StringResources resourceManager;
    AnalyticsLogger analyticsTracker;
    Context context;
    GetUserCarsUseCase savedCarsUseCase;
    SaveUserCarUseCase saveCarUseCase;
    CreateCarFromCommentUseCase findCarUseCase;

    @Inject
    public OrderTypeAddCarPresenter(CartInteractor cartInteractor,
                                    StringResources resourceManager,
                                    AnalyticsLogger analyticsTracker,
                                    Context context,
                                    GetUserCarsUseCase savedCarsUseCase,
                                    SaveUserCarUseCase saveCarUseCase,
                                    CreateCarFromCommentUseCase findCarUseCase) {
        this.cartInteractor = cartInteractor;
        this.resourceManager = resourceManager;
        this.analyticsTracker = analyticsTracker;
        this.context = context;
        this.savedCarsUseCase = savedCarsUseCase;
        this.saveCarUseCase = saveCarUseCase;
        this.findCarUseCase = findCarUseCase;
    }

    private String formatCarInfo(String brand, String model, String number, String color) {
        // The first entry of a string-array resource counts as an unknown model, compared ignoring
        // case.
        String unknownModelDefaultValue = context.getResources().getStringArray(2130903043)[0];
        // isCarFilled already rejects an empty model, so here only a match with that entry selects
        // the format without the model.
        boolean isUnknownModel = TextUtils.isEmpty(model) || model.equalsIgnoreCase(unknownModelDefaultValue);

        return isUnknownModel
                ? String.format(resourceManager.getString(2131951757), brand, number, color)
                : String.format(resourceManager.getString(2131951754), brand, model, number, color);
    }

    private String formatComment(String comment) {
        return String.format(resourceManager.getString(2131951755), comment);
    }

    /**
     * All four fields must be non-empty; any empty field means no car text and no save.
     */
    private boolean isCarFilled(String brand, String model, String number, String color) {
        return !brand.isEmpty() && !model.isEmpty() && !number.isEmpty() && !color.isEmpty();
    }

    private void showSavedCars(List<Car> carList) {
        getViewState().onSavedCarsLoaded(carList);
    }

    private void notifyCarListChanged() {
        getViewState().onCarListChanged();
    }

    private void loadSavedCars() {
        // A load failure is only logged, so the view gets no list in that case.
        getDisposables().add(
                savedCarsUseCase.invoke()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showSavedCars,
                                throwable -> Logger.e(throwable)
                        )
        );
    }

    private void logOpenPopupEvent(String popupName) {
        OpenPopupEvent event = new OpenPopupEvent(EventSource.CART_STEP_2, popupName);
        analyticsTracker.logEvent(event);
    }

    private void validateAndSaveCar(String comment, String brand, String model, String number, String color) {
        String carInfo = "";
        // Car text is built only when every field is filled; a partly filled car is dropped and
        // counts as empty.
        if (isCarFilled(brand, model, number, color)) {
            carInfo = formatCarInfo(brand, model, number, color);
        }
        // Cases: car and comment both empty shows the comment field error and stores nothing. A
        // comment alone stores the formatted comment, and a car alone stores the car text. Both
        // together are joined through a third format string.
        if (!(comment.isEmpty() && carInfo.isEmpty()))  {
            String formattedComment = formatComment(comment);
            if (!comment.isEmpty()) {
                carInfo = carInfo.isEmpty()
                        ? formattedComment
                        : String.format(resourceManager.getString(2131953262), carInfo, formattedComment);
            }
            // Stored before the save finishes, so a failed save still leaves the car text in the
            // cart.
            deliveryComment = carInfo;
            cartInteractor.setDeliveryComment(carInfo);
            if (isCarFilled(brand, model, number, color)) {
                // The new Car is given id -1. On completion the view is told the car list changed;
                // errors are only logged.
                getDisposables().add(
                        saveCarUseCase.invoke(new Car(-1L, brand, model, number, color))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .ignoreElement()
                                .doOnComplete(this::notifyCarListChanged)
                                .subscribe(() -> { }, throwable -> Logger.e(throwable))
                );
            }
        } else {
            getViewState().onCommentFieldError();
        }
    }

    public String getDeliveryComment() {
        return deliveryComment;
    }

    public ToParkingDeliveryType getParkingDeliveryType() {
        return cartInteractor.getParkingDeliveryType();
    }

    public void setParkingDeliveryType(ToParkingDeliveryType toParkingDeliveryType) {
        cartInteractor.setParkingDeliveryType(toParkingDeliveryType);
    }

    public void restoreDeliveryComment(String comment) {
        // Both markers are string resources found by first occurrence; -1 means a marker is
        // absent.
        int carIndex = comment.indexOf(resourceManager.getString(2131951753)),
                commentIndex = comment.indexOf(resourceManager.getString(2131951756));
        // Example: a car marker at 0 and a comment marker at 30 give characters 0 to 27 as the car
        // part, matched to a car by findCarUseCase. With no comment marker, the car part runs to
        // the end.
        if (carIndex != -1) {
            // the car part ends two characters before the comment part
            String carInfo = comment.substring(carIndex, commentIndex != -1 ? commentIndex - 2 : comment.length());
            Car car = findCarUseCase.invoke(carInfo.trim());
            if (car != null) {
                getViewState().updateCarInfo(car);
            }
        }
        if (commentIndex != -1) {
            // Keeps the text from the comment marker onward and removes every occurrence of the
            // marker before trimming.
            String commentText = comment.substring(commentIndex).replace(resourceManager.getString(2131951756), "").trim();
            getViewState().updateCommentInfo(commentText);
        }

        // The comment is stored as given, even when neither marker was found.
        deliveryComment = comment;
        cartInteractor.setDeliveryComment(deliveryComment);
    }

    public void submitCar(String mark, String model, String plateNumber, String color, String comment) {
        validateAndSaveCar(comment, mark, model, plateNumber, color);
    }

    public void submitCommentOnly(String comment) {
        // Empty car fields skip both the car text and the save, so an empty comment here ends in
        // onCommentFieldError.
        submitCar("", "", "", "", comment);
    }

    @Override
    protected void onFirstViewAttach() {
        // Logs the popup-open event under CART_STEP_2, then starts the saved-car load.
        logOpenPopupEvent(resourceManager.getString(2131952722));
        loadSavedCars();
    }
}
