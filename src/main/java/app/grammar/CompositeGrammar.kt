package app.grammar

/**
 * A grammar made of a list of sub-grammars, such as [OrGrammar] and [ThenGrammar].
 *
 * @property grammars The sub-grammars, nested ones of the same kind already flattened.
 */
interface CompositeGrammar {
    val grammars: List<Grammar>
}
