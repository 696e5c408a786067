package shared

import app.api.License
import org.json.JSONObject

/** A missing plan is License.UNKNOWN; missing fields take its values, so nothing is allowed by default. */
fun parsePlan(json: JSONObject?): License {
    if (json == null) return License.UNKNOWN
    return License(
        json.optBoolean("allowed", false),
        json.optString("state", License.UNKNOWN.state),
        json.optString("expiresAt"),
        json.optString("reason"),
        json.optInt("daysLeft", 0),
    )
}
