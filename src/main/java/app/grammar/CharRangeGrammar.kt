package app.grammar

/**
 * Grammar that represents one character within an inclusive range, such as `'a' to 'z'`.
 *
 * @property from The first character in the range.
 * @property to The last character in the range.
 */
class CharRangeGrammar(val from: Char, val to: Char) : Grammar()
