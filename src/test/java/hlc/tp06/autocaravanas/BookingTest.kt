/*
 * Drives booking through the screens under Robolectric: a search in AutocaravanasActivity, a tap
 * on a result row, the NuevaReservaActivity that tap starts, and its confirmation dialog.
 * confirmar holds the shared click-and-accept step, and intentar opens the booking screen straight
 * from an Intent. Results are read back through catalogo() and reservas().
 */
package hlc.tp06.autocaravanas

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import hlc.tp06.autocaravanas.model.AutocaravanaResponse
import hlc.tp06.autocaravanas.ui.caravana.AutocaravanasActivity
import hlc.tp06.autocaravanas.ui.reservas.NuevaReservaActivity
import hlc.tp06.autocaravanas.ui.reservas.ReservasActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.format.DateTimeFormatter

/** A tapped row opens the booking screen, which books the motorhome on the backend. */
@RunWith(RobolectricTestRunner::class)
class BookingTest : BackendTest() {
    /**
     * A 7-day range from three days ahead also meets the 7-day July and August minimum that
     * SearchTest expects, whatever today's date is.
     */
    private val inicio = hoy.plusDays(3)
    private val fin = inicio.plusDays(7)

    /** Confirms the booking and returns the confirmation dialog. */
    private fun confirmar(activity: NuevaReservaActivity): AlertDialog {
        activity.findViewById<View>(R.id.btnConfirmar).performClick()
        // The dialog is taken before it is answered, so intentar can wait by identity for a
        // different dialog to replace it.
        return dialog().also { answer(DialogInterface.BUTTON_POSITIVE) }
    }

    @Test
    fun tappedRowBooksTheMotorhome() {
        sesion()
        val search = Robolectric.buildActivity(AutocaravanasActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.editTextFechaInicio).setText(inicio.toString())
        search.findViewById<EditText>(R.id.editTextFechaFin).setText(fin.toString())
        search.findViewById<View>(R.id.btnBuscar).performClick()
        val row = fila(search.findViewById<RecyclerView>(R.id.recyclerViewCaravanas), 1)
        val autocaravana = catalogo().first { it.modelo == text(row, R.id.textModelo) }
        row.performClick()

        // Robolectric only records the Intent the tap started, so the booking screen is built from
        // that Intent here.
        val activity = Robolectric.buildActivity(NuevaReservaActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val precio = autocaravana.precio_por_dia.toDouble()
        assertEquals(autocaravana.modelo, text(activity, R.id.textModelo))
        assertEquals(inicio.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(activity, R.id.editFechaInicio))
        assertEquals("7 Dias", text(activity, R.id.editDuracion))
        assertEquals("${"%.2f".format(7 * precio)} €", text(activity, R.id.editTotal))

        // With the end moved to fin + 1 the stay becomes 8 days, e.g. 8 × 90.00 = 720.00 €.
        activity.findViewById<View>(R.id.editFechaFin).performClick()
        pickDate(fin.plusDays(1))
        assertEquals("8 días", text(activity, R.id.editDuracion))
        assertEquals("${"%.2f".format(8 * precio)} €", text(activity, R.id.editTotal))

        confirmar(activity)
        waitUntil { activity.isFinishing }
        assertEquals(ReservasActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val guardada = reservas().single()
        assertEquals(autocaravana.id, guardada.id_autocaravana)
        // The backend must keep one booking, with the picked end date rather than the searched
        // one.
        assertEquals(inicio.toString() to fin.plusDays(1).toString(), guardada.fecha_inicio to guardada.fecha_fin)
    }

    /**
     * Opens the booking screen with a 2-day stay from inicio, confirms it, and returns the message
     * of the dialog that replaces the confirmation.
     */
    private fun intentar(autocaravana: AutocaravanaResponse): String {
        val intent = Intent(context, NuevaReservaActivity::class.java)
            .putExtra("AUTOCARAVANA", autocaravana)
            .putExtra("FECHA_INICIO", inicio.toString())
            .putExtra("FECHA_FIN", inicio.plusDays(2).toString())
        val activity = Robolectric.buildActivity(NuevaReservaActivity::class.java, intent).setup().get()
        val confirmacion = confirmar(activity)
        waitUntil { dialog() !== confirmacion }
        return message(dialog())
    }

    @Test
    fun backendRefusalsShowTheirTexts() {
        sesion()
        val (primera, segunda) = catalogo()
        reservar(primera.id, inicio, inicio.plusDays(2))
        assertEquals("La autocaravana ya no esta disponible para las fechas seleccionadas", intentar(primera))

        (1..4).forEach { reservar(primera.id, inicio.plusDays(2L * it), inicio.plusDays(2L * it + 2)) }
        // The four bookings above cover inicio+2..4, 4..6, 6..8 and 8..10, touching without
        // overlapping. With the first one the user has 5, so a sixth, even for another motorhome,
        // must be refused.
        assertEquals("Has alcanzado el limite máximo de 5 reservas activas", intentar(segunda))
        assertEquals(5, reservas().size)
    }
}
