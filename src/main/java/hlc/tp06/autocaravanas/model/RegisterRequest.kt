/*
 * A registration body that Gson serializes under the keys shown, sending the password and its
 * confirmation as separate fields.
 */
package hlc.tp06.autocaravanas.model

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("nombre") val nombre: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val password_confirmation: String
)
