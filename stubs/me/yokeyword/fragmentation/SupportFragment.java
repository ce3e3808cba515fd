/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation), not served here: only the members this app calls. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment that starts other fragments into its own container. {@link #start} adds the new
 * fragment over this one (this one is hidden, not destroyed) on the back stack; {@link #pop}
 * pops that back stack, or finishes the activity when it is empty.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /** The host activity, set in onAttach. */
    protected FragmentActivity _mActivity;

    /** Set while startWithPop pops: the fragment shown by that pop is hidden again at once. */
    private static boolean quietPop;

    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) becameVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) becameVisible();
    }

    private void becameVisible() {
        if (quietPop) return;
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
        onSupportVisible();
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Not called by this stand-in itself; a host activity may ask it before handling back. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Shows {@code to} over this fragment, in the same container, on the back stack. */
    public void start(ISupportFragment to) {
        FragmentManager fm = getParentFragmentManager();
        showOnTop(fm, fm.beginTransaction(), containerId(), asFragment(to), null).addToBackStack(null).commit();
    }

    /** Pops the top of the back stack, or finishes the activity when the back stack is empty. */
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    /** Pops this fragment and starts {@code to} in its place. */
    public void startWithPop(ISupportFragment to) {
        FragmentManager fm = getParentFragmentManager();
        int containerId = containerId();
        Fragment next = asFragment(to);
        if (fm.getBackStackEntryCount() > 0) {
            quietPop = true;
            try {
                fm.popBackStackImmediate();
            } finally {
                quietPop = false;
            }
            showOnTop(fm, fm.beginTransaction(), containerId, next, null).addToBackStack(null).commit();
        } else {
            // The root fragment: swap it without a back stack entry, so back then leaves the activity.
            showOnTop(fm, fm.beginTransaction().remove(this), containerId, next, this).commit();
        }
    }

    /** Hides every shown fragment in the container (but {@code skip}) and adds {@code next} there. */
    private static FragmentTransaction showOnTop(FragmentManager fm, FragmentTransaction ft, int containerId,
                                                 Fragment next, @Nullable Fragment skip) {
        for (Fragment f : fm.getFragments()) {
            if (f != skip && f.getId() == containerId && f.isAdded() && !f.isHidden()) ft.hide(f);
        }
        return ft.add(containerId, next);
    }

    /** The id of the view this fragment lives in. */
    private int containerId() {
        View view = getView();
        int id = view != null && view.getParent() instanceof View ? ((View) view.getParent()).getId() : getId();
        if (id == View.NO_ID || id == 0) {
            throw new IllegalStateException(this + " is not in a container view");
        }
        return id;
    }

    private static Fragment asFragment(ISupportFragment to) {
        if (!(to instanceof Fragment)) {
            throw new IllegalArgumentException(to + " is not a Fragment");
        }
        return (Fragment) to;
    }
}
