package com.selrevo.optimizer.ui.screens

import app.api.BodyType

/**
 * Key de cada item del LazyRow de tipos de carrocería.
 */
class BodyTypeKeyFunction(val items: List<BodyType>) : (Int) -> Any {
    /**
     * The key comes from the item, not the index. Keys must be unique across the row.
     */
    override fun invoke(index: Int): Any = BodyTypeNameSelector(items[index])
}
