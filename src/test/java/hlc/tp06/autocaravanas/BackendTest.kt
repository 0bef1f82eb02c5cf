/*
 * Base for the app's Robolectric tests. It points the app at a local Backend and waits for
 * asynchronous answers by turning the main looper. It creates users and bookings through the app's
 * own repositories and reads dialogs, pickers and list rows. The port is picked once per JVM and
 * written to the property that RetrofitClient reads when it first builds its client. Each test
 * starts a new Backend on that port before it runs and stops it afterwards.
 */
package hlc.tp06.autocaravanas

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import hlc.tp06.autocaravanas.model.AutocaravanaResponse
import hlc.tp06.autocaravanas.model.RegisterRequest
import hlc.tp06.autocaravanas.model.ReservaRequest
import hlc.tp06.autocaravanas.repository.AuthRepository
import hlc.tp06.autocaravanas.repository.ReservaRepository
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import java.time.LocalDate
import stubs.Backend

/** Starts a fresh backend stand-in for each test, on the port that the app's base URL names. */
abstract class BackendTest {
    companion object {
        val port: Int by lazy {
            // Port 0 makes the system pick a free port. The socket is closed at once so that
            // Backend can bind the port.
            ServerSocket(0).use { it.localPort }.also {
                System.setProperty("autocaravanas.baseUrl", "http://127.0.0.1:$it/")
            }
        }
    }

    val context get() = RuntimeEnvironment.getApplication()
    val hoy: LocalDate = LocalDate.now()
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend(port).apply { start() }
    }

    @After
    fun stopBackend() = backend.stop()

    /** Idles the main looper until the condition holds; the app's HTTP answers arrive through it. */
    fun waitUntil(condition: () -> Boolean) {
        val limit = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // After ten seconds, check throws IllegalStateException with "Timed out".
            check(System.currentTimeMillis() < limit) { "Timed out" }
            Thread.sleep(5)
            // The sleep gives the HTTP threads time. Idling for 50 ms runs what they posted and
            // advances the paused looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Runs one of the app's suspend calls to its end from the test's (main) thread. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> await(block: suspend () -> T): T {
        // Unconfined runs the block on this thread until it first suspends. It then resumes
        // wherever the call completes, while waitUntil keeps the main looper turning.
        val result = CoroutineScope(Dispatchers.Unconfined).async { block() }
        waitUntil { result.isCompleted }
        return result.getCompleted()
    }

    /** Registers a user through the app's AuthRepository and keeps the session as the app does. */
    fun sesion(nombre: String = "Ana"): String {
        val email = "${nombre.lowercase()}@example.com"
        // body()!! needs a successful answer. An email already taken would give no body and throw
        // here.
        val auth = await { AuthRepository().register(RegisterRequest(nombre, email, "secreta", "secreta")) }.body()!!
        SharedPreferencesManager(context).apply {
            saveAuthToken(auth.token)
            saveUserData(auth.user.id, auth.user.nombre, auth.user.email, auth.user.rol)
        }
        return email
    }

    fun reservar(idAutocaravana: Int, inicio: LocalDate, fin: LocalDate) = await {
        ReservaRepository(context).crearReserva(ReservaRequest(idAutocaravana, inicio.toString(), fin.toString()))
    }

    fun reservas() = await { ReservaRepository(context).obtenerReservas() }.body()!!

    fun pickDate(fecha: LocalDate) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so month 7 is passed as 6.
        picker.updateDate(fecha.year, fecha.monthValue - 1, fecha.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the last dialog shown, so call it only once the dialog under test is up.
     */
    fun dialog() = ShadowDialog.getShownDialogs().last() as AlertDialog

    fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The motorhomes of the stand-in's catalogue, read as the app's model. */
    fun catalogo() = Gson().fromJson(File("stubs/autocaravanas.json").readText(), Array<AutocaravanaResponse>::class.java).toList()

    /** The row at [position] once the list shows it. */
    fun fila(recycler: RecyclerView, position: Int): View {
        waitUntil { recycler.adapter!!.itemCount > position }
        recycler.scrollToPosition(position)
        // Scrolling makes the RecyclerView lay out the row, and only laid-out rows have a view
        // holder to find.
        waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun answer(button: Int) {
        dialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
