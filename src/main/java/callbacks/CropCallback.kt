package callbacks

/** What core.ImageCropper reports: the cropped image's file path, or why there is none. */
interface CropCallback {
    fun onError(e: Exception?)
    fun onComplete(resultBitmapBackgroundImagePath: String?)
}
