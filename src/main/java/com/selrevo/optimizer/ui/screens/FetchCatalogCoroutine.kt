/*
 * Runs two GET calls in order through the view model's API, parsing the brand's models and then
 * the body types into Compose states passed in by the caller; if the second call throws, the
 * models already written stay.
 */
package com.selrevo.optimizer.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api.BodyType
import app.api.CatalogModel
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.VehicleDraft

internal suspend fun fetchCatalog(
    vm: AppViewModel,
    draft: State<VehicleDraft>,
    models: MutableState<List<CatalogModel>>,
    bodyTypes: MutableState<List<BodyType>>,
) {
    // Uri.encode escapes the slug so characters such as a slash stay inside one path segment.
    val modelsJson = vm.api.getJson("/api/catalog/brands/${Uri.encode(draft.value.brandSlug)}/models", null)
    // A missing or non-array "models" key clears the list; non-object entries are skipped, absent
    // strings become empty and absent numbers 0.0.
    modelsJson.optJSONArray("models")?.let { arr ->
        models.value = (0 until arr.length()).mapNotNull { i ->
            val o = arr.optJSONObject(i) ?: return@mapNotNull null
            CatalogModel(
                slug = o.optString("slug"),
                name = o.optString("model"),
                years = o.optString("years"),
                bodyType = o.optString("bodyType"),
                engine = o.optString("engine"),
                kmPerGallon = o.optDouble("kmPerGallon", 0.0),
                kmPerLiter = o.optDouble("kmPerLiter", 0.0),
                litersPer100km = o.optDouble("litersPer100km", 0.0),
                wearPerKm = o.optDouble("wearPerKm", 0.0),
                confidence = o.optString("confidence"),
            )
        }
    } ?: run { models.value = emptyList() }
    val bodyJson = vm.api.getJson("/api/catalog/body-types", null)
    // Same rules as the models parse: no array here empties the body type list.
    bodyJson.optJSONArray("bodyTypes")?.let { arr ->
        bodyTypes.value = (0 until arr.length()).mapNotNull { i ->
            val o = arr.optJSONObject(i) ?: return@mapNotNull null
            BodyType(
                slug = o.optString("slug"),
                name = o.optString("name"),
                url = o.optString("url"),
            )
        }
    } ?: run { bodyTypes.value = emptyList() }
}
