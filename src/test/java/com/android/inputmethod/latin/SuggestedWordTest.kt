/*
 * Checks SuggestedWord.removeDups on lists built by words, where entries differ only in their
 * program string.
 */
package com.android.inputmethod.latin

import org.junit.Assert.assertEquals
import org.junit.Test

class SuggestedWordTest {
    private fun words(vararg programs: String) =
        programs.mapTo(ArrayList()) { SuggestedWord(it, "", 1, 0, null, 0, 0) }

    @Test
    fun removeDupsDropsTheTypedWordAndLaterCopies() {
        val list = words("amra", "ami", "amra", "tumi", "ami")
        // Traced: both "ami" entries go as the typed word and the second "amra" as a later copy,
        // leaving "amra" and "tumi".
        assertEquals(1, SuggestedWord.removeDups("ami", list))
        assertEquals(listOf("amra", "tumi"), list.map { it.program })

        val untyped = words("ami", "ami")
        // With no typed word the result is -1 and only the later copy is removed.
        assertEquals(-1, SuggestedWord.removeDups("", untyped))
        assertEquals(listOf("ami"), untyped.map { it.program })
    }
}
