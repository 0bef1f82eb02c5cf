/*
 * Tests AutocaravanasActivity's search, with dates typed into the fields or chosen in pickers, and
 * the checks made before any request. abrir must run before buscar or elegirYBuscar, which read
 * the lateinit activity. The cases cover the listed rows, ISO dates under a locale with other
 * digits, an unreachable backend, an empty result, and each refused range or missing token.
 */
package hlc.tp06.autocaravanas

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import hlc.tp06.autocaravanas.ui.caravana.AutocaravanasActivity
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import hlc.tp06.autocaravanas.viewmodel.AutocaravanaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.util.Locale

/** Searching the motorhomes free between two dates, and the rules that validarFechas applies. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : BackendTest() {
    private lateinit var activity: AutocaravanasActivity
    /**
     * A getter, so each read finds the list in the activity that abrir built last.
     */
    private val recycler get() = activity.findViewById<RecyclerView>(R.id.recyclerViewCaravanas)

    private fun abrir() {
        activity = Robolectric.buildActivity(AutocaravanasActivity::class.java).setup().get()
    }

    /**
     * Types the text directly, so any string, well formed or not, reaches the checks.
     */
    private fun buscar(inicio: String, fin: String) {
        activity.findViewById<EditText>(R.id.editTextFechaInicio).setText(inicio)
        activity.findViewById<EditText>(R.id.editTextFechaFin).setText(fin)
        activity.findViewById<View>(R.id.btnBuscar).performClick()
    }

    /**
     * Goes through the pickers, the path where the screen writes the date text itself.
     */
    private fun elegirYBuscar(inicio: LocalDate, fin: LocalDate) {
        activity.findViewById<View>(R.id.editTextFechaInicio).performClick()
        pickDate(inicio)
        activity.findViewById<View>(R.id.editTextFechaFin).performClick()
        pickDate(fin)
        activity.findViewById<View>(R.id.btnBuscar).performClick()
    }

    @Test
    fun pickedDatesListTheFreeMotorhomes() {
        sesion()
        abrir()
        val inicio = hoy.plusDays(3)
        val fin = inicio.plusDays(7)
        elegirYBuscar(inicio, fin)

        // Only motorhomes with disponible == 1 must appear, in catalogue order.
        val libres = catalogo().filter { it.disponible == 1 }
        libres.forEachIndexed { i, autocaravana ->
            val row = fila(recycler, i)
            assertEquals(autocaravana.modelo, text(row, R.id.textModelo))
            assertEquals(autocaravana.descripcion, text(row, R.id.textDescripcion))
            assertEquals("Plazas: ${autocaravana.plazas}", text(row, R.id.textPlazas))
            assertEquals("Precio por día: ${autocaravana.precio_por_dia} €", text(row, R.id.textPrecio))
        }
        assertEquals(libres.size, recycler.adapter!!.itemCount)
    }

    @Test
    fun pickedDatesStayIsoUnderALocaleWithOtherDigits() {
        sesion()
        abrir()
        val inicio = hoy.plusDays(3)
        // The default locale is restored in finally, so ar-EG cannot leak into other tests.
        val local = Locale.getDefault()
        try {
            Locale.setDefault(Locale.forLanguageTag("ar-EG"))
            elegirYBuscar(inicio, inicio.plusDays(7))
        } finally {
            Locale.setDefault(local)
        }

        // Under ar-EG, locale-aware number formatting can use other digits. The field must still
        // hold the ISO string, and the search must still return rows.
        assertEquals(inicio.toString(), text(activity, R.id.editTextFechaInicio))
        waitUntil { recycler.adapter!!.itemCount > 0 }
    }

    @Test
    fun aSearchThatCannotReachTheBackendShowsTheError() {
        sesion()
        abrir()
        stopBackend()
        buscar(hoy.plusDays(3).toString(), hoy.plusDays(10).toString())
        // ViewModelProvider on the activity returns the instance the screen uses, so its error can
        // be matched with the toast.
        val viewModel = ViewModelProvider(activity)[AutocaravanaViewModel::class.java]
        waitUntil { viewModel.error.value != null }

        assertEquals(viewModel.error.value, ShadowToast.getTextOfLatestToast())
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun noFreeMotorhomeShowsItsToast() {
        sesion()
        val inicio = hoy.plusDays(3)
        val fin = inicio.plusDays(7)
        // Every free motorhome gets a booking inside the searched range, from inicio+1 to
        // inicio+2, so none should be listed.
        catalogo().filter { it.disponible == 1 }.forEach { reservar(it.id, inicio.plusDays(1), inicio.plusDays(2)) }
        abrir()
        buscar(inicio.toString(), fin.toString())
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("No se encontraron autocaravanas disponibles", ShadowToast.getTextOfLatestToast())
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun refusedRangesShowTheirToastAndSendNothing() {
        // This is July 10 this year, or next year once that date has passed. A 6-day stay is one
        // short of the July minimum.
        val julio = LocalDate.of(hoy.year, 7, 10).let { if (it.isBefore(hoy)) it.plusYears(1) else it }
        // Each case is a start, an end and the expected toast prefix: an unpadded month, a past
        // start, equal dates, a 1-day stay, a short July stay, a start 61 days ahead, and month
        // 13, whose toast goes on with the parser's message.
        val casos = listOf(
            Triple("2027-1-5", "2027-01-09", "Formato inválido. Usa YYYY-MM-DD"),
            Triple(hoy.minusDays(1).toString(), hoy.plusDays(5).toString(), "La fecha de inicio no puede ser pasada"),
            Triple(hoy.plusDays(3).toString(), hoy.plusDays(3).toString(), "La fecha fin debe ser posterior a la de inicio"),
            Triple(hoy.plusDays(3).toString(), hoy.plusDays(4).toString(), "La reserva debe ser de al menos 2 días"),
            Triple(julio.toString(), julio.plusDays(6).toString(), "En julio y agosto la reserva mínima es de 7 días"),
            Triple(hoy.plusDays(61).toString(), hoy.plusDays(69).toString(), "No se puede reservar con más de 60 días de antelación"),
            Triple("2027-13-01", "2027-13-09", "Error al procesar fechas: ")
        )
        sesion()
        abrir()
        for ((inicio, fin, toast) in casos) {
            buscar(inicio, fin)
            assertTrue("$inicio..$fin", ShadowToast.getTextOfLatestToast().startsWith(toast))
        }
        // Valid dates without a session are refused before any request too.
        SharedPreferencesManager(context).clearAll()
        buscar(hoy.plusDays(3).toString(), hoy.plusDays(10).toString())
        assertEquals("Token no encontrado", ShadowToast.getTextOfLatestToast())

        // Waits and drains the main looper so that a late reply would have landed. Both values
        // still null means no case set them.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(activity)[AutocaravanaViewModel::class.java]
        assertNull(viewModel.autocaravanas.value)
        assertNull(viewModel.error.value)
    }
}
