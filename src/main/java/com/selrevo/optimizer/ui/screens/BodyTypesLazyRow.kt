/*
 * Fills a LazyRow with one chip per body type, giving each chip a key and content type taken from
 * the same list; a chip shows as selected when its slug matches the draft's bodyType.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api.BodyType
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.VehicleDraft

/**
 * Lambda del LazyRow que dibuja los tipos de carrocería.
 */
class BodyTypesLazyRow(val bodyTypesDelegate: MutableState<List<BodyType>>, val draftDelegate: State<VehicleDraft>, val vm: AppViewModel) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once here so that count, key, contentType and the item content all index this one
        // list.
        val items = bodyTypesDelegate.value
        val len = items.size
        scope.items(
            count = len,
            key = BodyTypeKeyFunction(items),
            contentType = BodyTypeContentTypeFunction(items),
        ) { index -> BodyTypeItemContent(items, index, draftDelegate, vm) }
    }
}
