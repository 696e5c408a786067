/* Stand-in: material3's ColorScheme fields under their minified letters (colours packed in a Long where lowered calls read them). */
package androidx.compose.material3.fields

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

private fun Color.packed(): Long = value.toLong()

// ColorScheme fields by letter, packed where lowered calls read them
val ColorScheme.a: Long get() = primary.packed()
val ColorScheme.c: Long get() = primaryContainer.packed()
val ColorScheme.s: Long get() = onSurfaceVariant.packed()
@get:JvmName("getOutlinePacked")
val ColorScheme.A: Long get() = outline.packed()

