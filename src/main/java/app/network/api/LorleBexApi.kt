package app.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import ru.welnonix.data.network.model.guest_happiness.FirstOrderResponse
import ru.welnonix.data.network.model.guest_happiness.SubmitFeedbackResponse
import ru.welnonix.data.network.model.guest_happiness.dish.FeedbackDishResponse
import ru.welnonix.data.network.model.guest_happiness.order.FeedbackOrderResponse
import ru.welnonix.data.network.model.guest_happiness.request.FeedbackDishFormsRequest
import ru.welnonix.data.network.model.guest_happiness.request.FeedbackOrderFormsRequest

/** Endpoints related to user feedback. */
interface LorleBexApi {

    /** Submit user feedback for order. */
    @POST
    fun postOrderFeedbackForm(
        @Url url: String,
        @Header("x-burgerking-token") token: String,
        @Body request: FeedbackOrderFormsRequest
    ): Single<SubmitFeedbackResponse>

    /** Update user feedback for order. */
    @PUT
    fun putOrderFeedbackForm(
        @Url url: String,
        @Header("x-burgerking-token") token: String,
        @Body request: FeedbackOrderFormsRequest
    ): Single<SubmitFeedbackResponse>

    /** Get first order info. */
    @GET
    fun getFirstOrderInfo(
        @Url url: String,
        @Header("x-burgerking-token") token: String
    ): Single<FirstOrderResponse>

    /** Get user feedback for order. */
    @GET
    fun getOrderFeedback(
        @Url url: String,
        @Header("x-burgerking-token") token: String
    ): Single<FeedbackOrderResponse>

    /** Get user feedback for dish. */
    @GET
    fun getDishFeedback(
        @Url url: String,
        @Header("x-burgerking-token") token: String
    ): Single<FeedbackDishResponse>

    /** Submit user feedback for dish. */
    @POST
    fun postDishFeedbackForm(
        @Url url: String,
        @Header("x-burgerking-token") token: String,
        @Body request: FeedbackDishFormsRequest
    ): Single<SubmitFeedbackResponse>

    /** Update user feedback for dish. */
    @PUT
    fun putDishFeedbackForm(
        @Url url: String,
        @Header("x-burgerking-token") token: String,
        @Body request: FeedbackDishFormsRequest
    ): Single<SubmitFeedbackResponse>

}
