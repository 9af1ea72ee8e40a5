@file:JvmName("BanglaDateUtils")

package unnamed

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import survey.SurveyState

/**
 * Each caller below negates negative counts first, because a leading '-' has no entry in this
 * table.
 */
fun toBanglaDigits(number: Long): String {
    val banglaDigits = listOf('০', '১', '২', '৩', '৪', '৫', '৬', '৭', '৮', '৯')
    return number.toString().map { banglaDigits[it - '0'] }.joinToString("")
}
/**
 * A time already reached counts as running and a later one as upcoming; a string Instant.parse
 * cannot read throws.
 */
fun compareTime(timeString: String): SurveyState {
    val pollUpdateTime = Instant.parse(timeString)
    val now = Clock.System.now()
    return when {
        pollUpdateTime < now -> SurveyState.RUNNING
        pollUpdateTime > now -> SurveyState.UPCOMING
        else -> SurveyState.RUNNING // For equal time cases
    }
}

/**
 * Expects the English name with only its first letter capitalized, as formatDateTime builds it;
 * any other text is returned unchanged.
 */
fun convertMonthToBangla(monthName: String): String {
    return when (monthName) {
        "January" -> "জানুয়ারি"
        "February" -> "ফেব্রুয়ারি"
        "March" -> "মার্চ"
        "April" -> "এপ্রিল"
        "May" -> "মে"
        "June" -> "জুন"
        "July" -> "জুলাই"
        "August" -> "আগস্ট"
        "September" -> "সেপ্টেম্বর"
        "October" -> "অক্টোবর"
        "November" -> "নভেম্বর"
        "December" -> "ডিসেম্বর"
        else -> monthName
    }
}


/**
 * Plural forms are replaced before singular ones; the other order would turn "days" into "দিনs".
 */
fun convertRemainingTimeToBangla(timeText: String): String {
    return timeText
        .replace("days", "দিন")
        .replace("day", "দিন")
        .replace("hours", "ঘন্টা")
        .replace("hour", "ঘন্টা")
        .replace("minutes", "মিনিট")
        .replace("minute", "মিনিট")
        .replace("Expired", "সময় শেষ")
}

/**
 * isDigit also accepts non-ASCII digits, and digitToInt gives their value, so Bangla digits map to
 * themselves.
 */
fun convertToBanglaNumerals(input: String): String {
    val banglaNumerals = listOf("০", "১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯")
    return input.map { char ->
        if (char.isDigit()) {
            banglaNumerals[char.digitToInt()]
        } else {
            char
        }
    }.joinToString("")
}

/**
 * Uses the device time zone, while formatDateTime uses UTC. Null or unparseable input gives
 * "Invalid Date".
 */
fun formatDate(dateString: String?): String {
    return try {
        dateString?.let { Instant.parse(it) }?.toLocalDateTime(TimeZone.currentSystemDefault())?.let{
            val day = it.dayOfMonth
            var month: String = it.month.name.lowercase()
            month = month.capitalize()
            val year = it.year
            "$day $month, $year"
        }?: "Invalid Date"
    } catch (e: Exception) {
        "Invalid Date"
    }
}

/**
 * Reads the time in UTC. English puts the month first and Bangla puts the day first; Bangla uses
 * one suffix for every day, English the day's ordinal suffix (1st, 2nd, 3rd, 4th, 11th, 22nd).
 */
fun formatDateTime(dateString: String?, isBang: Boolean): String {
    return try {
        dateString?.let { Instant.parse(it) }?.toLocalDateTime(TimeZone.UTC)
            ?.let {
                var hour = it.hour % 12
                // Midnight and noon are shown as 12 on the 12-hour clock
                if (hour == 0)
                    hour = 12
                // Hour 0 shows as 12 AM, 12 as 12 PM and 13 as 1 PM.
                val amPm = if (it.hour < 12) {
                    if (isBang) "পূর্বাহ্ন" else "AM"
                } else {
                    if (isBang) "অপরাহ্ন" else "PM"
                }
                // Minute 5 becomes "05".
                val minute = it.minute.toString().padStart(2, '0')

                val day = it.dayOfMonth
                val second = if (isBang) "শে" else when {
                    day % 100 in 11..13 -> "th"
                    day % 10 == 1 -> "st"
                    day % 10 == 2 -> "nd"
                    day % 10 == 3 -> "rd"
                    else -> "th"
                }
                var month: String = it.month.name.lowercase()
                month = month.replaceFirstChar { char -> char.uppercase() }

                val year = it.year
                if (isBang)
                    // Must run after the capitalization above, since convertMonthToBangla matches
                    // only capitalized English names.
                    month = convertMonthToBangla(month)
                val finalTimeInEn = "$month $day$second $year, $hour:$minute $amPm"
                val finalTimeInBan = "$day$second $month $year, $hour:${minute} $amPm"
                // let is inline, so this return leaves formatDateTime itself.
                return if (isBang)
                    // Converts every digit in the string: day, year, hour and minute.
                    convertToBanglaNumerals(finalTimeInBan)
                else
                    finalTimeInEn

            } ?: "Invalid Date"
    } catch (e: Exception) {
        "Invalid Date"
    }
}

/**
 * Returns null for both null and unparseable input.
 */
fun parseDateTime(dateString: String?): Instant? {
    return try {
        dateString?.let {
            Instant.parse(it)
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Shows only the largest nonzero unit; parse errors are not caught here.
 */
fun remainingUpdateTime(utcTimeString: String, isBang: Boolean): String {
    // Parse the UTC time string to an Instant
    val pollUpdateTime = Instant.parse(utcTimeString)

    // Get the current time in UTC
    val now = Clock.System.now()

    // Calculate the duration between the current time and the poll update time in UTC
    val duration = (pollUpdateTime - now)

    // Extract days, hours, minutes, and seconds from the duration
    val days = duration.inWholeDays
    // inWholeDays truncates toward zero, so the remainders share the sign of the duration. For
    // example, 26h30m gives days 1, hours 2 and minutes 30, shown as "1 day".
    val hours = (duration - days.toDuration(DurationUnit.DAYS)).inWholeHours
    val minutes = (duration - days.toDuration(DurationUnit.DAYS) - hours.toDuration(DurationUnit.HOURS)).inWholeMinutes
    val seconds = (duration - days.toDuration(DurationUnit.DAYS) - hours.toDuration(DurationUnit.HOURS) - minutes.toDuration(
        DurationUnit.MINUTES
    )).inWholeSeconds


    // Format the result based on the duration
    return when {
        // Handle positive time durations
        days > 1 -> "${if (isBang) toBanglaDigits(days) else days} ${if (isBang) "দিন" else  "days"}"
        days == 1L -> "${if (isBang) toBanglaDigits(days) else days} ${if (isBang) "দিন" else "day"}"

        days == 0L && hours > 1 -> "${if (isBang) toBanglaDigits(hours) else hours} ${if (isBang) "ঘণ্টা" else "hours"}"
        days == 0L && hours == 1L -> "${if (isBang) toBanglaDigits(hours) else hours} ${if (isBang) "ঘণ্টা" else "hour"}"

        days == 0L && hours == 0L && minutes > 1 -> "${if (isBang) toBanglaDigits(minutes) else minutes} ${if (isBang) "মিনিট" else "minutes"}"
        days == 0L && hours == 0L && minutes == 1L -> "${if (isBang) toBanglaDigits(minutes) else minutes} ${if (isBang) "মিনিট" else "minute"}"

        // Seconds are shown only when less than a minute remains.
        days == 0L && hours == 0L && minutes == 0L && seconds > 0 -> "${if (isBang) toBanglaDigits(seconds) else seconds} ${if (isBang) "সেকেন্ড" else if (seconds == 1L) "second" else "seconds"}"

        // Handle expired times (negative durations)
        days < 0 -> "${if (isBang) toBanglaDigits(-days) else -days} ${if (isBang) "দিন" else "days"} ${if (isBang) "আগে" else "ago"}"
        // For example, 2h5m ago gives days 0 and hours -2, shown as "2 hours ago". Less than a
        // minute ago, or exactly now, falls to the empty string.
        days == 0L && hours < 0 -> "${if (isBang) toBanglaDigits(-hours) else -hours} ${if (isBang) "ঘণ্টা" else "hours"} ${if (isBang) "আগে" else "ago"}"
        days == 0L && hours == 0L && minutes < 0 -> "${if (isBang) toBanglaDigits(-minutes) else -minutes} ${if (isBang) "মিনিট" else "minutes"} ${if (isBang) "আগে" else "ago"}"

        // If no units match, return an empty string
        else -> ""

    }
}



/**
 * Combines days and hours, so 1 day and 3 hours gives "1 day, 3 hours". Minutes appear only when
 * both are zero. A parse failure or a time already passed yields "Expired".
 */
fun remainingUpdateTimeAndHour(utcTimeString: String, isBang: Boolean): String {
    return try {
        // Parse the UTC time string to an Instant
        val pollUpdateTime = Instant.parse(utcTimeString)

        // Get the current time in UTC
        val now = Clock.System.now()

        // Calculate the duration between the current time and the poll update time in UTC
        val duration = (pollUpdateTime - now)
        if (duration.isNegative())
            return if (isBang) "সময় শেষ" else "Expired"

        // Extract days, hours, and minutes from the duration
        val days = duration.inWholeDays
        val hours = (duration - days.toDuration(DurationUnit.DAYS)).inWholeHours
        val minutes = (duration - days.toDuration(DurationUnit.DAYS) - hours.toDuration(DurationUnit.HOURS)).inWholeMinutes

        // Format the result based on the duration
        val result = buildString {
            if (days > 0) {
                append("$days ${if (days > 1) "days" else "day"}")
            }
            if (hours > 0) {
                // A comma is added only when days were appended before.
                if (isNotEmpty())
                    append(", ")
                append("$hours ${if (hours > 1) "hours" else "hour"}")
            }
            if (days == 0L && hours == 0L)
                append("$minutes ${if (minutes > 1) "minutes" else "minute"}")
        }
        if (isBang)
            // The numerals are converted first, then the English unit words are replaced.
            return convertRemainingTimeToBangla(convertToBanglaNumerals(result))
        result

    }catch (e: Exception){
        e.printStackTrace()
        if (isBang)
            "সময় শেষ"
        else
            "Expired"
    }
}


var userLoginToken: String? = null
