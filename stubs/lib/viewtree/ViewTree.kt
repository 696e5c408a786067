/* Stand-in: the invented viewtree names (ViewTreeOwner, the owner kept in a view's tag; ViewTreeLookups, the parent and owner steps of the walk up the tree). */
package viewtree

import android.view.View

/** An owner that a view tree stores in a view's tag. */
interface ViewTreeOwner

object ViewTreeLookups {
    /** The tag id that ui.screens.Home.C writes the owner under. */
    const val OWNER_TAG = 2131230913

    val parentOf: (View) -> View? = { it.parent as? View }

    val ownerOf: (View) -> ViewTreeOwner? = { it.getTag(OWNER_TAG) as? ViewTreeOwner }
}
