package callbacks

import normeno.keyboard.model.ApiGenericError

/** The outcome of a call to the app's API: success, an error answer, or no answer at all (fail). */
interface ApiCallback {
    fun error(error: ApiGenericError?)

    fun success()

    fun fail()
}
