/*
 * Wraps the game endpoints of the API held by NetworkClient and attaches the game token from
 * UserRepository to each call that needs it. Responses wrapped in ApiResponse are unwrapped with
 * getResponse, and the game data is also turned into a GameData before it reaches callers. Four of
 * the five calls subscribe on the IO scheduler. getGameLinks sets no scheduler, so it runs on
 * whatever thread the caller subscribes on.
 */
package ru.welnonix.domain.model.loyalty.game;

import io.reactivex.f0_2;
import io.reactivex.w_2;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.data.network.model.base.ApiResponse;
import ru.welnonix.data.network.model.game_kingo.JsonGameAward;
import ru.welnonix.data.network.model.game_kingo.JsonGameData;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameMoveResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks;
import ru.welnonix.model.api.api_interface.IGameData;

import rx.IoScheduler;

import game.GameKingoLog;
import game.GameKingoService;

import network.NetworkClient;

import logging.ErrorLogger;

import repository.UserRepository;

public class GameKingoServiceImpl implements GameKingoService {
    private static final String TAG = GameKingoLog.class.getSimpleName();

    private final NetworkClient mNetworkClient;
    private final UserRepository mUserRepository;

    public GameKingoServiceImpl(NetworkClient networkClient, UserRepository userRepository) {
        mNetworkClient = networkClient;
        mUserRepository = userRepository;
        // The logged text holds a fixed mask, never the actual token.
        ErrorLogger.log(TAG, "GameKingoServiceImpl: user token x- ***");
    }

    @NotNull
    @Override
    public w_2<IGameData> getGameKingoData(long rnd) {
        // The token is read when this method is called, not at subscription, so a later token
        // change does not affect an already built stream.
        return mNetworkClient.getApi().getGameKingoData(mUserRepository.getGameToken())
                .map(response -> (IGameData) new GameData(response.getResponse()))
                .subscribeOn(IoScheduler.io());
    }

    @Override
    public w_2<JsonGameLinks> getGameLinks() {
        return mNetworkClient.getApi().getGameLinks().map(ApiResponse::getResponse);
    }

    @Override
    public w_2<JsonGameData> activateNewCode(String code) {
        // Unlike the move calls, the JsonGameData body is passed on as is, with no ApiResponse
        // unwrapping.
        return mNetworkClient.getApi().activateNewCode(mUserRepository.getGameToken(), code).subscribeOn(IoScheduler.io());
    }

    public w_2<JsonGameMoveResponse> makeGameKingoMove(Long direction) {
        return mNetworkClient.getApi().makeGameKingoMove(mUserRepository.getGameToken(), direction).map(ApiResponse::getResponse).subscribeOn(IoScheduler.io());
    }

    @Override
    public f0_2<JsonGameAward> makeGameKingo2Move() {
        return mNetworkClient.getApi().makeGameKingo2Move(mUserRepository.getGameToken()).map(ApiResponse::getResponse).subscribeOn(IoScheduler.io());
    }
}
