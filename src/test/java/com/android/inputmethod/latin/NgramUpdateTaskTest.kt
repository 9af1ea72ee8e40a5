/*
 * Checks how NgramUpdateTask records a typed word and the word before it in
 * ExpandableBinaryDictionary's binaryDictionary, and how WordInputEventForPersonalization turns a
 * word and its NgramContext into code-point arrays.
 */
package com.android.inputmethod.latin

import com.android.inputmethod.latin.utils.WordInputEventForPersonalization
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NgramUpdateTaskTest {
    @Test
    fun updatesCountTheWordAndItsNgramAndAreDroppedWithoutADictionary() {
        val dictionary = ExpandableBinaryDictionary("history")
        val afterAmi = NgramContext(NgramContext.WordInfo("আমি"))
        // Runs before binaryDictionary is set, so its count of 1 is not kept: the totals below
        // come only from the two later tasks.
        NgramUpdateTask(dictionary, afterAmi, "ভাত", true, 1, 10).run()
        dictionary.binaryDictionary = BinaryDictionary("history")
        NgramUpdateTask(dictionary, afterAmi, "ভাত", true, 2, 11).run()
        NgramUpdateTask(dictionary, NgramContext(NgramContext.WordInfo.BEGINNING_OF_SENTENCE_WORD_INFO), "ভাত", true, 1, 12).run()
        // Traced: 2 after "আমি" plus 1 at the start of a sentence give 3 for the word, while the
        // n-gram after "আমি" holds only the 2.
        assertEquals(3, dictionary.binaryDictionary.getFrequency("ভাত"))
        assertEquals(2, dictionary.binaryDictionary.getNgramFrequency(afterAmi, "ভাত"))
    }

    @Test
    fun personalizationEventHoldsCodePointsOfTheWordAndItsContext() {
        val context = NgramContext(NgramContext.WordInfo("b"), NgramContext.WordInfo.BEGINNING_OF_SENTENCE_WORD_INFO)
        val event = WordInputEventForPersonalization("😀a", context, 3)
        // The emoji counts as a single code point, not as two UTF-16 units.
        assertArrayEquals(intArrayOf(0x1F600, 'a'.code), event.codePoints)
        assertEquals(2, event.prevWordCount)
        // Index 0 holds the nearest previous word, "b"; index 1 is the beginning-of-sentence
        // marker.
        assertArrayEquals(intArrayOf('b'.code), event.prevWordCodePointArrays[0])
        assertTrue(event.isBeginningOfSentence[1])
    }
}
