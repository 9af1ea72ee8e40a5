/*
 * Wraps the keyboard's AI backend calls as suspend functions that return nullable or sealed result
 * values instead of passing network failures to callers. Calls that need sign-in first get an ID
 * token from fetchIdToken, then run the request on Dispatchers.IO with "ID_TOKEN " plus the token.
 * HTTP errors are turned into ApiGenericError by parsing the response error body. The text and
 * image actions check the Play subscription after the token and before any request. The action
 * list is read from AiSettingsCache first and written back there after a network fetch.
 */
package app.ai

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.network.ApiClient
import java.io.ByteArrayOutputStream
import billing.SubscriptionChecker
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import keyboard.media.LanguageUtils
import retrofit2.HttpException
import normeno.keyboard.model.AIActionRequest
import normeno.keyboard.model.AIActionResponse
import normeno.keyboard.model.AIActionResult
import normeno.keyboard.model.AIBalanceResponse
import normeno.keyboard.model.AIImageProcessRequest
import normeno.keyboard.model.AIImageProcessResult
import normeno.keyboard.model.AITiersResponse
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.ProcessAIActionResult
import normeno.keyboard.model.ProcessAIImageResult
import normeno.keyboard.model.SpinActionResult
import normeno.keyboard.model.SpinResult
import normeno.keyboard.model.SpinStatusResponse

object AiRepository {
    /** The repository itself (callers reach it as AiRepository.shared). */
    @JvmStatic
    val shared: AiRepository get() = this


    /**
     * Decodes the image at uri, shrinks it so its longest side is at most 1024 px, and compresses
     * it as JPEG at quality 80. It returns the bytes as Base64 without line breaks, paired with
     * the MIME type. If the stream cannot be opened or decoded, the data part is empty but the
     * MIME type is still returned.
     */
    fun loadEncodedImage(context: Context, uri: Uri): Pair<String, String> {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input)
        }
        if (bitmap != null) {
            // Downscale so that the longest side is at most 1024 px
            val maxPx = 1024
            val w = bitmap.width
            val h = bitmap.height
            val scaled = if (w > maxPx || h > maxPx) {
                // The scale comes from the longer side and the result is truncated by toInt. For
                // example, 4000x3000 gives 1024/4000 = 0.256, so the output is 1024x768.
                val scale = maxPx.toFloat() / maxOf(w, h)
                Bitmap.createScaledBitmap(bitmap, (w * scale).toInt(), (h * scale).toInt(), true)
            } else {
                bitmap
            }
            // The original is recycled only when a new bitmap was created. Without scaling, scaled
            // is the same object and must stay alive for compress.
            if (scaled !== bitmap) bitmap.recycle()

            val out = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
            // The JPEG bytes already sit in out, so the bitmap can be freed before they are
            // encoded.
            scaled.recycle()
            val bytes = out.toByteArray()
            return Pair(Base64.encodeToString(bytes, Base64.NO_WRAP), "image/jpeg")
        }
        return Pair("", "image/jpeg")
    }

    /**
     * Turns the callback-based token request into a suspend call and does not force a token
     * refresh. A missing user and a failed request both resume with null, so callers treat either
     * as not logged in.
     */
    private suspend fun fetchIdToken(): String? = suspendCancellableCoroutine { cont ->
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        user.getIdToken(false)
            .addOnSuccessListener { result -> cont.resume(result.token) }
            .addOnFailureListener { cont.resume(null) }
    }

    /**
     * A cache hit returns without any network call. Only the network fetch is guarded, and any
     * exception there becomes null without touching the cache.
     */
    suspend fun getAIActionsSync(context: Context): AIActionResponse? {
        val triedFromCache = AiSettingsCache.getAIActionsFromCache(context)
        if (triedFromCache != null) {
            return triedFromCache
        }
        try {
            val response: AIActionResponse = withContext(Dispatchers.IO) {
                ApiClient.getAIApiService().getAIActions()
            }
            AiSettingsCache.setAIActionsCache(context, Gson().toJson(response))
            return response
        } catch (e: Exception) {
            // Any failure is reported as a missing result
        }
        return null
    }

    suspend fun getAIBalance(): AIBalanceResponse? {
        // Without a token no request is sent and the result is null, the same as a failed request.
        val idToken = fetchIdToken() ?: return null
        return try {
            withContext(Dispatchers.IO) {
                ApiClient.getAIApiService().getAIBalance("ID_TOKEN $idToken")
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getSpinStatus(): SpinStatusResponse? {
        val idToken = fetchIdToken() ?: return null
        return try {
            withContext(Dispatchers.IO) {
                ApiClient.getAIApiService().getSpinStatus("ID_TOKEN $idToken")
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the balance and spin-status calls, this request needs no token.
     */
    suspend fun getTiers(): AITiersResponse? {
        return try {
            withContext(Dispatchers.IO) {
                ApiClient.getAIApiService().getTiers()
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun processAIAction(
        actionId: String,
        inputText: String,
        context: Context,
        language: String?
    ): ProcessAIActionResult {
        // The login check runs before the subscription check, so a signed-out user without a
        // subscription gets "not-logged-in".
        val idToken = fetchIdToken() ?: return ProcessAIActionResult.Error(
            ApiGenericError(null, null, "not-logged-in")
        )

        // Check Play-Subscription (AI)
        val hasSubscription = SubscriptionChecker.isAIGooglePlaySubscribed(context)
        if (!hasSubscription) {
            return ProcessAIActionResult.Error(
                ApiGenericError(null, null, "ai-subscription-required")
            )
        }

        return try {
            // A null language is sent as an empty mode string.
            val body = AIActionRequest(text = inputText, action = actionId, mode = language ?: "")
            val result: AIActionResult = withContext(Dispatchers.IO) {
                ApiClient.getAIApiService().processAIAction("ID_TOKEN $idToken", body)
            }
            ProcessAIActionResult.Success(result)
        } catch (e: HttpException) {
            val errorResult = try {
                val errorBody = e.response()?.errorBody()?.string()
                Gson().fromJson(errorBody, ApiGenericError::class.java)
            } catch (e2: Exception) {
                null
            }
            ProcessAIActionResult.Error(errorResult)
        } catch (e: Exception) {
            ProcessAIActionResult.Error(null)
        }
    }

    suspend fun processAIImage(
        actionId: String,
        inputText: String,
        imageUri: Uri?,
        context: Context,
        language: String?
    ): ProcessAIImageResult {
        val idToken = fetchIdToken() ?: return ProcessAIImageResult.Error(
            ApiGenericError(null, null, "not-logged-in")
        )

        // Check Google Play subscription
        val hasSubscription = SubscriptionChecker.isAIGooglePlaySubscribed(context)
        if (!hasSubscription) {
            return ProcessAIImageResult.Error(
                ApiGenericError(null, null, "ai-subscription-required")
            )
        }

        return try {
            // Decoding happens inside the try, so a failure while reading the image becomes
            // Error(null). Without a uri, both image fields are sent as null.
            val (imageBase64, imageMimeType) = imageUri?.let { loadEncodedImage(context, it) }
                ?: Pair(null, null)

            val body = AIImageProcessRequest(
                action = actionId,
                style = inputText,
                prompt = language?.takeIf { it.isNotEmpty() },
                imageB64 = imageBase64,
                imageMime = imageMimeType
            )
            val imageResult: AIImageProcessResult = withContext(Dispatchers.IO) {
                ApiClient.getAIApiService().processAIImage("ID_TOKEN $idToken", body)
            }
            ProcessAIImageResult.Success(imageResult)
        } catch (e: HttpException) {
            val errorResult = try {
                val errorBody = e.response()?.errorBody()?.string()
                Gson().fromJson(errorBody, ApiGenericError::class.java)
            } catch (e2: Exception) {
                null
            }
            ProcessAIImageResult.Error(errorResult)
        } catch (e: Exception) {
            ProcessAIImageResult.Error(null)
        }
    }

    suspend fun spin(context: Context): SpinActionResult {
        // Unlike the AI action calls, spinning checks only the login, not the subscription.
        val idToken = fetchIdToken() ?: return SpinActionResult.Error("not-logged-in", null)
        return try {
            val result: SpinResult = withContext(Dispatchers.IO) {
                ApiClient.getAIApiService().spin("ID_TOKEN $idToken")
            }
            SpinActionResult.Success(result)
        } catch (e: HttpException) {
            val errorResult = try {
                val errorBody = e.response()?.errorBody()?.string()
                Gson().fromJson(errorBody, ApiGenericError::class.java)
            } catch (e2: Exception) {
                null
            }
            // The error text is chosen as textBn or textEn depending on LanguageUtils.isBengali.
            // Both the code and the text are null when the error body could not be parsed.
            val errorText = if (LanguageUtils.isBengali(context)) errorResult?.textBn else errorResult?.textEn
            SpinActionResult.Error(errorResult?.error, errorText)
        } catch (e: Exception) {
            // Non-HTTP failures, such as connection errors, give an error with both fields null.
            SpinActionResult.Error(null, null)
        }
    }
}
