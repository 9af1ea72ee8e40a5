package app.test

import android.content.Context
import text.bangla.BanglaTransliterator

/** One phonetic test case: the roman input, the Bangla expected, and after a run the output and its verdict. */
data class AvroPhoneticCase(
    val phonetic: String,
    val bangla: String,
    val actual: String = "",
    val passed: Boolean = false,
)

/** Which cases the test screen lists. */
enum class FilterType { ALL, PASSED, FAILED }

/** The transliterator's example words as test cases, not yet run. */
fun loadAvroPhoneticTestCases(context: Context): List<AvroPhoneticCase> =
    BanglaTransliterator.exampleWords.map { (phonetic, bangla) -> AvroPhoneticCase(phonetic, bangla) }

/** Transliterates each case's input; a case passes when the output is the expected Bangla. */
fun runAvroPhoneticTest(cases: List<AvroPhoneticCase>): List<AvroPhoneticCase> =
    cases.map {
        val actual = BanglaTransliterator.transliterateToBangla(it.phonetic)
        it.copy(actual = actual, passed = actual == it.bangla)
    }
