// Agent shell jobs after login: tabs and navigation, profile, logout, and the user not yet loaded.
package br.com.welvitor.presentation

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.agent.AgentViewModel
import br.com.welvitor.presentation.ui.login.LoginActivity
import br.com.welvitor.testing.TestBackend
import io.javalin.http.ServiceUnavailableResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

/** Opens AgentActivity as LoginFragment does after a login. */
internal fun startAgent(): ActivityController<AgentActivity> =
    Robolectric.buildActivity(AgentActivity::class.java).setup().also { agent ->
        TestBackend.waitUntil { agent.get().findViewById<View>(R.id.bottom_navigation).height > 0 }
    }

/** The TextView showing [text] in this view or below it. */
internal fun View.withText(text: String): View? = when {
    // Depth-first search: the view itself is tested first, then each child in order; the first
    // match wins, and null means none was found.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Clicks a view as a finger does and lets the screen settle. */
internal fun View.tap() {
    performClick()
    // Runs every task already due on the paused main looper, so work posted by the click is
    // finished before this returns.
    shadowOf(Looper.getMainLooper()).idle()
}

internal fun AgentActivity.click(id: Int) = findViewById<View>(id).tap()

/**
 * Taps the parent of the matching text, not the text itself; the !! throws when no view on screen
 * shows the text.
 */
internal fun AgentActivity.clickText(text: String) = (window.decorView.withText(text)!!.parent as View).tap()

/**
 * ViewModelProvider(this) returns the AgentViewModel the activity already holds, so this reads the
 * screen's own user.
 */
internal fun AgentActivity.userLoaded() = ViewModelProvider(this)[AgentViewModel::class.java].user != null

@RunWith(RobolectricTestRunner::class)
class AgentShellTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is not started here, so a test can register its before-handlers first and then
     * start it.
     */
    private val server = StubServer()

    @After
    fun stop() = server.stop()

    /**
     * When the image crossfades through a TransitionDrawable, the last layer is the one faded in;
     * any other drawable is returned as it is.
     */
    private fun ImageView.shownBitmap(): Drawable? =
        (drawable as? TransitionDrawable)?.let { it.getDrawable(it.numberOfLayers - 1) } ?: drawable

    @Test
    fun shellNavigatesBetweenTabsAndProfileShowsTheUser() {
        TestBackend.signIn(server.start())
        val agent = startAgent().get()
        val bar = agent.findViewById<View>(R.id.bottom_navigation)
        assertTrue(bar.isShown)

        // Back on the first tab must not close the agent screen.
        agent.onBackPressedDispatcher.onBackPressed()
        assertFalse(agent.isFinishing)

        // A long press on the footer opens the send-logs dialog, which is then dismissed.
        agent.findViewById<View>(R.id.footer_image_view).performLongClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.send_btn))
        ShadowDialog.getLatestDialog().dismiss()

        TestBackend.waitUntil { agent.userLoaded() }
        agent.click(R.id.userFragment)
        TestBackend.waitUntil { agent.findViewById<ImageView>(R.id.user_image).shownBitmap() is BitmapDrawable }
        val photo = agent.findViewById<ImageView>(R.id.user_image)
        // A createdFromResId of -1 means the bitmap was not made from a resource, so it is the
        // downloaded photo.
        assertEquals(-1, shadowOf(photo.shownBitmap()).createdFromResId)
        assertEquals("Sd. Souza", agent.findViewById<TextView>(R.id.user_name).text)
        listOf("agente", "Carlos Alberto Souza", "carlos.souza@example.org").forEach {
            assertNotNull(it, agent.window.decorView.withText(it))
        }
        photo.tap()
        val image = shadowOf(app).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, image.component?.className)
        // The image screen must receive the URL of the user's photo on the stub.
        assertTrue(image.extras.toString().contains("${server.baseUrl}keeper/app/general/image/10"))

        agent.clickText(agent.getString(R.string.menu_edit_widgets))
        // The widget editor hides the bottom bar; going back shows it again.
        TestBackend.waitUntil { !bar.isShown }
        agent.click(R.id.ic_back)
        TestBackend.waitUntil { bar.isShown }
    }

    @Test
    fun logoutEndsTheSessionAndOpensLogin() {
        // The 300 ms delay keeps the logout request in flight while the screen changes.
        server.app.before("/keeper/app/logout") { Thread.sleep(300) } // the network's delay
        val token = TestBackend.signIn(server.start())
        // the token TokenRepository keeps
        val stored = app.getSharedPreferences("valid_token", 0).apply { edit().putString("last_valid_token", token).commit() }
        val controller = startAgent()
        val agent = controller.get()
        agent.click(R.id.userFragment)
        agent.clickText(agent.getString(R.string.menu_logout))

        // Login opens and the agent screen finishes at once, before the delayed logout request
        // answers.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(agent.isFinishing)
        // Even with the agent screen destroyed, the logout must still end the server session and
        // remove the stored token.
        controller.pause().stop().destroy()
        TestBackend.waitUntil { !server.sessions.containsKey(token) && !stored.contains("last_valid_token") }
    }

    @Test
    fun profileOpenedBeforeTheUserLoadsAndUserWithoutWarName() {
        // The user request fails until the profile has been seen without it; the app then retries.
        var failing = true
        // Throwing ServiceUnavailableResponse answers the request with 503 while failing is true.
        server.app.before("/keeper/app/my-user/get") { if (failing) throw ServiceUnavailableResponse() }
        TestBackend.signIn(server.start(), "agente2")
        val agent = startAgent().get()
        agent.click(R.id.userFragment)
        // With no user loaded, the name is empty but the menu, logout included, is still shown.
        assertEquals("", agent.findViewById<TextView>(R.id.user_name).text)
        assertNotNull(agent.window.decorView.withText(agent.getString(R.string.menu_logout)))
        failing = false

        TestBackend.waitUntil { agent.userLoaded() }
        // Leaving the tab and coming back binds the profile again, now with the loaded user.
        agent.click(R.id.sosFragment)
        agent.click(R.id.userFragment)
        // This user has no war name, so the full name is shown in its place.
        assertEquals("Marina Lopes Prado", agent.findViewById<TextView>(R.id.user_name).text)
        val photo = agent.findViewById<ImageView>(R.id.user_image)
        // This user's photo falls back to the error drawable instead of a downloaded bitmap.
        TestBackend.waitUntil { shadowOf(photo.shownBitmap()).createdFromResId == R.drawable.ic_error_filled }
    }
}
