package normeno.keyboard

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.AdViewCleaner
import normeno.keyboard.helper.AppOpenAdsManager

/**
 * The app's Application (android:name in the manifest). Members join here as the files that use
 * them are brought in.
 */
class NormenoApp : Application() {

    /** App-open ads over the app's screens (made in onCreate). */
    var appOpenManager: AppOpenAdsManager? = null
        private set

    // Sticker packs being downloaded: pack id -> progress in percent
    private val downloadingStickerPacks = HashMap<String, Int>()

    // pack id -> (downloading, finished well: null while unknown)
    private val downloadablePackLiveData = HashMap<String, MutableLiveData<Pair<Boolean, Boolean?>>>()

    @Synchronized
    fun isDownloadingStickerPack(packId: String?): Boolean = downloadingStickerPacks.containsKey(packId)

    /** Marks the pack as downloading (progress 0) before its download starts. */
    @Synchronized
    fun addToDownloadingStickerPack(packId: String?) {
        packId ?: return
        downloadingStickerPacks[packId] = 0
        getMutableLiveDataOfDownloadablePack(packId).postValue(Pair(true, null))
    }

    @Synchronized
    fun getProgressOfADownloadingStickerPack(packId: String?): Int = downloadingStickerPacks[packId] ?: 0

    @Synchronized
    fun updateProgressOfADownloadingStickerPack(packId: String, progress: Int) {
        downloadingStickerPacks[packId] = progress
    }

    /** The pack's download state, for screens that show it. */
    @Synchronized
    fun getMutableLiveDataOfDownloadablePack(packId: String): MutableLiveData<Pair<Boolean, Boolean?>> =
        downloadablePackLiveData.getOrPut(packId) { MutableLiveData() }

    /** The pack's download finished well: it is no longer downloading. */
    @Synchronized
    fun postDownloadableMutableLiveData(packId: String) {
        downloadingStickerPacks.remove(packId)
        getMutableLiveDataOfDownloadablePack(packId).postValue(Pair(false, true))
    }

    /** Forgets the packs being downloaded (on sign-out: they were the signed-out user's). */
    @Synchronized
    fun clearDownloadingInfo() {
        downloadingStickerPacks.clear()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appOpenManager = AppOpenAdsManager(this)
        registerActivityLifecycleCallbacks(AdViewCleaner())
    }

    companion object {
        /** The running app, for the settings helpers that are called without a context. */
        @JvmStatic
        lateinit var instance: NormenoApp
            private set
    }
}
