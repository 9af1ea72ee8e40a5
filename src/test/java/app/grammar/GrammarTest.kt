/*
 * Checks that chaining then or or onto a grammar of the same kind merges everything into one flat
 * list. An operand of the other kind is kept as a single element, the very same object.
 */
package app.grammar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GrammarTest {
    @Test
    fun thenFlattensSequenceButKeepsAlternativeWhole() {
        // Here '0' to '9' yields a CharRangeGrammar, not a Pair, as the final assertion checks.
        val digit = '0' to '9'
        val alt = digit or "x"
        val g = "a" then atLeastOne(digit) then alt then "b"
        val parts = (g as ThenGrammar).grammars
        assertEquals(4, parts.size)
        assertEquals("a", (parts[0] as StringGrammar).value)
        assertSame(digit, (parts[1] as OneOrMoreGrammar).grammar)
        assertSame(alt, parts[2])
        assertEquals("b", (parts[3] as StringGrammar).value)
        assertTrue(digit is CharRangeGrammar && digit.from == '0' && digit.to == '9')
    }

    @Test
    fun orFlattensAlternativesButKeepsSequenceWhole() {
        val seq = StringGrammar("a") then "b"
        val g = (seq or "c") or ("d" then seq)
        val parts = (g as OrGrammar).grammars
        assertEquals(3, parts.size)
        assertSame(seq, parts[0])
        assertEquals("c", (parts[1] as StringGrammar).value)
        assertEquals(3, (parts[2] as ThenGrammar).grammars.size)
    }
}
