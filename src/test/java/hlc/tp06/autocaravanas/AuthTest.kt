/*
 * Robolectric tests that drive the login, registration and dashboard screens through their views
 * against the Backend that BackendTest starts for each test. The register and login helpers fill
 * the form and click, then return before any answer arrives. Each test therefore waits, on the
 * activity finishing or on a toast, before checking the next started activity, the toast and the
 * stored session.
 */
package hlc.tp06.autocaravanas

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import hlc.tp06.autocaravanas.ui.caravana.AutocaravanasActivity
import hlc.tp06.autocaravanas.ui.reservas.ReservasActivity
import hlc.tp06.autocaravanas.util.Constants
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Register, log in and the dashboard, through the real screens and the backend. */
@RunWith(RobolectricTestRunner::class)
class AuthTest : BackendTest() {
    /**
     * A getter, so each use builds a fresh manager on the current application context.
     */
    private val preferences get() = SharedPreferencesManager(context)

    private fun register(email: String): RegisterActivity {
        // Starting from the login screen also covers its register button. The intent it fires is
        // then used to build RegisterActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.registerBtn).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.nombre).setText("Lucía")
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText("secreta")
        activity.findViewById<EditText>(R.id.confirmPassword).setText("secreta")
        activity.findViewById<View>(R.id.register).performClick()
        return activity
    }

    @Test
    fun registerSavesTheSessionAndOpensTheDashboard() {
        val activity = register("lucia@example.com")
        // mostrarResultado calls finish only after saving the token and user, so once isFinishing
        // is true the session is in place.
        waitUntil { activity.isFinishing }

        assertEquals(DashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(preferences.getToken())
        assertEquals("Lucía", preferences.getUserName())
        assertEquals("lucia@example.com", preferences.getUserEmail())
    }

    @Test
    fun registerWithATakenEmailShowsTheError() {
        // sesion has already registered this email, so the second registration through the form
        // must be rejected.
        val email = sesion("Ana")
        // Clearing after sesion makes the screen start without a token, so assertNull below proves
        // that nothing was saved.
        preferences.clearAll()
        val activity = register(email)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("El correo ya existe", ShadowToast.getTextOfLatestToast())
        assertNull(preferences.getToken())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun login(email: String, password: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.loginBtn).performClick()
        return activity
    }

    @Test
    fun loginSavesTheSessionAndOpensTheDashboard() {
        val email = sesion("Ana")
        preferences.clearAll()
        val activity = login(email, "secreta")
        waitUntil { activity.isFinishing }

        assertEquals(DashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(preferences.getToken())
        assertEquals("Ana", preferences.getUserName())
    }

    @Test
    fun loginWithAWrongPasswordShowsTheError() {
        val email = sesion("Ana")
        preferences.clearAll()
        val activity = login(email, "otra")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        // Only the prefix is fixed, and whatever follows it is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error login: "))
        assertNull(preferences.getToken())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun dashboardGreetsTheUserAndOpensEachScreen() {
        sesion("Ana")
        // sesion has saved Ana, so the greeting can be checked without going through login.
        val activity = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.textBienvenida).text.contains("Ana"))

        // nextStartedActivity takes intents off a queue one at a time, so each assertion matches
        // the click just before it.
        activity.findViewById<View>(R.id.btnVerAutocaravanas).performClick()
        assertEquals(AutocaravanasActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.btnMisReservas).performClick()
        assertEquals(ReservasActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.btnWhatsapp).performClick()
        val whatsapp = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsapp.action)
        assertEquals(Uri.parse("https://wa.me/${Constants.WHATSAPP_NUMBER}"), whatsapp.data)
    }
}
