/*
 * Asks ApiService for the motorhomes free between two dates. The stored token is read on each call
 * and sent after "Bearer ", so a token saved after this repository was built is still used.
 */
package hlc.tp06.autocaravanas.repository

import android.content.Context
import hlc.tp06.autocaravanas.model.AutocaravanaResponse
import hlc.tp06.autocaravanas.network.RetrofitClient
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import retrofit2.Response

class AutocaravanaRepository(context: Context) {
    private val api = RetrofitClient.apiService
    private val sharedPreferences = SharedPreferencesManager(context)

    suspend fun getDisponibles(fechaInicio: String, fechaFin: String): Response<List<AutocaravanaResponse>> =
        api.getDisponibles("Bearer ${sharedPreferences.getToken()}", fechaInicio, fechaFin)
}
