package com.selrevo.optimizer.ui

/** How the driver buys fuel; [label] names the unit in the costs step. */
enum class FuelUnit(val label: String) {
    GALLON("galón"),
    LITER("litro"),
}
