package parsing

import app.api.DeviceLicense
import org.json.JSONObject
import shared.parsePlan

/** A device's licence answer: the plan fields at the top level, with binding and support details. */
fun parseLicense(json: JSONObject): DeviceLicense = DeviceLicense(
    parsePlan(json),
    json.optBoolean("bound", false),
    json.optBoolean("needsSetup", false),
    if (json.isNull("slotId")) null else json.optString("slotId"),
    json.optString("supportWhatsapp"),
    json.optString("supportLink"),
)
