package app.grammar

/**
 * Grammar that represents an alternative between multiple grammars.
 *
 * The `OrGrammar` composes a list of sub-grammars, allowing any one of them
 * to match the input. If a nested [OrGrammar] is encountered in the provided
 * grammars, its sub-grammars are flattened into this grammar's list.
 *
 * @property grammars The list of alternative grammars.
 */
class OrGrammar(sourceGrammars: List<Grammar>) : Grammar(), CompositeGrammar {
    /**
     * Nested OrGrammar alternatives are spliced in, so (a or b) or c holds [a, b, c] rather than
     * two entries.
     */
    override val grammars: List<Grammar> = sourceGrammars.fold(mutableListOf<Grammar>()) { acc, g ->
        if (g is OrGrammar) acc.addAll(g.grammars)
        else acc.add(g)
        acc
    }
}
