/*
 * Draft update that replaces only the body type with the given BodyType's slug and keeps every
 * other field.
 */
package com.selrevo.optimizer.ui.screens

import com.selrevo.optimizer.ui.VehicleDraft
import app.api.BodyType

internal class BodyTypeCopyAction(private val source: BodyType) : (VehicleDraft) -> VehicleDraft {
  override fun invoke(it: VehicleDraft): VehicleDraft {
    return it.copy(
        bodyType = source.slug,
    )
  }
}
