/* Stand-in: Compose UI's minified composition locals (L0_2: e LocalDensity, l LocalLayoutDirection). */
package androidx.compose.ui.platform

object L0_2 {
    val e = LocalDensity
    val l = LocalLayoutDirection
}
