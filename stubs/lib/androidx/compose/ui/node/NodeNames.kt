/* Stand-in: Compose UI's minified node names (I_2 LayoutNode, H0_2 semantics node, p delegating node, i_2.f pop), over the real nodes. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.q_2
import androidx.compose.ui.semantics.SemanticsConfiguration

/** A LayoutNode (typed Any: the class is internal to Compose UI): z = its node chain, l() = its collapsed semantics. */
class I_2(val layoutNode: Any) {
    val z: Nodes get() = Nodes(q_2.wrap((layoutNode as LayoutNode).nodes.head))

    fun l(): SemanticsConfiguration? = (layoutNode as LayoutNode).collapsedSemantics

    /** The node chain with e = its head. */
    class Nodes(val e: q_2)
}

/** A SemanticsModifierNode; c0() = shouldMergeDescendantSemantics. */
class H0_2(node: Modifier.Node) : q_2(node) {
    fun c0(): Boolean = (e as SemanticsModifierNode).shouldMergeDescendantSemantics
}

/** A DelegatingNode; s_3 = its first delegate. */
class p(node: Modifier.Node) : q_2(node) {
    val s_3: q_2? get() = (e as DelegatingNode).delegate?.let(q_2::wrap)
}

object i_2 {
    /** Pops the last node, or null from a missing or empty vector. */
    fun f(pending: MutableVector<q_2>?): q_2? =
        if (pending == null || pending.isEmpty()) null else pending.removeAt(pending.size - 1)
}
