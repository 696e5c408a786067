/* Stand-in: material3's Typography and ColorScheme fields under their minified letters (colours packed in a Long where lowered calls read them). */
package androidx.compose.material3.fields

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

private fun Color.packed(): Long = value.toLong()

// Typography fields by letter
val Typography.e: TextStyle get() = headlineMedium
val Typography.h: TextStyle get() = titleMedium
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium

// ColorScheme fields by letter: packed where lowered calls read them, Color where composable code does
val ColorScheme.a: Long get() = primary.packed()
val ColorScheme.b: Color get() = onPrimary
val ColorScheme.c: Long get() = primaryContainer.packed()
val ColorScheme.s: Long get() = onSurfaceVariant.packed()
val ColorScheme.w: Color get() = error
@get:JvmName("getOutlinePacked")
val ColorScheme.A: Long get() = outline.packed()

