/*
 * Application base type whose subclasses must supply a restart of the app flow, with an optional
 * message.
 */
package br.com.welvitor.agent.core

import android.app.Application

abstract class BaseApplication : Application() {
    abstract fun restartAppFlow(message: String? = null)
}
