/*
 * Holds the views of the limit_fragment_header layout: an ImageView and a TextView under a root
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds ivTop, then
 * tvTime, and only then casts the root, throwing with the name of the first missing id.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class LimitFragmentHeaderBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot() returns the layout's root without a further cast by
   * callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvTime;

  private LimitFragmentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTop, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the view is attached below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.limit_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitFragmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ivTop first, then tvTime. If both are absent, the message names ivTop.
      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new LimitFragmentHeaderBinding((ConstraintLayout) rootView, ivTop, tvTime);
    }
    // id holds the value set before the lookup that failed, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
