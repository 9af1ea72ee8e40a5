package config

/** Build switches. */
object FeatureFlags {
    /** The subscription code branches on it, with the same result on either side. */
    @JvmField
    val enabled: Boolean = false
}
