package listeners

/** Told of a sticker pack download's progress (percent) and of its end. */
interface DownloadProgressListener {
    fun onProgressChanged(progress: Int, packId: String)
    fun onComplete(packId: String)
}
