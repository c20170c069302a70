package br.com.welvitor.testing

import android.content.Context
import br.com.welvitor.AgentApplication
import android.os.Looper
import androidx.core.content.FileProvider
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.net.HttpCookie
import java.time.Duration

/** Starts the stub server of stubs/server for a test and points the app at it. */
object TestBackend {

    fun start(): StubServer {
        clearFileProviderCache()
        return StubServer().start()
    }

    /**
     * FileProvider keeps the paths it resolved in a static cache, while each Robolectric test has its
     * own data folder: a cache filled by an earlier test points at that test's folder.
     */
    fun clearFileProviderCache() =
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }

    /** Stores what the enable-device job leaves behind, so a test can begin at login. */
    fun enable(context: Context, server: StubServer, login: String = "agente") {
        EnableAppActivity.getMainSharedPreferences(context).edit()
            .putString("baseUrl", server.baseUrl)
            .putString("userLogin", login)
            .commit()
    }

    /** Leaves the app as a successful login of [login] does: enabled device, session cookie kept. */
    fun signIn(server: StubServer, login: String = "agente"): String {
        val app = RuntimeEnvironment.getApplication() as AgentApplication
        enable(app, server, login)
        return server.newToken(login).also { app.interceptor.onSetCookie(HttpCookie("access_token", it)) }
    }

    /**
     * Runs the main looper, moving its clock along with real time, until the condition holds: network
     * calls run on real threads while the UI's delays run on Robolectric's clock.
     */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }
}
