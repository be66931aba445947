package ru.welnonix.feature.restaurants.map;

import io.reactivex.disposables.Disposable;

import android.os.Handler;

import app.analytics3.AnalyticsLogger;
import app.rx.SingleSupplier;
import analytics.screen.EventSource;
import app.location.GeoUtils;
import app.location.LocationProcessing;
import repository.LocationInteractor;
import rx.android.scheduler.MainThreadSchedulers;
import restaurantevents.ChangeRestaurantClickEvent;
import mapanalytics.OpenRestaurantsMapEvent;
import mapanalytics.ShowRestaurantInfoEvent;
import app.map.ClusterMarkerFactory;
import usecase.FragmentCloseCommand;
import usecase.LocationPermissionCheck;
import menu.HasOrderTypeChangedInSessionUseCase;
import ordertype.GetCurrentOrderTypeUseCase;
import ordertype.SetCurrentOrderTypeUseCase;
import kotlin.jvm.JvmClassMappingKt;
import app.resources.StringResources;
import app.feature.interactor.RestaurantMapSource;
import restaurant.GetCurrentRestaurantUseCase;
import restaurant.IsOrderDeliveryBtnEnabledUseCase;
import restaurant.RestaurantsDistanceChangedUseCase;
import restaurant.UpdateCurrentRestaurantUseCase;
import schedulers.SchedulerProvider;
import app.analytics.search.SearchResultEvent;
import app.analytics.SessionEventHub;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.Pair;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.R;
import ru.welnonix.common.analytics.event.GeolocationDialogViewEvent;
import ru.welnonix.common.analytics.event.OpenPopupEvent;
import ru.welnonix.common.analytics.event.RestaurantSelectedEvent;
import ru.welnonix.common.error.handler.ErrorHandler;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.domain.interactor.RecommendationEventsInteractor;
import ru.welnonix.domain.interactor.UpdateMenuCouponsInteractor;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.address.PolygonOption;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.domain.model.restaurants.ClusteredMarker;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.feature.base.BasePresenter;
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog;
import ru.welnonix.feature.restaurants.filter.RestaurantFilters;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.DateUtil;

/**
 * Presenter для экрана карты ресторанов
 * Управляет состоянием карты, поиском ресторанов, геолокацией и работой с заказами
 */
@InjectViewState
public class RestaurantsMapPresenter extends BasePresenter<RestaurantsMapView>
{
  // Центр карты, если ресторанов поблизости нет
  private static final Coordinates FALLBACK_CENTER = new Coordinates(66.41451,94.24836);
  
  // Точки границ для показа карты по умолчанию
  private static final Coordinates WEST_POINT = new Coordinates(54.723554,20.530988);
  private static final Coordinates EAST_POINT = new Coordinates(43.159681,132.011424);
  private static final Coordinates NORTH_POINT = new Coordinates(70.734478,28.969265);

  // Флаг режима карты (геолокация/обычный)
  private boolean geolocationMode;
  
  // Текущий выбранный ресторан
  private IRestaurant selectedRestaurant;
  
  // Результат для закрытия экрана
  private boolean orderSuccess;
  
  // Есть ли заказ в процессе
  private boolean hasPendingOrder;
  
  // Текущие фильтры поиска ресторанов
  private RestaurantFilters restaurantFilters = new RestaurantFilters();
  // Последние применённые фильтры (для избежания дублирования)
  private RestaurantFilters lastRestaurantFilters = new RestaurantFilters();
  
  // Текущий поисковый запрос
  private String searchQuery = "";
  
  // Состояние поиска (А или Б варианты)
  private RestaurantsMapState searchState = RestaurantsMapState.MapStateVariantA.INSTANCE;

  // Видима ли карта
  private boolean mapVisible = true;

  // Таймер для отправки события результатов поиска
  private Disposable searchResultTimer;
  
  // Флаг: ближайший ресторан был выбран автоматически
  private boolean nearestCameraApplied = false;

  // Подписка на отступы логотипа Яндекс карт
  private Disposable yandexLogoPaddingSubscription;


  RestaurantMapSource locationProvider;
  StringResources resourceProvider;
  ErrorHandler errorHandler;
  AnalyticsLogger eventPublisher;
  LocationInteractor geolocationStatus;
  UserSettingsInteractor userSettings;
  SessionEventHub dataSource;
  UpdateMenuCouponsInteractor menuCouponsUpdater;

  // Use Cases для работы с доменной логикой
  private final GetCurrentOrderTypeUseCase orderTypeProvider;
  private final SetCurrentOrderTypeUseCase orderTypeHolder;
  private final RestaurantsDistanceChangedUseCase locationPermissionFlow;
  private final UpdateCurrentRestaurantUseCase restaurantsFetcher;
  private final GetCurrentRestaurantUseCase currentRestaurantProvider;
  private final HasOrderTypeChangedInSessionUseCase takeOutChecker;
  private final LocationPermissionCheck nearbyChecker;
  private final IsOrderDeliveryBtnEnabledUseCase appStateFlow;

  // Вспомогательные сервисы
  private final SingleSupplier addressProvider;
  private final FragmentCloseCommand dialogOpener;
  private final RecommendationEventsInteractor recommendationEventsInteractor;


  /**
   * The geolocation subscription starts in the constructor, so onMapModeChanged can fire before
   * any view is attached. Every view call it makes goes through getViewState(), not a view
   * reference.
   */
  @Inject
  public RestaurantsMapPresenter(
      RestaurantMapSource locationProvider,
      StringResources resourceProvider,
      ErrorHandler errorHandler,
      AnalyticsLogger eventPublisher,
      LocationInteractor geolocationStatus,
      UserSettingsInteractor userSettings,
      SessionEventHub dataSource,
      UpdateMenuCouponsInteractor menuCouponsUpdater,
      GetCurrentOrderTypeUseCase orderTypeProvider,
      SetCurrentOrderTypeUseCase orderTypeHolder,
      RestaurantsDistanceChangedUseCase locationPermissionFlow,
      UpdateCurrentRestaurantUseCase restaurantsFetcher,
      GetCurrentRestaurantUseCase currentRestaurantProvider,
      HasOrderTypeChangedInSessionUseCase takeOutChecker,
      LocationPermissionCheck nearbyChecker,
      IsOrderDeliveryBtnEnabledUseCase appStateFlow,
      SingleSupplier addressProvider,
      FragmentCloseCommand dialogOpener,
      RecommendationEventsInteractor recommendationEventsInteractor)
  {
    // Регистрируем все зависимости
    this.locationProvider = locationProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandler = errorHandler;
    this.eventPublisher = eventPublisher;
    this.geolocationStatus = geolocationStatus;
    this.userSettings = userSettings;
    this.dataSource = dataSource;
    this.menuCouponsUpdater = menuCouponsUpdater;

    // Сохраняем Use Cases
    this.orderTypeProvider = orderTypeProvider;
    this.orderTypeHolder = orderTypeHolder;
    this.locationPermissionFlow = locationPermissionFlow;
    this.restaurantsFetcher = restaurantsFetcher;
    this.currentRestaurantProvider = currentRestaurantProvider;
    this.takeOutChecker = takeOutChecker;
    this.nearbyChecker = nearbyChecker;
    this.appStateFlow = appStateFlow;

    this.addressProvider = addressProvider;
    this.dialogOpener = dialogOpener;
    this.recommendationEventsInteractor = recommendationEventsInteractor;

    // Подписываемся на изменения GPS
    this.getDisposables().add(
        geolocationStatus.observeLocationEnabled()
            .subscribe(this::onMapModeChanged, errorHandler::onErrorQuiet));
  }

  /**
   * Применяет видимость карты и её элементов управления
   */
  private void applyMapVisibility(Boolean visible)
  {
    // The map and its controls are shown only when the stream reports the map is available and
    // mapVisible is true. setMapVisible only stores the flag, so a change takes effect on the next
    // emission from appStateFlow.
    boolean show = visible && mapVisible;
    getViewState().initMap(show);
    getViewState().toggleOrderDeliveryBtnVisibility(show);
    getViewState().observeBottomViewHeightUpdates(show);
    getViewState().applyInsets(show);
    getViewState().toggleLocationBtnDesign(show);
    getViewState().toggleRestaurantMenuBtnDesign(show);

    // Logo padding updates are followed only when the map controls are hidden. Only one such
    // subscription is kept.
    if (!show)
      subscribeYandexLogoPadding();
  }

  /**
   * Show default map bounds
   * Устанавливает границы карты по умолчанию
   */
  private void showDefaultMapBounds()
  {
    clearSelectedRestaurant();
    
    // These three fixed points only give the camera an area to fit. The markers are not added to
    // the map; they exist to feed safeMoveCameraByBounds.
    List<ClusteredMarker> zones = new ArrayList<>();
    zones.add(new ClusteredMarker(WEST_POINT, "", ClusteredMarker.MarkerType.ORDINARY_RESTAURANT));
    zones.add(new ClusteredMarker(EAST_POINT, "", ClusteredMarker.MarkerType.ORDINARY_RESTAURANT));
    zones.add(new ClusteredMarker(NORTH_POINT, "", ClusteredMarker.MarkerType.ORDINARY_RESTAURANT));

    getViewState().safeMoveCameraByBounds(positionsOf(zones));
    // The popup is hidden by force, with a flag saying whether the current restaurant allows
    // take-out for the current order type.
    getViewState().hideBottomPopupForcibly(
            getCurrentRestaurant().isTakeOutOrderAvailable(orderTypeProvider.invoke()));
  }

  /**
   * Move camera to points
   * Двигает камеру карты к определённым точкам
   */
  private void moveCameraToPoints(List<Coordinates> points)
  {
    getViewState().safeMoveCameraByPoints(points);
  }

  /**
   * Show fallback location
   * Показывает текущую локацию с зумом 20 (очень близко)
   */
  private void showFallbackLocation(Throwable throwable)
  {
    // Zoom 20 is the closest zoom used in this presenter. The error is reported quietly after the
    // camera has moved.
    getViewState().safeMoveCameraWithZoom(
            new CameraTargetImpl(locationProvider.getCurrentLocation(), 20));
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Показывает диалог геолокации, если ресторан не выбран и проверка разрешает
   */
   private void checkLocationPrompt(){
     // The prompt appears only when nothing is selected and the check passes. The analytics event
     // is sent together with the dialog, never without it.
     if (selectedRestaurant != null || !nearbyChecker.invoke()) return;
     getViewState().showLocationDialog();
     sendOpenMapEvent();
   }

  /** Send search results event + analytics
   *  Отправляет результаты поиска в аналитику
   */
  private void sendSearchResults(String searchQuery, List<IRestaurant> restaurants)
  {
    // Results of an older query are dropped. During the 1.5 second delay the user may have typed a
    // new query, which replaces searchQuery.
    if (!isCurrentQuery(searchQuery))
      return;

    eventPublisher.logOrder(new SearchResultEvent(
      EventSource.RESTAURANTS,
      searchQuery,
      restaurants.stream().map(IRestaurant::getAddress).collect(Collectors.toList()),
      restaurants.size()));
  }

  /**
   * Subscribe to nearest restaurant
   * Подписывается на события "выбран ближайший ресторан"
   */
  private void subscribeToNearestRestaurant()
  {
    // Each call adds a new subscription, so repeated location searches add repeated
    // selectNearestRestaurant handlers.
    getDisposables().add(
        locationProvider.observeNearestRestaurant()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(this::selectNearestRestaurant, this::handleDishError));
  }

  /**
   * Map mode changed
   * Обработчик включения/выключения геолокации
   */
  private void onMapModeChanged(Boolean showMap)
  {
    handleGeolocationToggle(showMap);
  }

  /**
   * Ignore error
   * Просто игнорирует ошибку (ничего не делает)
   */
  private static void ignoreError(Throwable throwable)
  {
    // Intentionally empty - just ignore
  }

  /**
   * Load restaurants by order type
   * Загружает рестораны в зависимости от типа заказа и геолокации
   */
  private void loadRestaurantsByOrderType()
  {

    DeliveryOrderType currentOrderType = orderTypeProvider.invoke();

    // Nearest mode needs three things: location processing not in state N, a non-delivery order
    // type, and no pending order. If any one fails, the nearest filter is turned off.
    if (geolocationStatus.getStatus() != LocationProcessing.LocationServiceState.NO_PERMISSION && currentOrderType != DeliveryOrderType.DELIVERY && !hasPendingOrder)
    {
      // If the order type has not changed in this session, the search also keeps only restaurants
      // that are open now. Otherwise it filters by distance alone.
      if (!takeOutChecker.invoke())
        applyFilters(getRestaurantFilters().withNearestAndOpen(true,true));
      else applyFilters(getRestaurantFilters().withNearest(true));

      loadNearbyRestaurants();
    }
    else
    {
      applyFilters(getRestaurantFilters().withNearest(false));
      // With a pending order, the current restaurant is shown again instead of loading nearby
      // restaurants.
      if (hasPendingOrder)
        reloadCurrentRestaurant();
    }
  }

  /**
   * Update Yandex logo padding
   * Обновляет отступы для логотипа Яндекс карт
   */
  private void updateYandexLogoPadding(Integer padding)
  {
    getViewState().updateYandexLogoPaddingVertical(padding);
  }

  /**
   * Refresh or reload restaurants if no selection
   * Обновляет или перезагружает рестораны если ничего не выбрано
   */
  private void refreshRestaurantsIfNoSelection()
  {
    if (selectedRestaurant == null)
      loadNearbyRestaurants();

  }

  /**
   * Обновляет блюдо-источник, если есть изменения и состояние не "А", иначе закрывает экран
   */
  private void onDishSelected(boolean hasPendingChanges, IDish newDish, Disposable discposable)
  {
    // The screen closes right away in state A, or when nothing changed. Otherwise it closes from
    // onSaveResult once the source dish update succeeds.
    if (searchState.equals(RestaurantsMapState.MapStateVariantA.INSTANCE) || !hasPendingChanges)
      getViewState().closeWithResult(orderSuccess);
    else
      updateSourceDish(newDish);
  }

  /**
   * Load current restaurant data
   * Загружает данные текущего выбранного ресторана
   */
  private void loadCurrentRestaurant()
  {
    // Nothing is loaded while no restaurant is selected. The popup is then filled from a fresh
    // copy fetched by id.
    if (selectedRestaurant != null)
      getDisposables().add(
              locationProvider.getRestaurantById(selectedRestaurant.getId())
                      .observeOn(MainThreadSchedulers.mainThread())
                      .subscribe(this::updateBottomPopup, this::handleRestaurantError));
  }

  /**
   * Устанавливает тип заказа и перезагружает рестораны вокруг выбранного
   */
  private void applyOrderTypeAndRefresh()
  {
    // A stored DELIVERY type becomes RESTAURANT once a restaurant is chosen. Any other type goes
    // through resolveOrderType, which can fall back to RESTAURANT.
    DeliveryOrderType orderType = userSettings.getCurrentOrderType() == DeliveryOrderType.DELIVERY ? DeliveryOrderType.RESTAURANT : resolveOrderType();

    orderTypeHolder.invoke(orderType);

    // The cache is cleared before the reload, so loadRestaurantsAround fetches data for the new
    // order type.
    locationProvider.clearSelectedRestaurant();
    loadRestaurantsAround(selectedRestaurant);
  }

  /**
   * Подписывается на ближайший ресторан и показывает текущий ресторан на карте
   */
  private void subscribeToLocationUpdates()
  {
    // An id of 0 counts as having no current restaurant, and then no subscription is made.
    if (getCurrentRestaurant().getId() == 0)
      return;

    getDisposables().add(
        locationProvider.observeNearestRestaurant()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(this::selectRestaurantFromSearch, this::handleLocationError));
  }

  /**
   * Update restaurant list from search
   * Обновляет список ресторанов из результатов поиска
   */
  private void updateRestaurantList(String searchQuery, boolean isFromUserInput, List<IRestaurant> restaurants)
  {
    // Same stale-query guard as in sendSearchResults. It stops a slow response for an earlier
    // query from replacing the list.
    if (!isCurrentQuery(searchQuery))
      return;

    if (CollectionUtils.isEmpty(restaurants))
    {
      getViewState().updateRestaurantSelectionList(Collections.emptyList(), getCurrentRestaurant(), geolocationMode);
    } else
    {
      getViewState().updateRestaurantSelectionList(restaurants, getCurrentRestaurant(), geolocationMode);
    }


    // Only searches typed by the user are reported. Refreshes started by setGeolocationMode pass
    // false.
    if (isFromUserInput)
    {
      scheduleSearchResultEvent(searchQuery, restaurants);
    }
  }

  /**
   * Handle search error
   */
  private void handleSearchError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Reload if allowed
   * Перезагружает ресторан текущий
   */
  private void reloadRestaurant(Boolean isGranted)
  {
    // The permission value is not used here. Every emission reloads the current restaurant.
    loadCurrentRestaurant();
  }

  /**
   * Update current location on map
   * Обновляет отметку текущей локации на карте
   */
  private void updateCurrentLocationOnMap(Coordinates currentLocation)
  {
    getViewState().updateCurrentLocation(currentLocation);
  }

  /**
   * Enable geolocation and reload
   * Включает геолокацию и перезагружает рестораны, если ничего не выбрано
   */
  private void enableGeolocationAndReload()
  {
    setGeolocationMode(true);
    refreshRestaurantsIfNoSelection();
  }

  /**
   * Ждёт готовности локации и включает режим геолокации
   */
  private void retryAfterDelay(Boolean hasPermission)
  {
    // Geolocation mode is turned on only after the location-ready Completable finishes. The
    // permission argument is not checked.
    getDisposables().add(getLocationReady()
                .doOnComplete(this::enableGeolocationAndReload)
                .subscribe(RestaurantsMapPresenter::noOp, errorHandler::onErrorQuiet));
  }

  /**
   * Open address selection/addition screen
   * Открывает экран выбора адреса или добавления адреса
   */
  private void openAddressScreen(List<?> streets)
  {
    // Any saved address opens the picker. An empty list opens the add-address screen.
    if (!streets.isEmpty())
      getViewState().openPickAddressScreen();
    else
      getViewState().openAddDeliveryAddressScreen();
  }

  /**
   * Reset all filters
   * Сбрасывает все фильтры к значениям по умолчанию
   */
  private void resetFilters()
  {
    saveFilters(new RestaurantFilters());
  }

  /**
   * Select restaurant on map
   * Выбирает ресторан на карте и показывает его информацию
   */
  private void selectRestaurantOnMap(IRestaurant newRestaurant, IRestaurant oldRestaurant)
  {
    // Markers are reloaded around the new restaurant before its popup is filled.
    loadRestaurantsAround(newRestaurant);
    
    // ORDINARY_RESTAURANT is always set. SELECTED is added when the restaurant is the current one,
    // and NEAREST when it equals the provider's nearest restaurant.
    List<ClusteredMarker.MarkerType> types = new ArrayList<>();
    types.add(ClusteredMarker.MarkerType.ORDINARY_RESTAURANT);

    if (newRestaurant.equals(getCurrentRestaurant()))
      types.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);

    if (newRestaurant.equals(locationProvider.getNearestRestaurant()))
      types.add(ClusteredMarker.MarkerType.NEAREST_RESTAURANT);

    // A manual selection clears the auto-nearest flag. After that, onDishAdded counts a change
    // only when the restaurant differs from the current one.
    nearestCameraApplied = false;
    showRestaurantOnMap(newRestaurant, types);
    getViewState().safeMoveCameraWithZoom(new CameraTargetImpl(new Coordinates(newRestaurant.getLocation()), 20));
  }

  /**
   * Clear polygons from map
   * Убирает полигоны (зоны) с карты
   */
  private void clearPolygons()
  {
    getViewState().setPolygons(null);
  }

  /**
   * Handle dish loading error
   * Обрабатывает ошибку загрузки блюда
   */
  private void handleDetailsError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Dismiss dish details dialog
   * Закрывает окно с деталями блюда
   */
  private void dismissDishDetails()
  {
    dialogOpener.invoke(DishDetailsSlideDownDialog.getTAG());
  }

  /**
   * Select nearest restaurant
   * Выбирает ближайший ресторан и показывает его вместе с текущей локацией
   */
  private void selectNearestRestaurant(IRestaurant nearestRestaurant)
  {
    // A distance of Integer.MAX_VALUE marks a nearest restaurant with no usable distance. It is
    // ignored only when nothing is selected yet.
    if (nearestRestaurant.getDistance() == Integer.MAX_VALUE && selectedRestaurant == null)
      return;

    if (selectedRestaurant != null)
      nearestRestaurant = selectedRestaurant;
    List<ClusteredMarker.MarkerType> types = new ArrayList<>(Arrays.asList(ClusteredMarker.MarkerType.NEAREST_RESTAURANT));

    if (nearestRestaurant.equals(getCurrentRestaurant()))
      types.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);

    showRestaurantOnMap(nearestRestaurant, types);
    loadRestaurantsAround(nearestRestaurant);

    // The camera fits the user's location, the restaurant, and the extra markers the factory
    // builds between them, so both ends stay in view.
    List<ClusteredMarker> zones = new ArrayList<>();

    zones.add(new ClusteredMarker(locationProvider.getCurrentLocation(), "", ClusteredMarker.MarkerType.CURRENT_LOCATION));
    zones.add(new ClusteredMarker(new Coordinates(nearestRestaurant.getLocation()), "", ClusteredMarker.MarkerType.NEAREST_RESTAURANT));
    zones.addAll(ClusterMarkerFactory.createClusteredMarkers(locationProvider.getCurrentLocation(), new Coordinates(nearestRestaurant.getLocation())));

    getViewState().safeMoveCameraByBounds(positionsOf(zones));
  }

  /**
   * Update source dish in menu
   * Обновляет блюдо-источник в меню
   */
  private void updateSourceDish(IDish newDish)
  {
    // doFinally hides the loader on success, on error and on dispose, so the indicator never stays
    // visible after the update ends.
    getDisposables().add(
        menuCouponsUpdater.updateSourceDish(newDish)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe(this::showLoadingIndicator)
            .doFinally(this::hideLoadingIndicator)
            .subscribe(this::onSaveResult));
  }

  /**
   * Handle dish error
   */
  private void handleDishError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Update bottom popup with restaurant data
   * Обновляет информацию в нижнем попапе с рестораном
   */
  private void updateBottomPopup(IRestaurant restaurant)
  {
    getViewState().updateRestaurantDataInBottomPopup(restaurant);
  }

  /**
   * Clear selected restaurant and reload around (null)
   * Убирает выбранный ресторан
   */
  private void clearSelectedRestaurant()
  {
    loadRestaurantsAround(null);
  }

  /**
   * Handle restaurant loading error
   */
  private void handleRestaurantError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Load restaurants with current filters
   * Загружает рестораны с текущими фильтрами
   */
  private void loadRestaurantsWithFilters()
  {
    // The filters are captured at request time. applyNearbyRestaurants compares them with the
    // filters in effect on arrival and skips markers from an older request.
    final RestaurantFilters requestedFilters = restaurantFilters;

    getDisposables().add(locationProvider
            .observeMarkers(restaurantFilters, null, selectedRestaurant)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                    result -> applyNearbyRestaurants(requestedFilters, result),
                    this::handleSelectionError));

    // The popup is hidden at once, before the markers arrive.
    getViewState().setBottomPopupVisibility(false);
  }

  /**
   * Select restaurant from search
   * Выбирает ресторан из результатов поиска
   */
  private void selectRestaurantFromSearch(IRestaurant restaurant)
  {
    // The current restaurant is shown, not the one emitted. The emitted restaurant only decides
    // whether NEAREST is added.
    getViewState().setBottomPopupVisibility(true);
    loadRestaurantsAround(getCurrentRestaurant());

    List<ClusteredMarker.MarkerType> types = new ArrayList<>();
    types.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);

    if (getCurrentRestaurant().equals(restaurant))
      types.add(ClusteredMarker.MarkerType.NEAREST_RESTAURANT);

    showRestaurantOnMap(getCurrentRestaurant(), types);
    // Zoom 20 gives a close view of the current restaurant.
    getViewState().safeMoveCameraWithZoom(new CameraTargetImpl(new Coordinates(getCurrentRestaurant().getLocation()), 20));
  }

  /**
   * Get location ready as Completable
   * Возвращает Completable когда локация готова
   */
  private Completable getLocationReady()
  {
    return locationProvider.loadRestaurants();
  }

  /**
   * Handle location error
   */
  private void handleLocationError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Load restaurants around specific restaurant
   * Загружает рестораны вокруг указанного ресторана
   */
  private void loadRestaurantsAround(IRestaurant restaurant)
  {
    // Same capture as in loadRestaurantsWithFilters. Markers from a request made under older
    // filters are not applied.
    final RestaurantFilters requestedFilters = restaurantFilters;

    getDisposables().add(locationProvider
            .observeMarkers(restaurantFilters, restaurant, selectedRestaurant)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                    result -> applyNearbyResultNoMove(requestedFilters, result),
                    this::handleNearbyError));
  }


  /**
   * Отправка события об открытии попапа с запросом на геолокацию
   */
  private void sendOpenMapEvent()
  {
    // When the lookup returns EMPTY, the event is logged without a source, so no empty source is
    // ever sent.
    EventSource currentSource = eventPublisher.buildCartEvent(JvmClassMappingKt.getKotlinClass(GeolocationDialogViewEvent.class), true);
    if (currentSource != EventSource.EMPTY)
      eventPublisher.logOrder(new GeolocationDialogViewEvent(currentSource));
    else
      eventPublisher.logOrder(new GeolocationDialogViewEvent());
  }

  /**
   * отправка события на смену ресторана
   */
  private void sendRestaurantEvent(EventSource source)
  {
    // Reads selectedRestaurant, so it needs a selection. Its only caller, onDishAdded, checks for
    // null first.
    eventPublisher.logOrder(new ChangeRestaurantClickEvent(
        resolveSource(source),
        selectedRestaurant.getAddress(),
        selectedRestaurant.getId()));
  }

  /**
   * Load nearby restaurants (all in range)
   * Загружает все доступные рестораны поблизости
   */
  private void loadNearbyRestaurants()
  {
    // The result is applied through applyClusteredMarkers, which always sets the markers and may
    // select the first one as the nearest.
    getDisposables().add(locationProvider
            .observeMarkers(restaurantFilters, null, selectedRestaurant)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                    markers -> applyClusteredMarkers(markers),
                    this::handleMarkersError));
  }

  /**
   * Load delivery polygons for markers
   * Загружает и показывает полигоны ресторанов
   */
  private void loadPolygons(List<ClusteredMarker> markers)
  {
    // Old polygons are removed first. Without a scheduler the new polygons are built and shown on
    // the calling thread.
    clearPolygons();
    getDisposables().add(
        Observable.just(markers)
            .flatMap(RestaurantsMapPresenter::buildPolygonOptions)
            .subscribe(this::showPolygons, this::handleAreaError));
  }

  /**
   * Schedule search result event after 1.5 seconds delay
   * Планирует отправку события об результатах поиска через 1.5 секунды
   */
  private void scheduleSearchResultEvent(String searchQuery, List<IRestaurant> restaurants)
  {
    // Only the last query sent within 1.5 seconds is reported. For example, "ab" followed 0.5 s
    // later by "abc" logs only "abc", 1.5 s after its results arrive.
    cancelSearchResultEventTimer();
    // Completable.timer runs on RxJava's computation scheduler, so sendSearchResults runs off the
    // main thread.
    searchResultTimer = Completable.timer(1500, TimeUnit.MILLISECONDS)
                    .subscribe(() -> sendSearchResults(searchQuery, restaurants));

    getDisposables().add(searchResultTimer);
  }

  /**
   * Cancel search result event timer
   */
  private void cancelSearchResultEventTimer()
  {
    // Cancelling after the timer has fired or been disposed does nothing.
    if (searchResultTimer != null && !searchResultTimer.isDisposed())
      searchResultTimer.dispose();
  }

  /**
   * Собирает точки для камеры: текущая локация, ближайший и выбранный рестораны
   */
  private Observable<List<Coordinates>> createPolygonsObservable(List<ClusteredMarker> markers)
  {
    return Observable.create(emitter -> collectCameraPoints(markers, emitter));
  }

  /**
   * Send analytics event for opening restaurants screen
   * Отправляет аналитическое событие открытия экрана ресторанов
   */
  private void sendOpenRestaurantsEvent(EventSource source)
  {
    EventSource resolvedSource = resolveSource(source);

    // RESTAURANTS logs the event without a source. Any other value goes through resolveSource, so
    // CART_V2 stays CART_V2 and, for example, MENU becomes RESTAURANTS.
    if (source == EventSource.RESTAURANTS)
      eventPublisher.logOrder(new OpenRestaurantsMapEvent());
    else
      eventPublisher.logOrder(new OpenRestaurantsMapEvent(resolvedSource));

  }

  /**
   * Determine appropriate order type based on restaurant capabilities
   * Определяет подходящий тип заказа на основе возможностей ресторана
   */
  private DeliveryOrderType resolveOrderType()
  {
    // Only table, parking and King Drive types depend on the restaurant. Any other stored type is
    // returned unchanged. Reads selectedRestaurant, so a selection must exist.
    DeliveryOrderType userLastOrderType = userSettings.getCurrentOrderType();
    
    // Проверяем доступность различных типов заказа в ресторане
    boolean isTableUnavailable = userLastOrderType == DeliveryOrderType.RESTAURANT_TO_TABLE
        && !selectedRestaurant.isTableActive();

    boolean isParkingUnavailable = userLastOrderType == DeliveryOrderType.KING_DRIVE_PARKING
        && !selectedRestaurant.isParkingActive();
        
    boolean isKingDriveUnavailable = userLastOrderType == DeliveryOrderType.KING_DRIVE 
        && !selectedRestaurant.isKingDriveEnabled();

    // Если предпочитаемый тип недоступен, возвращаем самовывоз по умолчанию
    return (isTableUnavailable || isParkingUnavailable || isKingDriveUnavailable)
        ? DeliveryOrderType.RESTAURANT
        : userLastOrderType;
  }


  /**
   * Subscribe to filters updates
   * Подписывается на обновления фильтров
   */
  private void subscribeFiltersUpdates()
  {
    getDisposables().add(
            userSettings.getFiltersUpdateObservable()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(this::applyFilters, RestaurantsMapPresenter::ignoreError));
  }

  /**
   * Resolve event source (use RESTAURANTS as default)
   */
  private EventSource resolveSource(EventSource source)
  {
    // Every source except CART_V2 is reported as RESTAURANTS.
    return source != EventSource.CART_V2 ? EventSource.RESTAURANTS : source;
  }

  /**
   * Subscribe to Yandex logo padding changes
   */
  private void subscribeYandexLogoPadding()
  {
    if (yandexLogoPaddingSubscription != null && !yandexLogoPaddingSubscription.isDisposed())
      return;
    yandexLogoPaddingSubscription =
            geolocationStatus.observeYandexLogoPadding()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(this::updateYandexLogoPadding);
    getDisposables().add(yandexLogoPaddingSubscription);
  }

  /**
   * Подписывается на доступность карты
   */
  private void subscribeToAppState()
  {
    getDisposables().add(
            appStateFlow.invoke()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(this::applyMapVisibility));
  }

  /**
   * Format restaurant working hours for display
   * Форматирует время работы ресторана для отображения
   */
  private String formatWorkingHours(IRestaurant restaurant)
  {
    // Round-the-clock restaurants get a fixed string instead of an open-close range.
    if (restaurant.isAllDay())
      return resourceProvider.getString(R.string.RestaurantWorkingHoursAllDay);

    return resourceProvider.getFormattedString(
        R.string.pattern_restaurants_map_booking_data,
        DateUtil.INSTANCE.getTimeString(restaurant.getOpenDateTime()),
        DateUtil.INSTANCE.getTimeString(restaurant.getCloseDateTime()));
  }

  /**
   * Log open popup event
   */
  private void logOpenPopupEvent(String popupTitle)
  {
    OpenPopupEvent event = new OpenPopupEvent(
        EventSource.RESTAURANTS,
        popupTitle);

    eventPublisher.logOrder(event);
  }

  /**
   * Check if query is current search query
   * Проверяет является ли запрос текущим поисковым запросом
   */
  private boolean isCurrentQuery(String searchQuery)
  {
    // A null stored query matches nothing, so every pending result is dropped.
    return this.searchQuery != null && this.searchQuery.equals(searchQuery);
  }

  /**
   * Check if only current location marker on map
   * Проверяет есть ли на карте только метка текущей локации
   */
  private boolean isOnlyCurrentLocation(List<ClusteredMarker> markers)
  {
    // True only for exactly one marker that carries the CURRENT_LOCATION type. Zero markers, or
    // any extra marker, give false.
    if (markers.size() == 1)
    {
      for (ClusteredMarker.MarkerType type : markers.get(0).getTypes())
        if (type == ClusteredMarker.MarkerType.CURRENT_LOCATION)
          return true;
    }

    return false;
  }

  /**
   * Show loading indicator
   */
  private void showLoadingIndicator(Disposable disposable)
  {
    getViewState().showLoading();
  }

  /**
   * Hide loading indicator
   */
  private void hideLoadingIndicator()
  {
    getViewState().hideLoading();
  }

  /**
   * Show restaurant on map
   * Показывает ресторан на карте и обновляет всплывающее окно
   */
  private void showRestaurantOnMap(IRestaurant restaurant, List<ClusteredMarker.MarkerType> types)
  {
    // selectedRestaurant is set before the view is updated. Later actions such as onDishAdded act
    // on whatever was shown last.
    selectedRestaurant = restaurant;
    // Timetable fields are computed here, before the view reads the restaurant.
    restaurant.calculateTimetableFields();

    boolean isCurrentSelected = types.contains(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);

    // The best-restaurant label appears only for a NEAREST marker in geolocation mode. In other
    // cases the label is empty and the nearest flag is false.
    if (types.contains(ClusteredMarker.MarkerType.NEAREST_RESTAURANT) && geolocationMode)
    {
      getViewState().setPreselectedRestaurant(
          restaurant,
          resourceProvider.getString(R.string.restaurant_map_best_restaurant),
          isCurrentSelected,
          true,
          restaurant.isTakeOutOrderAvailable(orderTypeProvider.invoke())
      );
    }
    else
    {
      getViewState().setPreselectedRestaurant(
          restaurant,
          "",
          isCurrentSelected,
          false,
          restaurant.isTakeOutOrderAvailable(orderTypeProvider.invoke())
      );
    }
  }

  /**
   * Обрабатывает результат обновления блюда
   */
  private void onSaveResult(Pair<Boolean, Throwable> result)
  {
    // orderSuccess is stored even on failure. The screen closes only when there is no error;
    // errors are logged and shown.
    orderSuccess = result.getFirst();
    Throwable error = result.getSecond();

    if (error != null)
    {
      Logger.e(error);
      errorHandler.onError(error);
    }
    else
    {
      getViewState().closeWithResult(orderSuccess);
    }
  }

  /**
   * Set geolocation mode (with GPS / without)
   */
  private void setGeolocationMode(boolean geolocationMode)
  {
    // The view mode, the search refresh and the cleared selection apply on every call, even when
    // the mode does not change.
    getViewState().setGeolocationAvailableMode(geolocationMode);
    searchRestaurants(false);
    clearSelectedRestaurant();

    // Filters and loading change only on a real mode switch. Turning geolocation off also saves
    // the nearest filter as false.
    if (this.geolocationMode != geolocationMode)
    {
      this.geolocationMode = geolocationMode;
      if (geolocationMode)
        loadRestaurantsByOrderType();
      else
        saveFilters(getRestaurantFilters().withNearest(false));

    }
  }

  /**
   * Apply nearby restaurants markers and show on map
   * Показывает рестораны на карте с учетом фильтров
   */
  private void applyNearbyRestaurants(RestaurantFilters requestedFilters, List<ClusteredMarker> markers)
  {
    // Обновляем маркеры только если фильтры не изменились за время загрузки
    if (!requestedFilters.equals(restaurantFilters))
      return;
    getViewState().setClusteredMarkers(markers);
    
    // Показываем полигоны (зоны доставки) для режима доставки
    if (restaurantFilters.isDelivery())
    {
      loadPolygons(markers);
    }
    else
    {
      clearPolygons();
    }
    
    // Приближаем карту к маркерам
    getViewState().safeMoveCameraByBounds(positionsOf(markers));
  }

  /**
   * Handle selection error
   */
  private void handleSelectionError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Search restaurants by current query
   * Выполняет поиск ресторанов по текущему запросу
   */
  private void searchRestaurants(boolean isFromUserInput)
  {
    // The query is captured so updateRestaurantList can tell whether these results still match
    // what is typed.
    final String currentQuery = searchQuery;

    getDisposables().add(
        locationProvider.observeSearch(currentQuery)
            .subscribe(
                restaurants -> updateRestaurantList(currentQuery, isFromUserInput, restaurants),
                this::handleSearchError));
  }

  /**
   * Send search result event for recommendation system
   */
  private void sendRecSystemSearchResult()
  {
    getDisposables().add(
        recommendationEventsInteractor
            .sendSearchResultEvent(searchQuery)
            .subscribeOn(SchedulerProvider.io())
            .subscribe());
  }

  /**
   * Открывает выбор адреса или добавление адреса в зависимости от наличия адресов
   */
  private void showAddressPickerOrAddAddress()
  {
    getDisposables().add(
        addressProvider.invoke()
            .toObservable()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(streets -> openAddressScreen((List<?>) streets)));
  }

  /**
   * Apply nearby result without moving map camera
   * Показывает ближайшие рестораны на карте, но НЕ двигает камеру
   */
  private void applyNearbyResultNoMove(RestaurantFilters requestedFilters, List<ClusteredMarker> markers)
  {
    // Same staleness check as applyNearbyRestaurants, but the camera stays where it is.
    if (!requestedFilters.equals(restaurantFilters))
      return;
    getViewState().setClusteredMarkers(markers);

    if (restaurantFilters.isDelivery())
      loadPolygons(markers);
    else
      clearPolygons();
  }

  /**
   * Handle nearby restaurants loading error
   */
  private void handleNearbyError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  /**
   * Send restaurant selected event for recommendation system
   */
  private void sendRestaurantSelectedEvent(EventSource source)
  {
    // Reads selectedRestaurant. onDishAdded calls this only inside its null check.
    getDisposables().add(
        recommendationEventsInteractor
            .sendRestaurantSelectedEvent(source.getKey(), selectedRestaurant.getAxaptaId())
            .subscribeOn(SchedulerProvider.io())
            .subscribe());
  }

  /**
   * Apply clustered markers and select nearest restaurant
   * Показывает кластерные маркеры и выбирает ближайший ресторан
   */
  private void applyClusteredMarkers(List<ClusteredMarker> markers)
  {
    // Markers are set without comparing filters, unlike the other two apply methods.
    getViewState().setClusteredMarkers(markers);

    if (restaurantFilters.isDelivery())
    {
      loadPolygons(markers);
    }
    else
    {
      clearPolygons();
    }

    List<ClusteredMarker.MarkerType> types = new ArrayList<>(Arrays.asList(ClusteredMarker.MarkerType.NEAREST_RESTAURANT));

    // Проверяем есть ли на карте только метка текущей локации
    if (markers.size() == 0 || isOnlyCurrentLocation(markers))
    {
      // Нет ресторанов поблизости
      getViewState().setBottomPopupVisibility(false);
      // With no restaurants to show, the camera goes to the fixed center at zoom 0, the widest
      // view.
      getViewState().safeMoveCameraWithZoom(new CameraTargetImpl(FALLBACK_CENTER, 0));
    }
    else
    {
      // Есть рестораны - показываем ближайший
      ClusteredMarker clusteredMarker = markers.get(0);
      // The first marker is taken as the nearest restaurant.
      IRestaurant nearestRestaurant = clusteredMarker.getRestaurant();
      
      // Пропускаем ресторан с максимальным расстоянием
      if (nearestRestaurant.getDistance() == Integer.MAX_VALUE)
        return;

      if (nearestRestaurant.equals(getCurrentRestaurant()))
        types.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);

      showRestaurantOnMap(nearestRestaurant, types);


      // Marks the selection as automatic. onDishAdded then treats it as a pending change even when
      // it equals the current restaurant.
      nearestCameraApplied = true;

      List<ClusteredMarker> zones = new ArrayList<>();

      zones.add(new ClusteredMarker(locationProvider.getCurrentLocation(), "", ClusteredMarker.MarkerType.CURRENT_LOCATION));
      zones.add(new ClusteredMarker(new Coordinates(nearestRestaurant.getLocation()), "", ClusteredMarker.MarkerType.NEAREST_RESTAURANT));
      // Only the first marker is picked out on the map.
      clusteredMarker.setOnMapPickOut(true);
      zones.addAll(ClusterMarkerFactory.createClusteredMarkers(locationProvider.getCurrentLocation(), new Coordinates(nearestRestaurant.getLocation())));

      getViewState().setBottomPopupVisibility(true);
      getViewState().safeMoveCameraByBounds(positionsOf(zones));
    }
  }

  /**
   * Subscribe to location changes and show controls
   * Подписывается на изменения локации и показывает контролы карты
   */
  private void subscribeAndShowControls()
  {
    // Перезагружаем текущий ресторан при изменениях
    getDisposables().add(
        locationPermissionFlow.invoke()
            .subscribe(this::reloadRestaurant));

    // Подписываемся на изменения локации
    getDisposables().add(
        locationProvider.observeLocation()
            .subscribe(this::updateCurrentLocationOnMap));

    // Устанавливаем дефолтные границы карты
    showDefaultMapBounds();
    
    // Показываем контролы карты
    getViewState().setMapControlsIsReady(true);
  }

  /**
   * Handle markers loading error
   */
  private void handleMarkersError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }


  /**
   * Handle geolocation toggle
   */
  private void handleGeolocationToggle(boolean isEnabled)
  {
    if (isEnabled)
    {
      // Both awaitLocationReady and retryAfterDelay ask for location readiness. Only the second
      // one turns geolocation mode on.
      awaitLocationReady();
      getDisposables().add(
              locationPermissionFlow.invoke()
                      .subscribe(this::retryAfterDelay, Logger::e));
    }
    else
    {
      // Turning GPS off clears the selection and saves the nearest filter as false, through
      // setGeolocationMode.
      setGeolocationMode(false);
    }
  }

  /**
   * Build polygon options from markers
   * Создает список полигонов (зон доставки) из маркеров ресторанов
   */
  private static ObservableSource<List<androidx.core.util.Pair<PolygonOption, Integer>>> buildPolygonOptions(List<ClusteredMarker> markers)
  {
    // Every delivery area of every restaurant marker becomes one entry, paired with its own fill
    // color. Markers without a restaurant and polygons without points are skipped.
    List<androidx.core.util.Pair<PolygonOption, Integer>> polygonStyles = new ArrayList<>();
    
    for (ClusteredMarker marker : markers)
    {
      if (marker.getRestaurant() != null)
      {
        IRestaurant restaurant = marker.getRestaurant();
        List<List<PolygonOptions>> areas = restaurant.getAreas();
        
        for (int i = 0; i < areas.size(); i++)
        {
          for (PolygonOptions area : areas.get(i))
          {
            if (marker.getRestaurant() != null && area.getPoints().size() > 0)
            {
              polygonStyles.add(new androidx.core.util.Pair<>(toPolygonOption(area), area.getFillColor()));
            }
          }
        }
      }
    }
    
    // Always emits one list, which may be empty. An empty list still replaces the polygons cleared
    // before.
    return Observable.just(polygonStyles);
  }

  /**
   * Map shape of a delivery area, with the same points and colours as the given polygon
   */
  private static PolygonOption toPolygonOption(PolygonOptions polygon)
  {
    PolygonOption option = new PolygonOption();
    for (LatLng point : polygon.getPoints())
    {
      option.add(new Coordinates(point));
    }
    option.fillColor(polygon.getFillColor());
    option.strokeColor(polygon.getStrokeColor());
    return option;
  }

  /**
   * Positions of the markers, for fitting the camera around them
   */
  private static List<Coordinates> positionsOf(List<ClusteredMarker> markers)
  {
    List<Coordinates> positions = new ArrayList<>();
    for (ClusteredMarker marker : markers)
    {
      positions.add(marker.getPosition());
    }
    return positions;
  }



  /**
   * Show polygons on map
   */
  private void showPolygons(List<androidx.core.util.Pair<PolygonOption, Integer>> polygons)
  {
    getViewState().setPolygons(polygons);
  }

  /**
   * Handle polygon loading error
   */
  private void handleAreaError(Throwable throwable)
  {
    errorHandler.onErrorQuiet(throwable);
  }

  // ========== Публичные методы ==========

  /**
   * Enable/disable pending order flag
   * Включает/выключает флаг наличия заказа, ожидающего оформления
   */
  public void setHasPendingOrder(boolean hasOrder)
  {
    // Read by loadRestaurantsByOrderType. A pending order turns off nearest mode and reloads the
    // current restaurant.
    hasPendingOrder = hasOrder;
  }

  /**
   * Switch to Map state B
   * Переключает на состояние карты "Б"
   */
  public void resetSearchState()
  {
    // After this, onDishSelected no longer closes the screen at once when there are changes.
    searchState = RestaurantsMapState.MapStateVariantB.INSTANCE;
  }

  /**
   * Select restaurant and show on map
   * Выбирает ресторан и показывает его на карте
   */
  public void selectRestaurant(IRestaurant restaurant)
  {
    // A null restaurant does nothing: nothing is marked, logged or shown.
    if (restaurant == null)
      return;

    // The provider is told first. The map update is posted to the main thread and runs after this
    // method returns.
    locationProvider.setSelectedRestaurant(restaurant);
    
    // Both arguments are the same restaurant.
    getDisposables().add(
        Observable.just(restaurant)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(restaurant1 -> selectRestaurantOnMap(restaurant, restaurant1), this::handleDetailsError));

    // The event carries the query in effect at selection time.
    eventPublisher.logOrder(new RestaurantSelectedEvent(EventSource.RESTAURANTS, searchQuery));
    sendRecSystemSearchResult();
  }

  /**
   * Handle order type click (views)
   * Обрабатывает выбор доставки
   */
  public void onOrderTypeChosenEntry(EventSource source)
  {
    // The order type is set to DELIVERY before the address screen opens and the dish dialog
    // closes.
    orderTypeHolder.invoke(DeliveryOrderType.DELIVERY);
    showAddressPickerOrAddAddress();
    dismissDishDetails();
    sendOpenRestaurantsEvent(source);
  }

  /**
   * Attach view to presenter
   * Привязывает View к Presenter
   */
  @Override
  public void attachView(RestaurantsMapView view)
  {
    super.attachView(view);
    // Tracking starts on every attach, and the current restaurant is reloaded so the popup shows
    // fresh data.
    geolocationStatus.startLocationUpdates(false);
    loadCurrentRestaurant();
  }

  /**
   * Apply new filters and reload restaurants
   * Применяет новые фильтры и перезагружает рестораны
   */
  public void applyFilters(RestaurantFilters filters)
  {
    // Проверяем допустимость режима "Рядом со мной" в зависимости от геолокации
    boolean isNearest = filters.isNearest() && geolocationMode;
    restaurantFilters = filters.withNearest(isNearest);

    // Restaurants reload only when the filters differ from the last applied ones. Saving and
    // updating the marker happen every time.
    if (!restaurantFilters.equals(lastRestaurantFilters))
    {
      // The cleared() form is stored, and later calls are compared against that form.
      lastRestaurantFilters = restaurantFilters.snapshot();
      locationProvider.clearSelectedRestaurant();

      if (restaurantFilters.isNearest())
        loadNearbyRestaurants();
      else
        loadRestaurantsWithFilters();
    }

    saveFilters(restaurantFilters);

    setFilterMarkerVisible();
  }

  /**
   * View created hook
   * Хук создания view
   */
  public void onViewCreated()
  {
    // Completing the subject ends its stream. Later onNext calls on it are ignored.
    dataSource.getProfileSubject().onComplete();
  }

  /**
   * Schedule location prompt after delay
   * Планирует показ запроса на геолокацию через задержку
   */
  public void scheduleLocationPrompt()
  {
    // The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
    // that has one, such as the main thread. The prompt is checked after 100 ms.
    new Handler().postDelayed(this::checkLocationPrompt, 100);
  }

  /**
   * Clear selection flag
   * Сбрасывает выбранный ресторан
   */
  public void clearSelectionFlag()
  {
    selectedRestaurant = null;
  }

  /**
   * Подписывается на готовность локации, ошибки передаются обработчику
   */
  public void awaitLocationReady()
  {
    getDisposables().add(
        getLocationReady()
            .subscribe(RestaurantsMapPresenter::noOp, errorHandler::onErrorQuiet));
  }

  /**
   * Log popup event from Fragment
   */
  public void logPopupEvent(String title)
  {
    logOpenPopupEvent(title);
  }

  /**
   * Get permission message for current state
   */
  public String getPermissionMessage()
  {
    // NO_PERMISSION and WAIT have their own messages. Every other state shows the generic search
    // error.
    switch (geolocationStatus.getStatus())
    {
      case NO_PERMISSION:
        return resourceProvider.getString(R.string.restaurants_string_need_location_permissions);
      case WAIT:
        return resourceProvider.getString(R.string.restaurants_string_wait_gps_init);
      default:
        return resourceProvider.getString(R.string.restaurants_string_search_error);
    }
  }

  /**
   * Показывает ближайший ресторан в режиме геолокации, иначе границы карты по умолчанию
   */
  public void onLocationSearchRequested()
  {
    // Each call in geolocation mode adds another subscription to the selected restaurant.
    if (geolocationMode)
      subscribeToNearestRestaurant();
    else
      showDefaultMapBounds();
  }

  /**
   * Get current restaurant
   */
  public IRestaurant getCurrentRestaurant()
  {
    // Read fresh from the use case on every call, never cached here.
    return currentRestaurantProvider.invoke();
  }

  /**
   * Get restaurant filters
   * Возвращает текущие фильтры ресторанов
   */
  public RestaurantFilters getRestaurantFilters()
  {
    return userSettings.getRestaurantFilters();
  }

  /**
   * Сбрасывает выбор на карте, если он есть
   */
  public void refreshOnLocationReady()
  {
    // Nothing happens when the provider has no selection.
    if (locationProvider.hasSelectedRestaurant())
    {
      locationProvider.clearSelectedRestaurant();
      clearSelectedRestaurant();
    }
  }

  /**
   * Show map and subscribe to location changes
   * Показывает карту и подписывается на изменения локации
   */
  public void showMapAndSubscribe()
  {
    subscribeAndShowControls();
  }

  /**
   * Log open filters event
   * Логирует событие открытия окна фильтров
   */
  public void logOpenFiltersEvent()
  {
    logOpenPopupEvent(resourceProvider.getString(R.string.filters_toolbar_title));
  }

  /**
   * Загружает рестораны и двигает камеру к текущей локации, ближайшему и выбранному ресторану
   */
  public void loadRestaurantsFlow()
  {
    // Error path: the camera centers on the current location at zoom 20 instead of fitting the
    // points.
    getDisposables().add(
        locationProvider.observeMarkers(restaurantFilters, null, selectedRestaurant)
            .flatMap(this::createPolygonsObservable)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(this::moveCameraToPoints, this::showFallbackLocation));
  }

  /**
   * Делает выбранный ресторан текущим
   */
  public void onDishAdded(IDish newDish, EventSource source)
  {
    if (selectedRestaurant != null)
    {
      // A change counts as pending when the selection differs from the current restaurant, or when
      // it was picked automatically as the nearest one.
      boolean hasPendingChanges = !selectedRestaurant.equals(getCurrentRestaurant()) || nearestCameraApplied;

      // doOnSubscribe runs onDishSelected before the update starts. The screen may start closing
      // before applyOrderTypeAndRefresh runs.
      Disposable subscription = restaurantsFetcher.update(selectedRestaurant)
          .doOnSubscribe(disposable -> onDishSelected(hasPendingChanges, newDish, disposable))
          .subscribe(this::applyOrderTypeAndRefresh);

      getDisposables().add(subscription);

      // Both events are sent right after subscribing, before the update finishes.
      sendRestaurantEvent(source);
      sendRestaurantSelectedEvent(source);
    }
  }

  /**
   * Показывает текущий ресторан на карте
   */
  public void reloadCurrentRestaurant()
  {
    subscribeToLocationUpdates();
  }

  /**
   * Reload current restaurant info
   * Обновляет информацию о текущем ресторане
   */
  public void reloadCurrentRestaurantInfo()
  {
    loadCurrentRestaurant();
  }

  /**
   * Handle marker clicked on map
   * Обрабатывает клик на маркер ресторана
   */
  public void onMarkerClicked(ClusteredMarker clickedMarker)
  {
    // A marker tap is a manual choice, so the auto-nearest flag is cleared.
    nearestCameraApplied = false;
    showRestaurantOnMap(clickedMarker.getRestaurant(), clickedMarker.getTypes());
    eventPublisher.logOrder(new ShowRestaurantInfoEvent(
        clickedMarker.getRestaurant().getAddress(),
        formatWorkingHours(clickedMarker.getRestaurant())
    ));
  }

  /**
   * Перезапускает отслеживание локации и обновляет рестораны
   */
  public void onArrive()
  {
    geolocationStatus.startLocationUpdates(false);
    getDisposables().add(locationProvider.loadRestaurants()
            .subscribe(RestaurantsMapPresenter::noOp, errorHandler::onErrorQuiet));

    // The selection is cleared before the current restaurant reloads. loadCurrentRestaurant uses
    // selectedRestaurant, which clearSelectedRestaurant does not reset.
    clearSelectedRestaurant();
    loadCurrentRestaurant();
  }

  /**
   * First view attach
   * Вызывается при первом создании view
   */
  @Override
  protected void onFirstViewAttach()
  {
    super.onFirstViewAttach();

    // Controls stay disabled until subscribeAndShowControls marks them ready.
    getViewState().setMapControlsIsReady(false);

    // Defaults are saved before loading, so the first load does not use filters stored from
    // earlier.
    resetFilters();
    loadRestaurantsByOrderType();
    subscribeFiltersUpdates();
    subscribeToAppState();
  }

  /**
   * Save filters to settings
   * Сохраняет фильтры в настройки пользователя
   */
  public void saveFilters(RestaurantFilters filters)
  {
    userSettings.saveFilters(filters);
  }

  /**
   * The search field was emptied: every restaurant is shown again.
   */
  public void onSearchCleared()
  {
    cancelSearchResultEventTimer();
    searchQuery = "";
    searchRestaurants(true);
  }

  /**
   * Handle search query change
   * Обрабатывает изменение поискового запроса
   */
  public void onSearchQueryChanged(String query)
  {
    // Queries of 0 or 1 characters only cancel the pending analytics event. searchQuery keeps its
    // old value, so results of the previous query still apply. For example, "a" is ignored and
    // "ab" is searched.
    if (query.length() <= 1)
    {
      cancelSearchResultEventTimer();
      return;
    }

    searchQuery = query;
    searchRestaurants(true);
  }

  /**
   * Set nearest filter enabled
   * Включает/выключает фильтр "Рядом со мной"
   */
  public void setNearestFilterEnabled(boolean isSelected)
  {
    userSettings.setNearestFilterEnabled(isSelected);
  }

  /**
   * Enable/disable map visibility
   * Включает/выключает видимость карты
   */
  public void setMapVisible(boolean isVisible)
  {
    // Only stored here. applyMapVisibility reads it on the next availability emission.
    mapVisible = isVisible;
  }

  /**
   * Set filter marker visibility
   * Устанавливает видимость маркера фильтра (показывает значок если выбраны фильтры)
   */
  public void setFilterMarkerVisible()
  {
    getViewState().setFilterMarkerVisible(userSettings.areAnyFiltersSelected());
  }

  // ========== Вспомогательные классы ==========

  /**
   * Camera target implementation with zoom
   * Реализация цели камеры с зумом (масштабом)
   */
  public static class CameraTargetImpl implements RestaurantsMapView.CameraZoomInfo
  {
    private Coordinates location;
    private float zoom;

    /**
     * Callers here pass 0 for the widest view and 20 for a close one.
     */
    public CameraTargetImpl(Coordinates location, float zoom)
    {
      this.location = location;
      this.zoom = zoom;
    }

    @Override
    public float getZoom()
    {
      return zoom;
    }

    @Override
    public Coordinates getLocation()
    {
      return location;
    }
  }

  private static void noOp()
  {
  }

  /**
   * Собирает текущую локацию, ближайший ресторан и выбранный ресторан (если он ближе 5000)
   */
  private void collectCameraPoints(List<ClusteredMarker> markers, ObservableEmitter<List<Coordinates>> emitter)
  {
    // Points are always the current location, then the nearest marker when there is one, then the
    // selected marker if it is closer than 5000.
    List<Coordinates> points = new ArrayList<>();
    ClusteredMarker nearest = null;
    // -1 means no marker of that kind has been seen yet.
    int currentDist = -1;
    int nearestDist = -1;
    ClusteredMarker current = null;

    for (ClusteredMarker marker : markers)
    {
      if (marker.getTypes().contains(ClusteredMarker.MarkerType.SELECTED_RESTAURANT))
      {
        // If several markers are SELECTED, the last one wins.
        currentDist = Math.round(GeoUtils.distanceBetween(marker.getPosition(), locationProvider.getCurrentLocation()));
        current = marker;
      }

      if (marker.getTypes().contains(ClusteredMarker.MarkerType.NEAREST_RESTAURANT))
      {
        int dist = Math.round(GeoUtils.distanceBetween(marker.getPosition(), locationProvider.getCurrentLocation()));
        // The smaller rounded distance wins, and a tie keeps the first. For example, nearest
        // markers at 800 and 1200 keep 800.
        if (nearestDist != -1 && nearestDist <= dist)
          continue;

        nearest = marker;
        nearestDist = dist;
      }
    }

    points.add(locationProvider.getCurrentLocation());

    if (nearest != null)
      points.add(nearest.getPosition());

    // A selected marker at 5000 or more is left out. With 7000, for example, the points are only
    // the current location and the nearest marker.
    if (current != null && currentDist < 5000)
      points.add(current.getPosition());

    // Emits exactly once and then completes, so the camera moves once per load.
    emitter.onNext(points);
    emitter.onComplete();
  }
}
