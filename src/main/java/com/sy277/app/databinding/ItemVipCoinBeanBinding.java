/*
 * Holds the views of the item_vip_coin_bean layout: an ImageView and two TextViews under a root
 * LinearLayout, which is also exposed as llRoot. inflate builds the layout and passes its root to
 * bind. bind finds iv, casts the root, then finds tvNameA and tvNameB; the first missing id ends
 * the block and is named in a NullPointerException.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class ItemVipCoinBeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvNameA;

  @NonNull
  public final TextView tvNameB;

  private ItemVipCoinBeanBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull LinearLayout llRoot, @NonNull TextView tvNameA, @NonNull TextView tvNameB) {
    this.rootView = rootView;
    this.iv = iv;
    this.llRoot = llRoot;
    this.tvNameA = tvNameA;
    this.tvNameB = tvNameB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCoinBeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCoinBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the item layout params from it without attaching. The item is added
    // only through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_coin_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCoinBeanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here use the same spelling as the fields (iv, tvNameA, tvNameB). Each one is set
      // before its lookup so the failure path can name it.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The root cast happens between the iv and tvNameA lookups. A root that is not a
      // LinearLayout throws here even if both text views exist.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvNameA;
      TextView tvNameA = ViewBindings.findChildViewById(rootView, id);
      if (tvNameA == null) {
        break missingId;
      }

      id = R.id.tvNameB;
      TextView tvNameB = ViewBindings.findChildViewById(rootView, id);
      if (tvNameB == null) {
        break missingId;
      }

      return new ItemVipCoinBeanBinding((LinearLayout) rootView, iv, llRoot, tvNameA, tvNameB);
    }
    // Reached only by a break. It reports the id of the first view found missing, in its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
