/*
 * Gson fills this from a JSON body holding a "user" object and a "token" string.
 */
package hlc.tp06.autocaravanas.model

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("user") val user: UserResponse,
    @SerializedName("token") val token: String
)
