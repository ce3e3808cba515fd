/*
 * Adds a new login fragment to the content view on first creation only. After a recreate, the
 * fragment manager restores the existing fragment instead.
 */
package com.sy277.app.core.view.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity that shows the login page.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, LoginFragment.newObj()).commit()
        }
    }
}
