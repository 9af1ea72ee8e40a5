package app.grammar

/**
 * Grammar that represents a sequence of elements that must appear in order.
 *
 * The `ThenGrammar` composes a list of sub-grammars, requiring them to appear
 * consecutively in the input. If a nested `ThenGrammar` is encountered in the
 * provided grammars, its sub-grammars are flattened into this grammar's list.
 *
 * @property grammars The list of sub-grammars to be matched in order.
 */
class ThenGrammar(sourceGrammars: List<Grammar>) : Grammar(), CompositeGrammar {
    /**
     * Nested ThenGrammar parts are spliced in, so a then b then c holds [a, b, c]. An OrGrammar
     * child stays one element.
     */
    override val grammars: List<Grammar> = sourceGrammars.fold(mutableListOf<Grammar>()) { acc, g ->
        if (g is ThenGrammar) acc.addAll(g.grammars)
        else acc.add(g)
        acc
    }
}
