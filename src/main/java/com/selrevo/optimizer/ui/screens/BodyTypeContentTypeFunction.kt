package com.selrevo.optimizer.ui.screens

import app.api.BodyType

/**
 * Content type de cada item del LazyRow de tipos de carrocería.
 */
class BodyTypeContentTypeFunction(val items: List<BodyType>) : (Int) -> Any? {
    /**
     * Items returning equal content types can reuse each other's composition.
     */
    override fun invoke(index: Int): Any? = NullSelector(items[index])
}
