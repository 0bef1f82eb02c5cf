/*
 * Passes the two calls that need no token straight to the shared ApiService. login wraps the email
 * and password in a LoginRequest, and register sends its request as it is. Both return the
 * Retrofit Response untouched.
 */
package hlc.tp06.autocaravanas.repository

import hlc.tp06.autocaravanas.model.AuthResponse
import hlc.tp06.autocaravanas.model.LoginRequest
import hlc.tp06.autocaravanas.model.RegisterRequest
import hlc.tp06.autocaravanas.network.RetrofitClient
import retrofit2.Response

class AuthRepository {
    private val api = RetrofitClient.apiService

    suspend fun login(email: String, password: String): Response<AuthResponse> =
        api.login(LoginRequest(email, password))

    suspend fun register(request: RegisterRequest): Response<AuthResponse> = api.register(request)
}
