package normeno.keyboard.practice.adapters

import normeno.keyboard.practice.models.TutorialLevelModel

/**
 * A row of the tutorial's level list: the level, its place (0 for level 1), and whether it was
 * completed when the list was made (the level model's flag changes in place).
 */
data class TypingItemUi(val level: TutorialLevelModel, val position: Int, val isCompleted: Boolean = level.isCompleted)
