/*
 * Tracks whether the signed-in Firebase user holds a subscription usable on this device, as an
 * integer status: 0 for none or not yet settled, 1 for valid with this device listed, 2 for
 * expired, 3 for device limit reached. Subscription data arrive as token claims and are parsed
 * with Gson. They are handed to a TaskRunnable on a background executor, and the status is pushed
 * to the keyboard's LatinIME. Later checks read a subscribed user back by uid through
 * AiSettingsCache. When a valid subscription does not list this device, handleDeviceRegistration
 * either starts a registration or reports 3, steered by two preference flags.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import analytics.AdAnalyticsHelper
import host.HostActivity
import callbacks.ApiCallback
import callbacks.CustomClaimsListener
import callbacks.SubscriptionCallback
import config.FeatureFlags
import app.listeners.ClipActionListener
import app.network.ApiClient
import app.ui.DeferredTask
import app.ui.TaskRunnable
import unnamed.ActionDispatcherFunction
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.LatinIme
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONObject
import normeno.keyboard.R
import normeno.keyboard.model.EachSubscribedUser
import normeno.keyboard.model.EachSubscriptionUniqueIdsWithTime

object SubscriptionManager {
    /** What getFirebaseUserToken tells the older form of SubscriptionCallback. */
    const val RESULT_TOKEN_SUCCESS = 1
    const val RESULT_TOKEN_FAILED = 0

    // The signed-in user's id, as the sign-in handed it on.
    @Volatile
    private var userId: String? = null

    fun setUserID(uid: String) {
        userId = uid
    }

    /**
     * Brings the signed-in user's subscription up to date: registers this device while that is
     * not done yet, else reads the claims again. silently: no device-limit sheet.
     */
    fun getSubscription(context: Context, silently: Boolean) {
        // The silent path does its work on a background executor, while the other path starts with
        // a forced token refresh.
        if (silently) registerDeviceIfNeededAndUpdateSubscriptionData(context, null) else registerDevice(context, true, null)
    }

    /**
     * With a fresh token and its claims: hands the token to the callback, then registers this
     * device; the answer goes to SubscriptionErrorCallback with the claims.
     */
    class DeviceRegistrationRequest(
        private val context: Context,
        private val showUiUpdates: Boolean,
        private val subscriptionCallback: SubscriptionCallback?,
    ) : CustomClaimsListener {
        override fun onGettingCustomClaims(uid: String?, token: String) {
            subscriptionCallback?.success(token)
            // A null uid is passed on as an empty string, and the token goes to the callback
            // before the registration answer exists.
            registerDevice(token, getDeviceIdentifier(), SubscriptionErrorCallback(context, uid.orEmpty(), showUiUpdates))
        }
    }

    fun checkAndSaveSubscriptionValidityFromCustomClaim(customClaims: String?, context: Context?, isFromLoggedInUserCall: Boolean) {
        // With no server time nothing is saved, so the previously stored status stays in force.
        val currentTime = DateUtils.getCurrentTimeFromGoogleHeader() ?: return
        // Gson gives null for null or empty claims, which the check below turns into an early
        // return.
        val subscriptionData = Gson().fromJson(customClaims, EachSubscriptionUniqueIdsWithTime::class.java)
        Objects.toString(subscriptionData)
        if (subscriptionData == null) return
        val validity = subscriptionData.validity ?: return
        val subExpTime = DateUtils.convertAPITimeToLocalTime(validity)?.toInstant()?.toEpochMilli()
        val currentTimeMillis = DateUtils.convertAPITimeToLocalTime(currentTime)?.toInstant()?.toEpochMilli()
        // Compared against the server time rather than the device clock
        val isValid = subExpTime != null && currentTimeMillis != null && currentTimeMillis - subExpTime < 0
        // Without a context nothing is saved, even though validity was already worked out.
        if (context == null) return
        if (isValid) {
            // A valid subscription that already lists this device's identifier is stored as status
            // 1.
            if (subscriptionData.deviceIds?.contains(getDeviceIdentifier()) == true) {
                saveSubscriptionDataToDatabaseAndUpdateVariables(context, subscriptionData, if (FeatureFlags.enabled) 1 else 1, isFromLoggedInUserCall)
                return
            }
            // This device is not listed yet, so handleDeviceRegistration picks 0 (a registration
            // was started) or 3 (limit reached).
            saveSubscriptionDataToDatabaseAndUpdateVariables(context, subscriptionData, handleDeviceRegistration(context, subscriptionData.deviceIds?.size ?: 0), isFromLoggedInUserCall)
            return
        }
        // Expired subscriptions land here, as do validity or server times that fail to parse,
        // since either null makes isValid false.
        saveSubscriptionDataToDatabaseAndUpdateVariables(context, subscriptionData, if (FeatureFlags.enabled) 2 else 2, isFromLoggedInUserCall)
    }

    fun getUserCustomClaimsAndToken(callback: CustomClaimsListener) {
        // The token is force-refreshed. With nobody signed in the safe-call chain stops and the
        // callback is never reached.
        FirebaseAuth.getInstance().currentUser?.getIdToken(true)?.addOnSuccessListener(ClipActionListener(ActionDispatcherFunction(callback, 13), 26))
    }

    private fun registerDevice(idToken: String?, deviceIdentifier: String?, callback: ApiCallback?) {
        // The call is enqueued asynchronously, and RegisterDeviceCallback receives the server's
        // answer.
        ApiClient.getAPIService().registerDevice("ID_TOKEN $idToken", deviceIdentifier).enqueue(RegisterDeviceCallback(callback))
    }

    fun saveSubscriptionDataToDatabaseAndUpdateVariables(latinIme: Context, data: EachSubscriptionUniqueIdsWithTime?, status: Int, isFromLoggedInUserCall: Boolean) {
        var uid = FirebaseAuth.getInstance().uid
        if (uid == null) uid = if (FeatureFlags.enabled) "not_logged_in_id" else "not_logged_in_id"
        val eachSubscribedUser = EachSubscribedUser(uid, data)
        // The save runs on its own new thread, so the preference write and status push below may
        // finish before it does.
        Executors.newSingleThreadExecutor().execute(TaskRunnable(6, latinIme, eachSubscribedUser))
        eachSubscribedUser.uid
        val subscribedStatus: Int = if (eachSubscribedUser.uid != (if (FeatureFlags.enabled) "not_logged_in_id" else "not_logged_in_id")) status else 0
        AiSettingsCache.setLongToPref(latinIme, "last_subs_data_fetch_time", System.currentTimeMillis())
        KeyboardViewManager.getInstance()?.getmLatinIME()?.setCurrentUserSubscribedStatus(subscribedStatus)
        // The analytics event checks the passed status, not subscribedStatus.
        if (isFromLoggedInUserCall && status == 1) AdAnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(latinIme), "logged_in_as_premium_user")
    }

    @JvmStatic
    fun isUserSubscribed(context: Context): Boolean {
        // Reading the status can start a device registration as a side effect, through
        // handleDeviceRegistration.
        val currentUserSubscriptionStatus = getCurrentUserSubscriptionStatus(context)
        return if (FeatureFlags.enabled) currentUserSubscriptionStatus == 1
        else currentUserSubscriptionStatus == 1
    }

    /**
     * Traced in order: registration flag unset gives a new registration and 0. A device count of 0
     * clears both flags, re-registers and gives 0. An unset limit flag re-registers and gives 0.
     * Only a completed registration, at least one device and a set limit flag give 3.
     */
    fun handleDeviceRegistration(latinIme: Context?, userDeviceCount: Int): Int {
        return if (!AiSettingsCache.getsBooleanFromPref(latinIme, "logged_in_user_registration_complete", false)) {
            registerDevice(latinIme, false, null)
            0
        } else if (userDeviceCount == 0) {
            AiSettingsCache.removeAKey(latinIme, "logged_in_user_registration_complete")
            AiSettingsCache.removeAKey(latinIme, "device_limit_happened")
            registerDevice(latinIme, false, null)
            0
        } else if (!AiSettingsCache.getsBooleanFromPref(latinIme, "device_limit_happened", false)) {
            registerDevice(latinIme, false, null)
            0
        } else {
            // 3: the subscription's device limit has been reached
            if (FeatureFlags.enabled) 3 else 3
        }
    }

    fun getDeviceIdentifier(): String {
        // For a maker "ACME" and model "x1" the prefix is "ACME X1".
        val deviceName = getDeviceName().uppercase(Locale.US)
        // DRM scheme used to read a stable per-device id
        val uuid = UUID(-1301668207276963122L, -6645017420763422227L)
        // Any DRM failure falls back to one fixed string, so such devices differ only by maker and
        // model.
        val androidID = try {
            val mediaDrm = MediaDrm(uuid)
            val propertyByteArray = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            Base64.encodeToString(propertyByteArray, Base64.NO_WRAP)
        } catch (e: Exception) {
            "DEFAULT_UNIQUE_IDENTIFIER"
        }
        // SHA-1 yields 20 bytes, and %02X writes each as two uppercase hex digits, giving 40
        // characters.
        val hashedAndroidId: String = try {
            val messageDigest = MessageDigest.getInstance("SHA-1")
            val shaHash = messageDigest.digest(androidID.toByteArray(Charsets.UTF_8))
            val hexString = SpannableStringBuilder()
            for (byte in shaHash) hexString.append(String.format("%02X", byte))
            hexString.toString()
        } catch (e: Exception) {
            // Without SHA-1 the raw id is cut or padded with zeros to the same 40 characters.
            if (androidID.length >= 40) androidID.substring(0, 40) else SpannableStringBuilder(androidID).apply { while (length < 40) append("0") }.toString()
        }
        // The result has the form "ACME X1#" followed by 40 characters, matching the entries
        // compared against deviceIds.
        return "$deviceName#$hashedAndroidId"
    }

    fun checkAndSaveAISubscriptionFromToken(tokenResult: GetTokenResult, processCompleted: () -> Unit = {}): Boolean {
        // An empty claims map or a conversion failure gives null, and Gson then gives null, which
        // ends as not subscribed.
        val claims = try { if (tokenResult.claims.isNotEmpty()) JSONObject(tokenResult.claims).toString() else null } catch (e: Exception) { null }
        val parsed = try { Gson().fromJson(claims, EachSubscriptionUniqueIdsWithTime::class.java) } catch (e: Exception) { null }
        val aiExpires = parsed?.aiExpires
        var epoch: Long? = null
        if (aiExpires != null) {
            // Both patterns read GMT. A value without fractional seconds fails the first pattern
            // at the dot and is taken by the second.
            val formats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                .map { SimpleDateFormat(it, Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") } }
            for (format in formats) {
                val parsedTime = try { format.parse(aiExpires)?.time } catch (e: Throwable) { null }
                if (parsedTime != null) { epoch = parsedTime; break }
            }
        }
        val now = System.currentTimeMillis()
        // A missing or unparseable expiry gives false, which is written below and so clears an
        // earlier true.
        val isSubscribed = epoch != null && System.currentTimeMillis() < epoch
        // The preference is written only when a LatinIME is available, but processCompleted runs
        // and the result is returned regardless.
        KeyboardViewManager.getInstance().getmLatinIME()?.let {
            AiSettingsCache.setsBooleanIntoPref(it, "pref_ai_gplay_subscribed", isSubscribed)
        }
        processCompleted()
        return isSubscribed
    }

    fun checkAndUpdateIfCurrentUserSubscribedUpToThisTime(latinIme: Context?, subscriptionCallback: SubscriptionCallback?) {
        // The check runs on a background thread, so results reach the caller through
        // subscriptionCallback rather than a return value.
        Executors.newSingleThreadExecutor().execute(UserSyncTask(latinIme, subscriptionCallback))
    }

    fun getCurrentUserSubscriptionStatus(context: Context): Int {
        val uid = FirebaseAuth.getInstance().uid
        // No signed-in uid, no cached user or no validity each give status 0.
        if (TextUtils.isEmpty(uid)) return 0
        val eachSubscribedUser = AiSettingsCache.getSubscribedUser(context, uid)
        Objects.toString(eachSubscribedUser)
        if (eachSubscribedUser?.subsInfo == null) return 0
        Objects.toString(eachSubscribedUser)
        if (eachSubscribedUser?.subsInfo?.validity == null) return 0
        val dateFromUtc = DateUtils.convertAPITimeToLocalTime(eachSubscribedUser.subsInfo.validity)
        val subExpTime = dateFromUtc?.toInstant()?.toEpochMilli()
        if (subExpTime != null) {
            // Compared against the device clock here, unlike the server time used for claims.
            if (System.currentTimeMillis() - subExpTime < 0) {
                val deviceIdentifierForFreeUser = getDeviceIdentifier()
                return if (eachSubscribedUser.subsInfo.deviceIds?.contains(deviceIdentifierForFreeUser) == true) {
                    if (FeatureFlags.enabled) 1 else 1
                } else {
                    val deviceCount: Int = eachSubscribedUser.subsInfo.deviceIds?.size ?: 0
                    handleDeviceRegistration(context, deviceCount)
                }
            } else {
                return if (FeatureFlags.enabled) 2 else 2
            }
        }
        // An unparseable validity gives 0 here, whereas the claim check treats it as expired (2).
        return 0
    }

    fun getDeviceName(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    fun getFirebaseUserToken(subscriptionCallback: SubscriptionCallback?) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.getIdToken(true)?.addOnSuccessListener(ClipActionListener(ActionDispatcherFunction(subscriptionCallback, 12), 24))?.addOnFailureListener(ClipActionListener(subscriptionCallback, 25))
    }

    fun isDeviceLimitExceeded(context: Context): Boolean {
        val currentUserSubscriptionStatus = getCurrentUserSubscriptionStatus(context)
        return if (FeatureFlags.enabled) currentUserSubscriptionStatus == 3
        else currentUserSubscriptionStatus == 3
    }

    fun isDeviceLimitExceededOfASubscribedUser(eachSubscribedUser: EachSubscribedUser?, context: Context): Boolean {
        // With no validity there is nothing to limit, so false.
        if (eachSubscribedUser?.subsInfo?.validity == null) {
            return false
        }
        val dateFromUtc = DateUtils.convertAPITimeToLocalTime(eachSubscribedUser.subsInfo.validity)
        val subExpTime = dateFromUtc?.toInstant()?.toEpochMilli()
        return if (subExpTime != null && System.currentTimeMillis() - subExpTime < 0) {
            val deviceIdentifierForFreeUser = getDeviceIdentifier()
            // For a valid subscription that does not list this device, the answer falls back to
            // the current user's cached status, which may itself trigger a registration.
            if (eachSubscribedUser.subsInfo.deviceIds?.contains(deviceIdentifierForFreeUser) != true) isDeviceLimitExceeded(context)
            else false
        } else {
            false
        }
    }

    fun isDeviceLimitExceededV2(context: Context): Boolean {
        // Reads only the stored flag, with no registration side effect.
        return AiSettingsCache.getsBooleanFromPref(context, "device_limit_happened", false)
    }

    fun registerDevice(latinIme: Context?, showUiUpdates: Boolean, subscriptionCallback: SubscriptionCallback?) {
        // Does nothing without a context or a signed-in uid, so no callback is invoked then.
        if (latinIme == null || TextUtils.isEmpty(FirebaseAuth.getInstance().uid)) return
        val deviceRegistrationRequest = DeviceRegistrationRequest(latinIme, showUiUpdates, subscriptionCallback)
        // The forced refresh is what later reaches
        // DeviceRegistrationRequest.onGettingCustomClaims.
        FirebaseAuth.getInstance().currentUser?.getIdToken(true)?.addOnSuccessListener(ClipActionListener(ActionDispatcherFunction(deviceRegistrationRequest, 13), 26))
    }

    fun registerDeviceIfNeededAndUpdateSubscriptionData(context: Context, subscriptionCallback: SubscriptionCallback?) {
        // UserSyncTask gets 1 while the registration flag is unset and 2 once it is set.
        if (!AiSettingsCache.getsBooleanFromPref(context, "logged_in_user_registration_complete", false)) {
            Executors.newSingleThreadExecutor().execute(UserSyncTask(context, subscriptionCallback, 1))
        } else {
            Executors.newSingleThreadExecutor().execute(UserSyncTask(context, subscriptionCallback, 2))
        }
    }

    fun sendEmailForDeviceQuotaLimit(context: Context) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val email = currentUser?.email ?: ""
        val deviceName = getDeviceName().uppercase(Locale.US)
        val numbersArray = context.resources.getString(R.string.normeno_mail)
        val encodedSubject = Uri.encode(context.resources.getString(R.string.maximum_device_exceeded_mail_subject))
        val encodedBody = Uri.encode(context.resources.getString(R.string.maximum_device_exceeded_mail_body, deviceName, email))
        // Subject and body are URI-encoded so spaces and symbols survive inside the mailto query.
        val aSpannableKt = "mailto:$numbersArray?cc=&subject=$encodedSubject&body=$encodedBody"
        val intent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse(aSpannableKt) }
        try {
            // From the keyboard service the keyboard is hidden first, and FLAG_ACTIVITY_NEW_TASK
            // is required to start an activity from a non-activity context.
            if (context is LatinIme) {
                context.requestHideSelf(0)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Toast.makeText(context, context.resources.getString(R.string.no_mail_app_found), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, context.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    fun showDeviceLimitBottomSheet(latinIME: Context?) {
        if (latinIME == null) return
        // Only a HostActivity can show the sheet, and posting to the main looper runs it on the UI
        // thread from any caller.
        if (latinIME is HostActivity) Handler(Looper.getMainLooper()).post(DeferredTask(latinIME, 1))
    }
}
