/*
 * Sets the activity's content to the MiLuPage composable through Jetpack Compose, with no
 * fragments or layout file.
 */
package com.sy277.app.core.view.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.sy277.v28.milu.MiLuPage

/**
 * The launcher: the home feed.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MiLuPage() }
    }
}
