/*
 * Converts guest-feedback forms and their saved answers into review UI models, and converts UI
 * choices back into answer parameters. Each parameter's type selects its widget: INTEGER is the
 * dish rating, BOOLEAN an improvement option, RADIO a radio group and STRING the comment.
 * toDishReviews pairs every dish form with its answer form by dishId and builds each section from
 * that pair. Lookups use the first match by id or type, so any later duplicates are ignored.
 */
package ru.welnonix.feature.guest_happiness.extensions

import app.review.ui.AnswerOption
import app.review.ui.CommentUi
import app.review.ui.DishRatingUi
import app.review.ui.DishReviewUi
import app.review.ui.DishShortReview
import app.review.ui.ImprovementOption
import app.review.ui.RadioButtonsReviewUi

import ru.welnonix.R
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameter
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType.BOOLEAN
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType.INTEGER
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType.RADIO
import ru.welnonix.domain.model.guest_happiness.FeedbackParameterType.STRING
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackForm
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms

/**
 * Radio option name that is preselected when a group has no saved answer; it must equal the
 * variable text exactly.
 */
private const val RADIO_DO_NOT_KNOW_VALUE_TEXT = "Не знаю"
/**
 * Ratings from 1 up to this value are low; see needShowAdditionalForms.
 */
const val THRESHOLD_RATING = 3

fun List<FeedbackAnswerParameter>.findById(paramId: String): FeedbackAnswerParameter? {
    return this.find { it.id == paramId }
}

/**
 * Reads the first INTEGER answer; yields 0 when there is none or its valueInteger is null, so 0
 * means "not rated".
 */
fun List<FeedbackAnswerParameter>.getRating(): Int {
    return this.find { it.type == INTEGER }
        ?.valueInteger ?: 0
}

/**
 * Maps ratings 1–5 to subtitle string resources; 0 (unrated) or any other value gives null.
 */
fun Int.getRateSubtitle() = when(this) {
    1 -> R.string.guest_happiness_rate_subtitle_1
    2 -> R.string.guest_happiness_rate_subtitle_2
    3 -> R.string.guest_happiness_rate_subtitle_3
    4 -> R.string.guest_happiness_rate_subtitle_4
    5 -> R.string.guest_happiness_rate_subtitle_5
    else -> null
}

fun FeedbackParameter.toCommentUi(answerParams: List<FeedbackAnswerParameter>): CommentUi {
    return CommentUi(
        id = id,
        text = answerParams.getCommentText()
    )
}

fun List<FeedbackParameter>.getCommentUi(answerParams: List<FeedbackAnswerParameter>): CommentUi? {
    return this.find { it.type == STRING }?.toCommentUi(
        answerParams = answerParams
    )
}

/**
 * Returns an empty string when no STRING answer exists or its value is null.
 */
fun List<FeedbackAnswerParameter>.getCommentText(): String {
    return this.find { it.type == STRING }?.valueString.orEmpty()
}

/**
 * Stores the selection as the text "true" or "false" in valueString; getImprovementOptions reads
 * it back with toBoolean.
 */
fun ImprovementOption.toFeedbackAnswerParameterList(): FeedbackAnswerParameter {
    return FeedbackAnswerParameter(id = this.id,
        type = BOOLEAN,
        valueString = this.selected.toString()
    )
}

fun List<FeedbackParameter>.getImprovementOptions(answerParams: List<FeedbackAnswerParameter>): List<ImprovementOption> {
    return this
        .filter { it.type == BOOLEAN }
        .map {
            ImprovementOption(
                id = it.id,
                name = it.name,
                iconUrl = it.iconUrl,
                selected = answerParams.findById(it.id)?.valueString.toBoolean()
            )
        }
}

fun FeedbackParameter.toFeedbackAnswerParameterList(
    valueString: String? = null,
    valueInteger: Int? = null
): List<FeedbackAnswerParameter> {
    return listOf(
        FeedbackAnswerParameter(
            id,
            this.type,
            valueString = valueString,
            valueInteger = valueInteger
        )
    )
}

fun List<FeedbackParameter>.getRadioButtonsUi(answerForm: DishFeedbackAnswerForm): List<RadioButtonsReviewUi> {
    return this
        .filter { it.type == RADIO }
        .map { parameter ->
            RadioButtonsReviewUi(
                parameter.id,
                parameter.name,
                parameter.variables.map {
                    // Falls back to the Boolean false when there is no saved answer, so no String
                    // variable can match and the group reaches the fallback below.
                    val answerParam: Any =
                        answerForm.parameters.findById(parameter.id)?.valueString ?: false
                    AnswerOption(it, it == answerParam)
                }
            )
        }
        .map { radioButtons ->
            // With no option chosen, the "don't know" option is preselected
            if (radioButtons.values.any { it.checked }) {
                radioButtons
            } else {
                RadioButtonsReviewUi(radioButtons.id, radioButtons.title, radioButtons.values.map {
                    // Example: with variables ["Yes", "No", "Не знаю"] and no saved answer, only
                    // "Не знаю" is checked; if that name is absent, nothing is checked.
                    AnswerOption(it.name, it.name == RADIO_DO_NOT_KNOW_VALUE_TEXT || it.checked)
                })
            }
        }
}

private fun DishFeedbackForm.toDishReviewUi(
    answerForm: DishFeedbackAnswerForm,
    isEnabled: Boolean
): DishReviewUi {
    // The rating widget takes its id from the form's first INTEGER parameter, or an empty id if
    // there is none.
    val reviewId = parameters.find { it.type == INTEGER }?.id.orEmpty()
    val rating = answerForm.parameters.getRating()
    return DishReviewUi(
        id = dishId,
        title = title,
        dishRatingUi = DishRatingUi(
            id = reviewId,
            rating = rating,
            dishName = dishName,
            photoUrl = dishImage,
            enabled = isEnabled
        ),
        improvementOptions = parameters.getImprovementOptions(answerForm.parameters),
        radioButtonsReviewUis = parameters.getRadioButtonsUi(answerForm),
        comment = parameters.getCommentUi(answerForm.parameters),
        enabled = isEnabled
    )
}

fun FeedbackDishForms.toDishReviews(): List<DishReviewUi> {
    return dishForms.map { form ->
        val answerForm = answerDishForms.find { it.dishId == form.dishId }
            ?: DishFeedbackAnswerForm()
        // Once feedback has been submitted, the rating widget and the review are both built with
        // editing disabled.
        val isEnabled = !feedbackPassed
        form.toDishReviewUi(answerForm, isEnabled)
    }
}

private fun DishFeedbackForm.toDishShortReview(answerForm: DishFeedbackAnswerForm?): DishShortReview {
    return DishShortReview(
        photoUrl = dishImage,
        rating = answerForm?.parameters?.getRating() ?: 0
    )
}

fun List<DishFeedbackForm>.toDishShortReviews(answerForms: List<DishFeedbackAnswerForm>): List<DishShortReview> {
    return this
        .map { form ->
            form.toDishShortReview(
                answerForms.find { it.dishId == form.dishId }
            )
        }
        .filter { it.rating != 0 }
}

fun Int.needShowAdditionalForms() : Boolean {
    // Example: ratings 1, 2 and 3 return true; 0 (unrated) and 4 or 5 return false.
    return this in 1..THRESHOLD_RATING
}
