package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Stateless object, so one shared instance fills every RowScope slot that uses it; the label is a
 * fixed literal.
 */
object TestInputTypesText :
    Function3<RowScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer?,
        changed: Int
    ) {
        Text(
            text = "Test more input types",
            color = MaterialTheme.colorScheme.secondary
        )
    }
}
