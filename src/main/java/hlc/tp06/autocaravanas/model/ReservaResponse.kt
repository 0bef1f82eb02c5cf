/*
 * Gson fills these fields from a JSON object by their SerializedName keys, and @Parcelize
 * generates the Parcelable code so an instance can be put in an Android Bundle or Intent.
 */
package hlc.tp06.autocaravanas.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Apart from the three ids and pago_realizado, every field is nullable, so an absent key can be
 * held as null; precio_total also defaults to null when built from Kotlin.
 */
@Parcelize
data class ReservaResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("id_usuario") val id_usuario: Int,
    @SerializedName("id_autocaravana") val id_autocaravana: Int,
    @SerializedName("fecha_inicio") val fecha_inicio: String?,
    @SerializedName("fecha_fin") val fecha_fin: String?,
    @SerializedName("pago_realizado") val pago_realizado: Boolean,
    @SerializedName("porcentaje_pagado") val porcentaje_pagado: String?,
    @SerializedName("created_at") val created_at: String?,
    @SerializedName("updated_at") val updated_at: String?,
    @SerializedName("autocaravana") val autocaravana: AutocaravanaResponse?,
    @SerializedName("precio_total") val precio_total: String? = null
): Parcelable
