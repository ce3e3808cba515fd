package com.sy277.v27

import androidx.activity.ComponentActivity

/**
 * Base of the Compose pages: a ComponentActivity, so subclasses call setContent in onCreate.
 */
open class BaseJPActivity : ComponentActivity()
