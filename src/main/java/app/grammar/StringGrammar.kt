package app.grammar

/**
 * Grammar that represents a string literal that must match exactly.
 *
 * Use this grammar type to define constant string values that need to
 * appear in the input, ensuring exact matching.
 *
 * @property value The exact string literal to match.
 */
@Suppress("unused")
class StringGrammar(val value: String) : Grammar()
