/*
 * Holds the views of the fragment_cloud_game layout. inflate builds the layout and passes its root
 * to bind, which looks up the XRecyclerView by id and returns a binding holding it. llContent and
 * getRoot() both return the same root LinearLayout.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;

public final class FragmentCloudGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xRlv;

  @NonNull
  public final LinearLayout llContent;

  private FragmentCloudGameBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView xRlv,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.xRlv = xRlv;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, but the view is not attached here. It
    // is added with addView only when attachToParent is set, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_cloud_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudGameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the id
    // of the view that was not found, and the error below can name it.
    missingId: {
      id = R.id.xRlv;
      XRecyclerView xRlv = ViewBindings.findChildViewById(rootView, id);
      if (xRlv == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llContent = (LinearLayout) rootView;

      return new FragmentCloudGameBinding((LinearLayout) rootView, xRlv, llContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
