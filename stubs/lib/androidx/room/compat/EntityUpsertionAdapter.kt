/*
 * Stand-in: Room's EntityUpsertionAdapter with its insertion (a) and update (b) adapters in view,
 * as the inlined upsert in ConfigDao_Impl reads them.
 */
package androidx.room.compat

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter

class EntityUpsertionAdapter<T>(
    val a: EntityInsertionAdapter<T>,
    val b: EntityDeletionOrUpdateAdapter<T>,
)
