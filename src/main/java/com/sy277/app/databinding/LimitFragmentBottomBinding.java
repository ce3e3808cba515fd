/*
 * Wraps the root of the limit_fragment_bottom layout. The binding holds no child views. inflate
 * builds the layout and passes its root to bind, which only checks for null and wraps it.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class LimitFragmentBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LimitFragmentBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitFragmentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitFragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the view when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.limit_fragment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitFragmentBottomBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes. A null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LimitFragmentBottomBinding((View) rootView);
  }
}
