/*
 * Checks the bookings list in ReservasActivity: row texts and colour, the button to a new search,
 * cancelling by swipe and changing dates by long press. Bookings are made with reservar() before
 * abrir() builds the screen, and outcomes are read back from reservas(). swipe returns only once
 * the cancel dialog shows, so callers answer it at once. The edit test plays both sides of a
 * result: it builds the started screen from the recorded Intent, then feeds RESULT_OK back to the
 * list.
 */
package hlc.tp06.autocaravanas

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import hlc.tp06.autocaravanas.ui.caravana.AutocaravanasActivity
import hlc.tp06.autocaravanas.ui.reservas.NuevaReservaActivity
import hlc.tp06.autocaravanas.ui.reservas.ReservasActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The list of bookings, cancelling one by a swipe and changing one by a long press. */
@RunWith(RobolectricTestRunner::class)
class ReservasTest : BackendTest() {
    private val inicio = hoy.plusDays(5)
    private val fin = inicio.plusDays(3)

    /**
     * The list shows dates as dd/MM/yyyy, while the backend keeps ISO yyyy-MM-dd.
     */
    private fun formato(fecha: LocalDate) = fecha.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

    private fun abrir(): Pair<ReservasActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ReservasActivity::class.java).setup().get()
        return activity to activity.findViewById(R.id.recyclerViewReservas)
    }

    @Test
    fun listShowsTheBookingsOfTheUser() {
        sesion()
        reservar(2, inicio, fin)
        val autocaravana = catalogo().first { it.id == 2 }
        val (activity, recycler) = abrir()
        val row = fila(recycler, 0)

        assertEquals(1, recycler.adapter!!.itemCount)
        assertEquals(autocaravana.modelo, text(row, R.id.tvModelo))
        assertEquals("Inicio: ${formato(inicio)} - Fin: ${formato(fin)}", text(row, R.id.tvFechas))
        assertEquals("Precio: ${autocaravana.precio_por_dia}€/día", text(row, R.id.tvPrecio))
        assertEquals("Estado: Pendiente", text(row, R.id.tvEstadoPago))
        assertEquals(ContextCompat.getColor(context, R.color.rojo_pendiente), row.findViewById<TextView>(R.id.tvEstadoPago).currentTextColor)
        // The total is the 3-day stay times the daily price, e.g. 3 × 90.00 = 270.00.
        assertEquals("Total: ${"%.2f".format(3 * autocaravana.precio_por_dia.toDouble())}€", text(row, R.id.tvTotal))

        activity.findViewById<View>(R.id.fabNuevaReserva).performClick()
        assertEquals(AutocaravanasActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Drags right across the row's vertical middle in ten 10 ms steps, each a tenth of the list
     * width; with a width of 1000, x runs 10, 110, … 1010. row.top is in the RecyclerView's
     * coordinates, which is what its dispatchTouchEvent takes. It then waits for the cancel dialog
     * and checks that it names that booking.
     */
    private fun swipe(recycler: RecyclerView, position: Int) {
        val row = fila(recycler, position)
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = recycler.dispatchTouchEvent(
            MotionEvent.obtain(start, start + step * 10L, action, 10f + step * recycler.width / 10f, y, 0)
        )
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        waitUntil { (ShadowDialog.getShownDialogs().lastOrNull() as? AlertDialog)?.isShowing == true }
        // Assumes the list shows bookings in the order that reservas() returns them.
        assertEquals("¿Deseas cancelar la reserva con ID ${reservas()[position].id}?", message(dialog()))
    }

    @Test
    fun swipeAsksAndCancelsTheBooking() {
        sesion()
        reservar(1, inicio, fin)
        reservar(3, inicio, fin)
        val (_, recycler) = abrir()

        // "No" rebinds the swiped row, which puts it back in place.
        val rebound = mutableListOf<Int>()
        recycler.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { rebound += positionStart }
        })
        swipe(recycler, 0)
        answer(DialogInterface.BUTTON_NEGATIVE)
        // There is one rebind, of row 0, and both bookings are still on the backend.
        assertEquals(listOf(0), rebound)
        assertEquals(2, reservas().size)

        // The first row is again the booking for motorhome 1, so accepting leaves only motorhome
        // 3's booking.
        swipe(recycler, 0)
        answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { recycler.adapter!!.itemCount == 1 }
        assertEquals(listOf(3), reservas().map { it.id_autocaravana })
        assertEquals(catalogo().first { it.id == 3 }.modelo, text(fila(recycler, 0), R.id.tvModelo))
    }

    @Test
    fun longPressChangesTheDatesOfTheBooking() {
        sesion()
        reservar(1, inicio, fin)
        val (activity, recycler) = abrir()
        fila(recycler, 0).performLongClick()
        answer(DialogInterface.BUTTON_POSITIVE)

        // Robolectric records the started Intent without launching it, so the edit screen is built
        // from that Intent.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val editar = Robolectric.buildActivity(NuevaReservaActivity::class.java, intent).setup().get()
        val nuevoInicio = inicio.plusDays(10)
        // The start moves 10 days later with a 4-day stay, so both dates change.
        val nuevoFin = nuevoInicio.plusDays(4)
        editar.findViewById<View>(R.id.editFechaInicio).performClick()
        pickDate(nuevoInicio)
        editar.findViewById<View>(R.id.editFechaFin).performClick()
        pickDate(nuevoFin)
        editar.findViewById<View>(R.id.btnConfirmar).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { editar.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(editar).resultCode)
        val guardada = reservas().single()
        assertEquals(nuevoInicio.toString() to nuevoFin.toString(), guardada.fecha_inicio to guardada.fecha_fin)
        // The result is delivered by hand. The list must then reload and show the new dates, which
        // can take a moment.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
        val esperado = "Inicio: ${formato(nuevoInicio)} - Fin: ${formato(nuevoFin)}"
        waitUntil { text(fila(recycler, 0), R.id.tvFechas) == esperado }
    }
}
