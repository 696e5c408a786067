/* Stand-in: foundation-layout's minified scope names: RowScope (b0_2, a(scope) = weight(1f)) and the RowScope instance (c0_2.a). */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** A RowScope as the lowered row content receives it. */
interface b0_2 : RowScope {
    companion object {
        /** Modifier.weight(1f) in the row */
        fun a(scope: RowScope): Modifier = with(scope) { Modifier.weight(1f) }

        /** The given row scope seen as a b0_2. */
        fun of(scope: RowScope): b0_2 = scope as? b0_2 ?: object : b0_2, RowScope by scope {}
    }
}

object c0_2 {
    val a: b0_2 = b0_2.of(RowScopeInstance)
}
