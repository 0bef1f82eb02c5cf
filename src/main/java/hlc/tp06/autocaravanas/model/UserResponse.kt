/*
 * Gson fills this class from a user JSON object by the SerializedName keys; id and current_team_id
 * are Long, and the two-factor, team, photo and timestamp fields are nullable so absent values can
 * be held as null.
 */
package hlc.tp06.autocaravanas.model

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("nombre") val nombre: String,
    @SerializedName("email") val email: String,
    @SerializedName("two_factor_confirmed_at") val two_factor_confirmed_at: String?,
    @SerializedName("rol") val rol: String,
    @SerializedName("current_team_id") val current_team_id: Long?,
    @SerializedName("profile_photo_path") val profile_photo_path: String?,
    @SerializedName("created_at") val created_at: String?,
    @SerializedName("updated_at") val updated_at: String?,
    @SerializedName("profile_photo_url") val profile_photo_url: String?
)
