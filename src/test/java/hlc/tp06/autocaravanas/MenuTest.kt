/*
 * Builds each of four screens in turn, giving NuevaReservaActivity the motorhome and dates it
 * reads from its Intent, and clicks the toolbar's menu_exit item on each.
 */
package hlc.tp06.autocaravanas

import android.app.Activity
import android.content.Intent
import hlc.tp06.autocaravanas.model.AutocaravanaResponse
import hlc.tp06.autocaravanas.ui.caravana.AutocaravanasActivity
import hlc.tp06.autocaravanas.ui.reservas.NuevaReservaActivity
import hlc.tp06.autocaravanas.ui.reservas.ReservasActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The toolbar's "Salir" item closes each screen that has it. */
@RunWith(RobolectricTestRunner::class)
class MenuTest : BackendTest() {
    @Test
    fun salirClosesEachScreen() {
        // Only the screen's opening and its menu are exercised, so a hand-built motorhome is used
        // instead of one from the catalogue.
        val autocaravana = AutocaravanaResponse(1, "Modelo", "Descripción", 4, "90.00", 1, null, null)
        val nueva = Intent(context, NuevaReservaActivity::class.java)
            .putExtra("AUTOCARAVANA", autocaravana)
            .putExtra("FECHA_INICIO", hoy.plusDays(3).toString())
            .putExtra("FECHA_FIN", hoy.plusDays(5).toString())
        val screens = listOf<Pair<Class<out Activity>, Intent?>>(
            ReservasActivity::class.java to null,
            AutocaravanasActivity::class.java to null,
            DashBoardActivity::class.java to null,
            NuevaReservaActivity::class.java to nueva
        )
        for ((screen, intent) in screens) {
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // The screen must not be finishing before the click, or the check after it would prove
            // nothing.
            assertFalse(activity.isFinishing)
            // clickMenuItem returns false when the menu has no such item, so this also checks that
            // each screen shows it. The class name labels a failing screen.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_exit))
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }
}
