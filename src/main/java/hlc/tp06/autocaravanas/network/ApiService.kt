/*
 * Retrofit turns each suspend function into one HTTP request. The annotation gives the method and
 * path, @Body goes out as JSON through the Gson converter, @Query and @Path fill the URL, and
 * @Header adds the token. Each function returns Response, so an error status comes back as a
 * value, while a failed connection throws.
 */
package hlc.tp06.autocaravanas.network

import hlc.tp06.autocaravanas.model.AuthResponse
import hlc.tp06.autocaravanas.model.AutocaravanaResponse
import hlc.tp06.autocaravanas.model.LoginRequest
import hlc.tp06.autocaravanas.model.RegisterRequest
import hlc.tp06.autocaravanas.model.ReservaRequest
import hlc.tp06.autocaravanas.model.ReservaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/* hlc.tp06.autocaravanas.network.ApiService
 * Rutas de la API REST, relativas a la URL base. Las llamadas protegidas llevan la cabecera
 * "Authorization: Bearer <token>".
 */
interface ApiService {
    /**
     * register and login send no Authorization header. Their AuthResponse carries the token that
     * the other calls need.
     */
    @POST("register")
    suspend fun register(@Body request: RegisterRequest): Response<AuthResponse>

    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse>

    /**
     * Both dates are sent as query strings exactly as passed, with no formatting at this layer.
     */
    @GET("autocaravanas/disponibles")
    suspend fun getDisponibles(
        @Header("Authorization") authorization: String,
        @Query("fecha_inicio") fechaInicio: String,
        @Query("fecha_fin") fechaFin: String
    ): Response<List<AutocaravanaResponse>>

    @GET("reservas")
    suspend fun obtenerReservas(@Header("Authorization") authorization: String): Response<List<ReservaResponse>>

    @POST("reservas")
    suspend fun crearReserva(
        @Header("Authorization") authorization: String,
        @Body request: ReservaRequest
    ): Response<ReservaResponse>

    @PUT("reservas/{id}")
    suspend fun actualizarReserva(
        @Header("Authorization") authorization: String,
        @Path("id") id: Int,
        @Body request: ReservaRequest
    ): Response<ReservaResponse>

    /**
     * With Response<Unit>, no body is read into a model, so only the status tells the outcome.
     */
    @DELETE("reservas/{id}")
    suspend fun cancelarReserva(
        @Header("Authorization") authorization: String,
        @Path("id") id: Int
    ): Response<Unit>
}
