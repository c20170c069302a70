package br.com.welvitor.testing

import android.content.Context
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import stub.server.StubServer

/** Starts the stub server of stubs/server for a test and points the app at it. */
object TestBackend {

    fun start(): StubServer = StubServer().start()

    /** Stores what the enable-device job leaves behind, so a test can begin at login. */
    fun enable(context: Context, server: StubServer, login: String = "agente") {
        EnableAppActivity.getMainSharedPreferences(context).edit()
            .putString("baseUrl", server.baseUrl)
            .putString("userLogin", login)
            .commit()
    }
}
