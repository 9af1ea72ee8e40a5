/*
 * Supplies a screen body that takes scaffold padding and lists the given items through
 * whatsNewItems in a full-size lazy column. Padding is applied before the background, so the
 * padded margin does not get the background colour. The class is itself a function of padding,
 * Composer and change flags, and invoke forwards all three to the composable lambda held in
 * content.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class WhatsNewContent(private val items: kotlin.collections.List<*>) :
    kotlin.Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {

    // Screen body; the caller's composer and change flags are handed straight to it.
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable (PaddingValues) -> kotlin.Unit = { p ->
                androidx.compose.foundation.lazy.LazyColumn(
                    modifier = Modifier.padding(p)
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxSize()
                ) {
                    // items must hold only WhatsNewItem values, because this cast does not check
                    // element types.
                    whatsNewItems(
                        items = (items as kotlin.collections.List<normeno.keyboard.ui.WhatsNewItem>)
                    )
                }
    }

    /**
     * Casting content to a three-argument function passes the caller's Composer and change flags
     * through to it unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p: androidx.compose.foundation.layout.PaddingValues,
        p1: androidx.compose.runtime.Composer,
        p2: kotlin.Int
    ) {
        (content as (PaddingValues, Composer, kotlin.Int) -> kotlin.Unit)(p, p1, p2)
    }
}
