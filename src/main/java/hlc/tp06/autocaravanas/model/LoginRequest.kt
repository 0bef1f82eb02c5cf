/*
 * Login body, serialised by Gson as JSON fields email and password.
 */
package hlc.tp06.autocaravanas.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
