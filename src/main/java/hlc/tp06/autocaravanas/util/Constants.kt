package hlc.tp06.autocaravanas.util

/**
 * Retrofit rejects a base URL without a trailing "/", so keep the slash when changing it.
 */
object Constants {
    /* hlc.tp06.autocaravanas.util.Constants
    * Esta clase define constantes globales usadas en toda la aplicación.
    * BASE_URL es la dirección base de la API REST a la que se conecta Retrofit.
    * Suele terminar en "/" y se usa para construir todas las rutas del backend.
    */
    const val BASE_URL = "https://backend.example/"

    // Número de WhatsApp de atención al cliente, en formato internacional sin "+" (enlace wa.me).
    const val WHATSAPP_NUMBER = "34600000000"
}
