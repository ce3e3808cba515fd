/* Stand-in for the Toasty library (es.dmoral.toasty), not served here: only the members this app calls. */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.CheckResult;

/** Plain short toasts, not yet shown: the caller calls show(). The styles are not drawn. */
public final class Toasty {

    private Toasty() {
    }

    @CheckResult
    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    @CheckResult
    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    @CheckResult
    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    @CheckResult
    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    @CheckResult
    public static Toast warning(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
