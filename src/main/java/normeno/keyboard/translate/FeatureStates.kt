package normeno.keyboard.translate

/** What the offline module reports for a translation it was asked for (see interfaces). */
interface TranslationFeatureState

/** Progress of installing the offline translation module (see downloadstate). */
interface DownloadState

/** Progress of downloading the offline module's language models (see downloadstate). */
interface DownloadFeatureState
