package com.sy277.v26.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.sy277.app.R

/**
 * 新游预约: the new games and reservations page the task centre opens.
 */
class ComposeNewGameActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Text(stringResource(R.string.xinyouyuyue)) }
    }
}
