package config

object AppConstants {
    /** The uid stored with what a signed-out user makes (as ClipboardDatabase's column default). */
    const val DEFAULT_UID = "not_logged_in_id"
}
