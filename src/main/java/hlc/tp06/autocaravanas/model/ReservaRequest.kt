/*
 * Holds an id_autocaravana and two date strings that Gson writes under the annotated JSON keys.
 */
package hlc.tp06.autocaravanas.model

import com.google.gson.annotations.SerializedName

data class ReservaRequest(
    @SerializedName("id_autocaravana") val id_autocaravana: Int,
    @SerializedName("fecha_inicio") val fecha_inicio: String,
    @SerializedName("fecha_fin") val fecha_fin: String
)
