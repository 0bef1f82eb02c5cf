package hlc.tp06.autocaravanas.util

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesManager(context: Context) {
    /* hlc.tp06.autocaravanas.util.SharedPreferencesManager
     * Gestiona todo el almacenamiento persistente local de la app mediante SharedPreferences.
     * El sharedPreferences.edit() es para abrir el editor, guarda los datos y
     * .apply() los guardan en local sin bloquear el hilo principal.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)


    /* Guarda el token JWT en las SharedPreferences.
 */
    fun saveAuthToken(token: String) {
        // apply() updates memory at once and writes to disk in the background, so reads right
        // after see the new token.
        sharedPreferences.edit().putString(KEY_TOKEN, token).apply()
    }

    //Recupera el token de SharedPreferences
    fun getToken(): String? = sharedPreferences.getString(KEY_TOKEN, null)

    //Borra el token de SharedPreferences
    fun clearAuthToken() {
        sharedPreferences.edit().remove(KEY_TOKEN).apply()
    }

    /* Guarda todos los datos relacionados con el usuario autenticado.
     */
    fun saveUserData(id: Long, nombre: String, email: String, rol: String) {
        // All four fields share one editor and one apply(), so they are stored together.
        sharedPreferences.edit().apply {
            putLong(KEY_USER_ID, id)
            putString(KEY_USER_NAME, nombre)
            putString(KEY_USER_EMAIL, email)
            putString(KEY_USER_ROLE, rol)
            apply()
        }
    }

    //Recuperan objetos de SharedPreferences
    fun getUserId(): Long = sharedPreferences.getLong(KEY_USER_ID, -1)
    fun getUserName(): String? = sharedPreferences.getString(KEY_USER_NAME, null)
    fun getUserEmail(): String? = sharedPreferences.getString(KEY_USER_EMAIL, null)
    fun getUserRole(): String? = sharedPreferences.getString(KEY_USER_ROLE, null)
    /**
     * The literal key "autocaravana" is not written by any method in this class, so this returns
     * null unless it is stored under that key.
     */
    fun getCaravana(): String? = sharedPreferences.getString("autocaravana", null)

    // Borra los datos relacionados con el usuario de SharedPreferences
    fun clearUserData() {
        // This clears user data but keeps the token. Use clearAll() to drop both.
        sharedPreferences.edit().apply {
            remove(KEY_USER_ID)
            remove(KEY_USER_NAME)
            remove(KEY_USER_EMAIL)
            remove(KEY_USER_ROLE)
            apply()
        }
    }

    //Borra todo el contenido de SharedPreferences
    fun clearAll() {
        // This removes every key in caravanas_prefs, including the token and anything stored under
        // other keys.
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        /**
         * Renaming the file or any key leaves values already saved on devices unreadable.
         */
        private const val PREFS_NAME = "caravanas_prefs"
        private const val KEY_TOKEN = "auth_token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_USER_ROLE = "user_role"
    }
}
