/*
 * Fetches the brand catalog and maps each brands entry to a Brand, skipping non-objects; a missing
 * array gives an empty list.
 */
package com.selrevo.optimizer.ui.screens

import app.api.Brand
import com.selrevo.optimizer.ui.AppViewModel

suspend fun FetchBrandsCoroutine(vm: AppViewModel): List<Brand> =
    vm.api.request("/api/catalog/brands", null)
        .optJSONArray("brands")
        ?.let { a -> List(a.length()) { i -> a.optJSONObject(i)?.let { Brand(it.optString("slug"), it.optString("brand"), it.optString("logo")) } }.filterNotNull() }
        ?: emptyList()
