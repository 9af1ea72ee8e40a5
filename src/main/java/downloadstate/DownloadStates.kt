package downloadstate

import normeno.keyboard.translate.DownloadFeatureState
import normeno.keyboard.translate.DownloadState

/** The states of a download: the offline module's install and its language models' download. */
data object Loading : DownloadState, DownloadFeatureState

data object Completed : DownloadState, DownloadFeatureState

/** errorCode: the install's or the download's error, as text. */
data class DownloadFailure(val errorCode: String) : DownloadState, DownloadFeatureState

/** The installed module is loaded and ready for use (module install only). */
data object Ready : DownloadState
