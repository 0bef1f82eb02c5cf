/*
 * Starts the app as a launcher would, from the launch Intent that the package manager gives, and
 * expects MainActivity showing its login and register buttons.
 */
package hlc.tp06.autocaravanas

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher that the manifest names opens its login screen. Also the README's start. */
@RunWith(RobolectricTestRunner::class)
class StartTest : BackendTest() {
    @Test
    fun launcherOpensTheLoginScreen() {
        // !! fails the test at once if the manifest declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()

        assertEquals(MainActivity::class.java, activity.javaClass)
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // An empty text falls back to the hint, so input fields still print what they ask for.
            // isShown skips views hidden themselves or through a parent.
            if (view is TextView && view.isShown) texts += "${view.text.ifEmpty { view.hint ?: "" }}"
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        // The print only goes to the test output, and nothing is asserted on it.
        println("${activity.javaClass.simpleName} shows: " + texts.filter { it.isNotBlank() }.joinToString(" | "))
        assertTrue(activity.findViewById<View>(R.id.loginBtn).isShown)
        assertTrue(activity.findViewById<View>(R.id.registerBtn).isShown)
    }
}
