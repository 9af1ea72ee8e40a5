package core

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import callbacks.CropCallback
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import java.io.File

/**
 * The gallery pick and crop of a keyboard background (android-image-cropper's crop activity). Made
 * while the activity is created, as an activity-result launcher must be.
 */
class ImageCropper(private val activity: ComponentActivity, private val callback: CropCallback) {
    private val launcher = activity.registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) callback.onComplete(result.getUriFilePath(activity)) else callback.onError(result.error)
    }

    /** Picks an image from the gallery and crops it into a PNG named after the theme. */
    fun startCrop(themeId: Int) {
        val output = File(activity.cacheDir, "kbd_bg_crop_$themeId.png")
        launcher.launch(CropImageContractOptions(null, CropImageOptions(imageSourceIncludeCamera = false,
            outputCompressFormat = Bitmap.CompressFormat.PNG, customOutputUri = Uri.fromFile(output))))
    }
}
