/* Stand-in: Compose UI's minified Modifier.Node (q_2: e the node, g_2 kindSet, h aggregateChildKindSet, j child), over the real node. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui

import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.H0_2
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.p

open class q_2(val e: Modifier.Node) {
    val g_2: Int get() = e.kindSet
    val h: Int get() = e.aggregateChildKindSet
    val j: q_2? get() = e.child?.let(::wrap)

    companion object {
        /** The node seen as a semantics node (H0_2), a delegating node (p) or a plain one. */
        fun wrap(node: Modifier.Node): q_2 = when (node) {
            is SemanticsModifierNode -> H0_2(node)
            is DelegatingNode -> p(node)
            else -> q_2(node)
        }
    }
}
