/*
 * Sealed root type, extended by PellevexItem, whose subclasses must share its package and module.
 */
package pellevex

sealed class PellevexBase
