/*
 * Hosts the account settings list. onCreate registers this page in the companion and initialises
 * AccountVM, then renders five LazyColumn items, each built from a section class that gets this
 * activity and the VM's state. Action classes reach back through vm, pickIcon and
 * loading/loadingComplete, while PrivacyAction goes through the static activity field. onRestart
 * reloads the user, and onDestroy clears the static field only when it still points here. Both
 * CommonItem overloads end in the private Item row.
 */
package com.sy277.v27

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.jp.C6

/**
 * 账号与安全: the five sections of AccountVM's state in one list.
 */
class JPAccountActivity : BaseJPActivity() {

    /**
     * Scoped to this activity by viewModels, so it outlives configuration changes and its Compose
     * state stays in place.
     */
    val vm: AccountVM by viewModels()

    /** Picks an image for the avatar; the result goes to AccountIconAction.onPicked. */
    internal val pickIcon = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { AccountIconAction(this).onPicked(it) }
    }

    /**
     * Non-null only while a dialog is shown. loading leaves an existing one in place, so a second
     * message does not replace the first.
     */
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, so actions that read the companion, such as PrivacyAction,
        // find this page.
        activity = this
        vm.init()
        setContent {
            LazyColumn(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
                // AccountInfoContent is handed to item as the content itself; the other sections
                // are wrapped in a lambda that calls Content().
                item(content = AccountInfoContent(this@JPAccountActivity, vm.user, vm.nick, vm.iconState, vm.icon))
                item { AccountSafeSectionBind(this@JPAccountActivity, vm.mobile, vm.realNameId).run { Content() } }
                item { AccountSafeSectionDownload(this@JPAccountActivity).run { Content() } }
                item { AccountSafeSectionPrivacy(this@JPAccountActivity).run { Content() } }
                item { AccountSafeOtherItems(this@JPAccountActivity, vm.cacheSize, vm.version).run { Content() } }
            }
        }
    }

    /** Back from the bind, certification and password pages: the stored user may have changed. */
    override fun onRestart() {
        super.onRestart()
        vm.initUser()
    }

    override fun onDestroy() {
        // A newer instance may already have replaced the static reference, so it is cleared only
        // while it still points to this one.
        if (activity == this) activity = null
        super.onDestroy()
    }

    /** May be called off the main thread (a request's onBefore). */
    fun loading(msg: String) = runOnUiThread {
        // The check and the assignment both run on the UI thread, so two concurrent calls cannot
        // open two dialogs.
        if (loadingDialog == null) loadingDialog = ProgressDialog.show(this, null, msg)
    }

    fun loadingComplete() = runOnUiThread {
        // Resetting to null lets the next loading call open a fresh dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    @Composable
    fun SectionTitle(title: String) {
        Text(
            text = title,
            color = Color(0xFF999999),
            fontSize = 13.sp,
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, bottom = 8.dp)
        )
    }

    @Composable
    fun ItemDivider() {
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFEEEEEE))
        )
    }

    /**
     * Overload for rows with a nullable value: null shows as an empty string, and the slot gets no
     * RowScope receiver.
     */
    @Composable
    fun CommonItem(
        title: String,
        value: String?,
        titleColor: Color = Color(0xFF333333),
        suffixContent: (@Composable () -> Unit)? = null,
        onClick: (() -> Unit)?
    ) = Item(title, titleColor, value ?: "", C6, onClick) { suffixContent?.invoke() }

    /**
     * Overload for rows with headline and supporting text. The value colour can be changed, and
     * the trailing slot runs in the RowScope.
     */
    @Composable
    fun CommonItem(
        headline: String,
        supportingText: String,
        valueColor: Color = C6,
        trailing: (@Composable RowScope.() -> Unit)? = null,
        action: (() -> Unit)?
    ) = Item(headline, Color(0xFF333333), supportingText, valueColor, action) { trailing?.invoke(this) }

    /** One row: title, value, an optional slot, and an arrow when it can be tapped. */
    @Composable
    private fun Item(
        title: String,
        titleColor: Color,
        value: String,
        valueColor: Color,
        onClick: (() -> Unit)?,
        suffix: @Composable RowScope.() -> Unit
    ) {
        // clickable is added only when there is an action, so rows without one take no taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all spare width, which pushes value, slot and arrow to
            // the end.
            Text(text = title, color = titleColor, fontSize = 14.sp, modifier = Modifier.weight(1f))
            Text(text = value, color = valueColor, fontSize = 13.sp)
            suffix()
            if (onClick != null) Text(text = " >", color = Color(0xFF999999), fontSize = 14.sp)
        }
    }

    companion object {
        /**
         * Static handle to the live page for code that holds no reference to it. It is null before
         * onCreate and after onDestroy.
         */
        var activity: JPAccountActivity? = null
    }
}
