/*
 * Runs each example pair of BanglaTransliterator through transliterateToBangla and collects the
 * roman words whose result differs, so a failure names all of them.
 */
package text.bangla

import org.junit.Assert.assertEquals
import org.junit.Test

class BanglaTransliteratorTest {
    @Test
    fun exampleWordsBecomeTheirBanglaForms() {
        val wrong = BanglaTransliterator.exampleWords.filter { (roman, bangla) ->
            BanglaTransliterator.transliterateToBangla(roman) != bangla
        }.map { it.first }
        assertEquals(emptyList<String>(), wrong)
    }
}
