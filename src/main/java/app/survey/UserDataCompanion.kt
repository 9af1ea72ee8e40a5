/*
 * Holds a user's profile fields and point totals, and its companion's serializer() returns the
 * UserDataSerializer object.
 */
package app.survey

import kotlinx.serialization.KSerializer

data class UserData(
    val id: String,
    val image: String,
    val username: String,
    val email: String,
    val surveysPoints: Int,
    val totalPoints: Int,
) {
    companion object {
        fun serializer(): KSerializer<UserData> {
            return UserDataSerializer
        }
    }
}
