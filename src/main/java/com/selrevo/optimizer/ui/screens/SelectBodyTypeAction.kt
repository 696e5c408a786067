package com.selrevo.optimizer.ui.screens

import app.api.BodyType
import com.selrevo.optimizer.ui.AppViewModel

/**
 * Callback estable por item (una clase con invoke()) que actualiza
 * el tipo de carrocería seleccionado en el formulario del vehículo.
 */
class SelectBodyTypeAction(val vm: AppViewModel, val bodyType: BodyType) : () -> Unit {
    /**
     * The draft stores only the slug, and chips compare against it.
     */
    override fun invoke() { vm.updateVehicleForm { it.copy(bodyType = bodyType.slug) } }
}
