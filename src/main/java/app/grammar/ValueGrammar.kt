package app.grammar

/**
 * Grammar that represents an exact value that must appear in the input.
 *
 * Use this grammar type to define exact text or symbols that need to match
 * in the input precisely. This is useful for specifying keywords, literals,
 * or fixed strings.
 *
 * @property value The exact string that the input must contain.
 */
@Suppress("unused")
class ValueGrammar(val value: String) : Grammar()
