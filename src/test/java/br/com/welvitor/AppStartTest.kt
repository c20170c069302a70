/*
 * Checks under Robolectric that the manifest's Application is AgentApplication, and that
 * LoginActivity, set up in a fresh test environment, starts EnableActivity and finishes itself.
 */
package br.com.welvitor

import android.app.Application
import android.content.Intent
import br.com.welvitor.presentation.ui.enable.EnableActivity
import br.com.welvitor.presentation.ui.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun newUserIsSentFromTheLauncherToEnableActivity() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertTrue(app is AgentApplication)

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // Drains the started intents in order; nextStartedActivity returns null once none are
        // left, which ends the sequence.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.map(Intent::getComponent).any { it?.className == EnableActivity::class.java.name })
        // Finishing keeps the login screen from staying under EnableActivity.
        assertTrue(activity.isFinishing)
    }
}
