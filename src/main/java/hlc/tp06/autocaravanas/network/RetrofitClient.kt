package hlc.tp06.autocaravanas.network

import hlc.tp06.autocaravanas.util.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/* hlc.tp06.autocaravanas.network.RetrofitClient
 * Crea una sola vez el cliente Retrofit con el conversor Gson. La URL base es Constants.BASE_URL,
 * salvo que la propiedad del sistema "autocaravanas.baseUrl" apunte a otro servidor.
 */
object RetrofitClient {
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("autocaravanas.baseUrl") ?: Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
