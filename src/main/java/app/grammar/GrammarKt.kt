package app.grammar

/**
 * Creates a grammar that represents one or more occurrences of the given [grammar].
 *
 * This function allows specifying that a particular grammar must appear
 * at least once in the input.
 *
 * Example:
 * ```kotlin
 * val grammar = atLeastOne(someGrammar)
 * ```
 *
 * @param grammar The grammar that must occur one or more times.
 * @return A [OneOrMoreGrammar] containing the provided grammar.
 */
fun atLeastOne(grammar: Grammar): Grammar = OneOrMoreGrammar(grammar)

/**
 * Combines two grammars using a logical "OR" operation.
 *
 * This function creates an alternative grammar where either the receiver or
 * the provided [grammar] can match the input.
 *
 * Example:
 * ```kotlin
 * val grammar = grammar1 or grammar2
 * ```
 *
 * @receiver The first grammar.
 * @param grammar The second grammar to combine with the receiver.
 * @return A new [OrGrammar] representing the alternative between the two grammars.
 */
infix fun Grammar.or(grammar: Grammar): Grammar = OrGrammar(listOf(this, grammar))

/**
 * Extension function to convert a string literal into a [StringGrammar]
 * and then combine it sequentially with another [grammar].
 *
 * @param grammar The grammar to follow this string literal.
 * @return A [ThenGrammar] combining the string literal and the provided grammar.
 */
infix fun String.then(grammar: Grammar): Grammar = StringGrammar(this).then(grammar)

/**
 * Infix function to define a range of characters as a [CharRangeGrammar].
 *
 * @receiver The first character in the range.
 * @param other The last character in the range.
 * @return A [CharRangeGrammar] representing the specified character range.
 */
@Suppress("unused")
infix fun Char.to(other: Char): Grammar = CharRangeGrammar(this, other)

/**
 * Combines the current grammar with an exact string literal using a logical "OR" operation.
 *
 * This function allows specifying an alternative between this grammar and a string literal.
 *
 * Example:
 * ```kotlin
 * val grammar = myGrammar or "keyword"
 * ```
 *
 * @receiver The grammar to combine with the string literal.
 * @param value The exact string literal to match.
 * @return A [Grammar] representing the alternative between the current grammar and the string literal.
 */
@Suppress("unused")
infix fun Grammar.or(value: String): Grammar = this or StringGrammar(value)

/**
 * Combines the current grammar with another [grammar] sequentially.
 *
 * This function creates a new grammar by chaining two grammars,
 * where the current grammar is followed by the provided [grammar].
 *
 * Example:
 * ```kotlin
 * val grammar = grammar1 then grammar2
 * ```
 *
 * @receiver The first grammar in the sequence.
 * @param grammar The grammar to follow the current grammar.
 * @return A [ThenGrammar] representing the sequence of the two grammars.
 */
infix fun Grammar.then(grammar: Grammar): Grammar = ThenGrammar(listOf(this, grammar))

/**
 * Combines the current grammar with an exact string literal sequentially.
 *
 * This function chains the current grammar with an exact string literal,
 * creating a sequence where the string literal must follow the current grammar.
 *
 * Example:
 * ```kotlin
 * val grammar = myGrammar then "keyword"
 * ```
 *
 * @receiver The first grammar in the sequence.
 * @param value The exact string literal to match after the current grammar.
 * @return A [ThenGrammar] representing the sequence of the current grammar and the string literal.
 */
infix fun Grammar.then(value: String): Grammar = then(StringGrammar(value))
