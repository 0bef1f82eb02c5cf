/*
 * Booking calls for the signed-in user. Listing, creating, updating and cancelling each go to
 * ApiService with a Bearer header built from the stored token. This class keeps no state beyond
 * the preferences helper and returns each Retrofit Response unchanged, so handling the status and
 * the body is up to the caller.
 */
package hlc.tp06.autocaravanas.repository

import android.content.Context
import hlc.tp06.autocaravanas.model.ReservaRequest
import hlc.tp06.autocaravanas.model.ReservaResponse
import hlc.tp06.autocaravanas.network.RetrofitClient
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import retrofit2.Response

class ReservaRepository(context: Context) {
    private val api = RetrofitClient.apiService
    private val sharedPreferences = SharedPreferencesManager(context)

    // The token is read on every call, so a later login is picked up.
    private fun bearer() = "Bearer ${sharedPreferences.getToken()}"

    suspend fun obtenerReservas(): Response<List<ReservaResponse>> = api.obtenerReservas(bearer())

    suspend fun crearReserva(request: ReservaRequest): Response<ReservaResponse> =
        api.crearReserva(bearer(), request)

    suspend fun cancelarReserva(id: Int): Response<Unit> = api.cancelarReserva(bearer(), id)

    suspend fun actualizarReserva(id: Int, request: ReservaRequest): Response<ReservaResponse> =
        api.actualizarReserva(bearer(), id, request)
}
