package app.grammar

/**
 * Base class for all grammar definitions.
 *
 * This sealed class represents a basic structure for defining grammar in the system.
 * Specific types of grammar (such as `OrGrammar`, `ThenGrammar`, etc.) extend this class
 * and can be used to construct more complex grammar rules.
 */
sealed class Grammar
