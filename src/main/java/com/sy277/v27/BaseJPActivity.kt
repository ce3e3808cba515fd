package com.sy277.v27

import androidx.activity.ComponentActivity

/**
 * Base of the Compose activities.
 */
open class BaseJPActivity : ComponentActivity()
