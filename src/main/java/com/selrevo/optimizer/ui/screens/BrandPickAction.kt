package com.selrevo.optimizer.ui.screens

import app.api.Brand
import com.selrevo.optimizer.ui.AppViewModel

/** Puts the tapped brand into the vehicle draft and moves on to the model step. */
class BrandPickAction(private val vm: AppViewModel, private val brand: Brand) : () -> Unit {
    override fun invoke() {
        vm.updateForm { it.copy(brandSlug = brand.slug, brandName = brand.name) }
        OpenModelPickerAction(vm).invoke()
    }
}
