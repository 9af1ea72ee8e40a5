package app.ads

/** The app-open ads' pacing while no remote settings say otherwise (AppOpenAdsManager). */
object AdDefaults {
    /** Hours between two app-open ads on the same kind of screen. */
    const val AD_SHOW_INTERVAL = 4

    /** App-open ads a day on the audio-permission and Google-install screens. */
    const val ADS_PER_DAY_AUDIO_GOOGLE = 1
}
