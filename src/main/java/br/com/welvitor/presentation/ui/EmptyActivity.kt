package br.com.welvitor.presentation.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity that finishes itself as soon as it is created.
 */
class EmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No layout is set, so nothing is drawn before it closes.
        finish()
    }
}
