package hlc.tp06.autocaravanas.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutocaravanaResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("modelo") val modelo: String,
    @SerializedName("descripcion") val descripcion: String,
    @SerializedName("plazas") val plazas: Int,
    @SerializedName("precio_por_dia") val precio_por_dia: String,
    @SerializedName("disponible") val disponible: Int,
    @SerializedName("created_at") val created_at: String?,
    @SerializedName("updated_at") val updated_at: String?
) : Parcelable
