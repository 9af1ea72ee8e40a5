package app.ui2

/**
 * Whether the tutorial is finished (the last level, or every level, completed), whether that was
 * asked of the current level, and whether a level result goes with it.
 */
data class CompletedDataState(val isFinished: Boolean, val checkCurrentLevel: Boolean, val resultFlag: Boolean)
