/*
 * Shared string keys: plain constants name navigation destinations, and PARAM_ constants name the
 * arguments passed with them.
 */
package normeno.keyboard.model

const val STORE_DESTINATION = "store"

const val TYPING_PRACTICE_DESTINATION = "typing_tutorial"

const val PARAM_TYPING_PRACTICE_DESTINATION = "param_typing_tutorial"

const val SURVEY_DESTINATION = "survey"

const val PARAM_SURVEY_ID = "param_survey_id"

const val PARAM_SURVEY_LOGIN_USER_TOKEN = "param_user_token"
