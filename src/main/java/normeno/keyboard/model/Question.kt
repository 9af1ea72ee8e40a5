/*
 * Holds one question as Gson maps it from JSON keys such as "_id", "chapter_id" and
 * "answer_state", plus two factories that build placeholder questions. The two placeholders differ
 * only in their type string, and each call gets a fresh random UUID as its id. Answer, hints,
 * chapterId and answerState are var, so they can be changed after parsing, while the other fields
 * stay fixed.
 */
package normeno.keyboard.model

import java.util.UUID

import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("_id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: List<QuestionBody>?,
    @SerializedName("answer") var answer: Answer?,
    @SerializedName("hints") var hints: List<Hint>?,
    @SerializedName("serial") val serial: Int,
    @SerializedName("difficulty") val difficulty: Int?,
    @SerializedName("topics") val topics: List<String>?,
    @SerializedName("chapter_id") var chapterId: String,
    @SerializedName("answer_state") var answerState: QuestionAnswerState?,
    @SerializedName("explanation") val explanation: String?
) {
    companion object {
        /**
         * Builds a "FILL_IN_GAPS_WITH_TEXT" placeholder with serial 0, difficulty 0, "0" as title
         * and chapter id, and no body, answer, hints, topics or answer state.
         */
        fun dummyQuestionForKeepUpCard(): Question {
            return Question(
                id = UUID.randomUUID().toString(),
                type = "FILL_IN_GAPS_WITH_TEXT",
                serial = 0,
                body = null,
                title = "0",
                answer = null,
                hints = null,
                answerState = null,
                chapterId = "0",
                difficulty = 0,
                topics = null,
                explanation = null
            )
        }

        /**
         * Same placeholder as above, but with type "LEARN_SENTENCE_BUILDING".
         */
        fun dummyQuestionSent(): Question {
            return Question(
                id = UUID.randomUUID().toString(),
                type = "LEARN_SENTENCE_BUILDING",
                serial = 0,
                body = null,
                title = "0",
                answer = null,
                hints = null,
                answerState = null,
                chapterId = "0",
                difficulty = 0,
                topics = null,
                explanation = null
            )
        }
    }
}
