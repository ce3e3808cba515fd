/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation), not served here: only the members this app calls. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

/** A fragment that SupportFragment can start; implemented by SupportFragment. */
public interface ISupportFragment {

    /** Called each time the fragment becomes visible to the user. */
    void onSupportVisible();

    /** Called once, the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** Returns true when the fragment handled a back press itself. */
    boolean onBackPressedSupport();
}
