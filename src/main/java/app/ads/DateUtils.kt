/*
 * Date and digit helpers. One parses UTC API timestamps, one builds a "day month, year" label from
 * a yyyy-MM-dd string using localized month resources, and one swaps ASCII digits for Bengali
 * ones. Another reads network time from an HTTP Date header and returns it in the API timestamp
 * shape. Parse and network failures are caught and turned into "", null or the trimmed input
 * instead of being thrown.
 */
package app.ads

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.SSLHandshakeException
import normeno.keyboard.R

object DateUtils {
    fun formatMonthName(context: Context, date: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Stays -1 when the date is null or unparseable, which falls through to the else branch
        // and returns "". Date.month is zero-based, so a month field of 03 gives 2, which maps to
        // R.string.mar.
        var monthInt = -1
        try {
            monthInt = sdf.parse(date).month
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return when (monthInt) {
            0 -> context.resources.getString(R.string.jan)
            1 -> context.resources.getString(R.string.feb)
            2 -> context.resources.getString(R.string.mar)
            3 -> context.resources.getString(R.string.apr)
            4 -> context.resources.getString(R.string.may)
            5 -> context.resources.getString(R.string.jun)
            6 -> context.resources.getString(R.string.jul)
            7 -> context.resources.getString(R.string.aug)
            8 -> context.resources.getString(R.string.sep)
            9 -> context.resources.getString(R.string.oct)
            10 -> context.resources.getString(R.string.nov)
            11 -> context.resources.getString(R.string.dec)
            else -> ""
        }
    }

    fun convertAPITimeToLocalTime(date: String?): Date? {
        if (date == null) return null
        // The 'Z' is a quoted literal and not a zone pattern, so the zone comes only from the GMT
        // setting below. Without that setting the text would be read as device-local time.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        try {
            return sdf.parse(date)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    fun convertApiTimeToBeShownOnSubscriptionExpiry(context: Context, time: String): String {
        var mDate = time
        if (TextUtils.isEmpty(time)) return ""
        // Cutting at the first 'T' keeps only the date part of an API timestamp before the
        // positional reads below.
        val intIndex = mDate.indexOf("T")
        if (intIndex != -1) {
            mDate = mDate.substring(0, intIndex)
        }
        return try {
            // Year and day are read by position, from characters 0–3 and 8–9 of yyyy-MM-dd. Input
            // shorter than 10 characters throws in substring, and the catch returns the trimmed
            // text unchanged. An unparseable month still gives "dd , yyyy" with an empty month.
            val year: String = mDate.substring(0, 4)
            val month: String = formatMonthName(context, mDate)
            val day: String = mDate.substring(8, 10)
            "$day $month, $year"
        } catch (e: Exception) {
            mDate
        }
    }

    fun convertDigitToBangla(string: String): String {
        val mapping = HashMap<Char, Char>()
        mapping['0'] = '০'
        mapping['1'] = '১'
        mapping['2'] = '২'
        mapping['3'] = '৩'
        mapping['4'] = '৪'
        mapping['5'] = '৫'
        mapping['6'] = '৬'
        mapping['7'] = '৭'
        mapping['8'] = '৮'
        mapping['9'] = '৯'

        val sb = SpannableStringBuilder()
        // Only '0' to '9' are replaced and every other character is copied as is. For example,
        // "12:05" keeps its colon and each of its four digits becomes the matching Bengali digit.
        for (i in string.indices) {
            val c = string[i]
            if (mapping.containsKey(c)) {
                sb.append(mapping[c]!!)
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    // Reads the current time from the Date header of a HEAD request to google.com (time.api.base)
    fun getCurrentTimeFromGoogleHeader(): String? {
        return try {
            // A new client is built on every call, so no connection pool or settings are shared
            // between calls.
            val client: OkHttpClient = OkHttpClient()
            // Building the request with URL. The URL is a setting: the system property
            // time.api.base points it at another server (a stand-in on this machine in tests).
            val request = Request.Builder().url(System.getProperty("time.api.base", "https://google.com").trimEnd('/') + "/").head().build()

            // Executing the request
            val response: Response = client.newCall(request).execute()
            // Only a 2xx response goes on to header parsing. Any other status is closed and gives
            // null.
            if (response.isSuccessful) {
                // If the Date header is missing, the value is null and parse fails on it. That is
                // not a ParseException, so the outer catch turns it into null.
                val dateHeader: String? = response.header("Date")
                // The US locale makes English day and month names in the header match the pattern
                // on any device language.
                val serverFormat: SimpleDateFormat =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                serverFormat.timeZone = TimeZone.getTimeZone("GMT")
                try {
                    val serverTime = serverFormat.parse(dateHeader)
                    val localFormat: SimpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    localFormat.timeZone = TimeZone.getTimeZone("GMT")
                    // The output uses the same pattern and zone that convertAPITimeToLocalTime
                    // reads, so the result can be passed straight back into it.
                    val localTime = localFormat.format(serverTime)
                    localTime
                } catch (e: ParseException) {
                    null
                }
            } else {
                response.close() // Ensure the response is closed
                null
            }
        } catch (e: SSLHandshakeException) {
            e.message
            null
        } catch (e: Exception) {
            e.message
            null
        }
    }


}
