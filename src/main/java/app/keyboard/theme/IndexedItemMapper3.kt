/*
 * Turns a per-group transform into an index lookup for lazy list content types. The index must lie
 * within backing.
 */
package app.keyboard.theme

import com.android.inputmethod.keyboard.KeyboardTheme

internal class IndexedItemMapper3(
    private val transform: (List<KeyboardTheme>) -> Nothing?,
    private val backing: List<List<KeyboardTheme>>,
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? = transform(backing[index])
}
