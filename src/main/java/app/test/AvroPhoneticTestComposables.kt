/*
 * Builds a Compose test screen that lists phonetic-to-Bangla test cases and offers a live
 * transliteration box. AvroPhoneticTestScreen holds two remembered values, the typed input and the
 * chosen filter. It passes them down to InputSection and FilterRow together with callbacks that
 * write back into that state, so each edit or click recomposes the screen. The input is run
 * through BanglaTransliterator and shown below the field, while the filter decides which cases the
 * lazy list draws with AvroPhoneticCaseRow.
 */
package app.test

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import text.bangla.BanglaTransliterator

@Composable
fun TestSummary(totalCount: Int, passedCount: Int) {
    // Failed is derived rather than passed in; for example, 10 total with 7 passed shows 3 failed.
    val failedCount = totalCount - passedCount
    Column(Modifier.padding(16.dp)) {
        Text("Total: $totalCount")
        Text("Passed: $passedCount", color = Color(0xFF2E7D32))
        Text("Failed: $failedCount", color = Color(0xFFC62828))
    }
}

@Composable
fun InputSection(state: String, onInputChange: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        OutlinedTextField(
            value = state,
            onValueChange = onInputChange,
            label = { Text("Enter roman phonetic (e.g. bangla, tin)") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
    }
}

@Composable
fun FilterRow(
    selected: FilterType,
    onSelected: (FilterType) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth().padding(8.dp)
    ) {
        // A button is highlighted only when its type equals the current selection, so at most one
        // of the three is drawn as selected.
        FilterButton("All", selected == FilterType.ALL) { onSelected(FilterType.ALL) }
        FilterButton("Passed", selected == FilterType.PASSED) { onSelected(FilterType.PASSED) }
        FilterButton("Failed", selected == FilterType.FAILED) { onSelected(FilterType.FAILED) }
    }
}

@Composable
fun FilterButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.surface
        )
    ) {
        Text(text)
    }
}

@Composable
fun AvroPhoneticCaseRow(item: AvroPhoneticCase) {
    // The pass flag picks both the row tint and the colour of the PASS or FAIL label.
    val bg = if (item.passed) Color(0xFFE8F5E9) else Color(0xFFFFEBEE)
    val color = if (item.passed) Color(0xFF2E7D32) else Color(0xFFC62828)
    Row(
        Modifier.fillMaxWidth().background(bg).padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f lets the text column take the leftover width, which keeps the PASS or FAIL
        // label at the right edge.
        Column(Modifier.weight(1f)) {
            Text("Phonetic: ${item.phonetic}")
            Text("Expected: ${item.bangla}")
            Text("Actual: ${item.actual}")
        }
        Text(if (item.passed) "PASS" else "FAIL", color = color, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun AvroPhoneticTestScreen(cases: List<AvroPhoneticCase>) {
    var input by remember { mutableStateOf("") }
    var filter by remember { mutableStateOf(FilterType.ALL) }

    // Keyed on cases and filter, so the list is refiltered only when one of them changes, not on
    // each keystroke in the input field.
    val filteredTypes = remember(cases, filter) {
        when (filter) {
            FilterType.ALL -> cases
            FilterType.PASSED -> cases.filter { it.passed }
            FilterType.FAILED -> cases.filter { !it.passed }
        }
    }

    // Counts come from the full case list, so the summary ignores the filter; 5 cases with 2
    // passing show 5, 2 and 3 under every filter.
    val total = cases.size
    val passed = cases.count { it.passed }

    Column{
        TestSummary(total, passed)
        InputSection(
            state = input, onInputChange = { input = it })
        // The output is recomputed on every recomposition, so it follows each character as it is
        // typed.
        Text(BanglaTransliterator.transliterateToBangla(input), Modifier.padding(horizontal = 12.dp))
        FilterRow(selected = filter, onSelected = { filter = it })
        Divider()
        LazyColumn {
            items(filteredTypes) { item -> AvroPhoneticCaseRow(item) }
        }
    }
}
