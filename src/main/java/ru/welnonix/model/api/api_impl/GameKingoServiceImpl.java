/*
 * Exposes the Kingo game endpoints as RxJava streams. Each method gets the API from the network
 * client and reads the game token from the user repository when the method is called, not when it
 * is subscribed. Most calls unwrap the response envelope and set subscribeOn to the io scheduler.
 */
package ru.welnonix.model.api.api_impl;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks;
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameMoveResponse;
import ru.welnonix.model.api.api_interface.GameKingoApiService;
import ru.welnonix.model.api.api_interface.IGameData;
import ru.welnonix.model.api.api_interface.IGameNetworkClient;
import ru.welnonix.util.Logger2;

public class GameKingoServiceImpl implements GameKingoApiService {
    private static final String TAG = ApiServiceImpl.class.getSimpleName();

    private final IGameNetworkClient mNetworkClient;
    private final UserRepository mUserRepository;

    public GameKingoServiceImpl(IGameNetworkClient networkClient, UserRepository userRepository) {
        mNetworkClient = networkClient;
        mUserRepository = userRepository;
        // the token itself is not written to the log
        Logger2.debug(TAG, "GameKingoServiceImpl: user token x- " + (userRepository.getGameToken() != null ? "***" : "null"));
    }

    @Override
    public Observable<JsonGameData> activateNewCode(String code) {
        return mNetworkClient
                .getApi()
                .activateQRCode(mUserRepository.getGameToken(), code)
                .subscribeOn(Schedulers.io());
    }

    @NotNull
    @Override
    public Observable<IGameData> getGameKingoData(long base) {
        // Hits the same endpoint as loadGameData, but wraps the unwrapped payload in a GameData,
        // which also maps a QR cost of -1 to its default.
        return mNetworkClient.getApi()
                .getGameKingoData(mUserRepository.getGameToken())
                .<IGameData>map(response -> new GameData(response.getResponse()))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JsonGameData> loadGameData() {
        // Returns the raw JSON payload without the GameData wrapping.
        return mNetworkClient.getApi()
                .getGameKingoData(mUserRepository.getGameToken())
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JsonGameLinks> getGameLinks() {
        // Takes no game token, and no subscribeOn is set here, so the caller's scheduler choice
        // applies.
        return mNetworkClient
                .getApi()
                .getGameLinks()
                .map(ApiResponse::getResponse);
    }

    @Override
    public Single<JsonGameAward> makeGameKingo2Move() {
        return mNetworkClient.getApi()
                .makeGameKingoMove(mUserRepository.getGameToken())
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JsonGameMoveResponse> makeGameKingoMove(Long move) {
        // move is unboxed with longValue(), so it must not be null. A null move throws when this
        // method is called, before any stream exists.
        return mNetworkClient
                .getApi()
                .makeGameKingoMove(mUserRepository.getGameToken(), move.longValue())
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }
}
