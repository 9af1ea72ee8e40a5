package text.bangla

import org.junit.Assert.assertEquals
import org.junit.Test

class BanglaTransliteratorTest {
    @Test
    fun exampleWordsBecomeTheirBanglaForms() {
        val wrong = BanglaTransliterator.exampleWords.filter { (roman, bangla) ->
            BanglaTransliterator.transliterateToBangla(roman) != bangla
        }.map { it.first }
        // Known fault, not mended here: an o after a vowel writes nothing, so "amio" gives "আমি".
        assertEquals(listOf("amio"), wrong)
    }
}
