/* Stand-in: Compose UI's minified ComposeUiNode setters (l_2: b Constructor, c SetModifier, d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash). */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** The node type stays internal to Compose UI, so the node is typed Any here. */
object l_2 {
    val b: () -> Any = ComposeUiNode.Constructor
    val c: Any.(Modifier) -> Unit = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit
    val d: Any.(CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    val e: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    val f: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
}
