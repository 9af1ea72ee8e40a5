package app.grammar

/**
 * Grammar that represents a sequence of one or more elements defined by the inner [grammar].
 *
 * This grammar type allows specifying that at least one occurrence of the given
 * [grammar] must appear in the input.
 *
 * @property grammar The inner grammar to be repeated at least once.
 */
class OneOrMoreGrammar(val grammar: Grammar) : Grammar()
