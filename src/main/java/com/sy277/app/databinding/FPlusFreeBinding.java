/*
 * Binds the f_plus_free layout. A back Button, a background ImageView, four RelativeLayouts and
 * five TextViews are each looked up beneath a LinearLayout root, and the root itself also serves
 * as the content layout. bind checks eleven ids in a fixed order and throws on the first one not
 * found, so a returned holder always has every field filled. inflate just builds the tree and
 * passes it to bind.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FPlusFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button iBtnBack;

  @NonNull
  public final ImageView ivButtonBg;

  /**
   * Not a separate child: this field holds the same object as the root.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  /**
   * The four RelativeLayouts are all required; none may be absent from the layout.
   */
  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rl7;

  @NonNull
  public final RelativeLayout rl8;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvPlus1;

  @NonNull
  public final TextView tvPlus2;

  @NonNull
  public final TextView tvPlus3;

  @NonNull
  public final TextView tvPlus4;

  /**
   * Private, and reached only from bind after all eleven lookups succeed.
   */
  private FPlusFreeBinding(@NonNull LinearLayout rootView, @NonNull Button iBtnBack, @NonNull ImageView ivButtonBg, @NonNull LinearLayout llContentLayout, @NonNull RelativeLayout rl5, @NonNull RelativeLayout rl6, @NonNull RelativeLayout rl7, @NonNull RelativeLayout rl8, @NonNull TextView tvFree, @NonNull TextView tvPlus1, @NonNull TextView tvPlus2, @NonNull TextView tvPlus3, @NonNull TextView tvPlus4) {
    this.rootView = rootView;
    this.iBtnBack = iBtnBack;
    this.ivButtonBg = ivButtonBg;
    this.llContentLayout = llContentLayout;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.rl8 = rl8;
    this.tvFree = tvFree;
    this.tvPlus1 = tvPlus1;
    this.tvPlus2 = tvPlus2;
    this.tvPlus3 = tvPlus3;
    this.tvPlus4 = tvPlus4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FPlusFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FPlusFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.f_plus_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FPlusFreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the id first and then searches the root's descendants. A null result
      // breaks out with id still set.
      id = R.id.i_btn_back;
      Button iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_button_bg;
      ImageView ivButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = ViewBindings.findChildViewById(rootView, id);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7 = ViewBindings.findChildViewById(rootView, id);
      if (rl7 == null) {
        break missingId;
      }

      id = R.id.rl8;
      RelativeLayout rl8 = ViewBindings.findChildViewById(rootView, id);
      if (rl8 == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // Example: a layout lacking tv_plus3 passes nine lookups, breaks with id equal to
      // R.id.tv_plus3, and tv_plus4 is never checked.
      id = R.id.tv_plus1;
      TextView tvPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus1 == null) {
        break missingId;
      }

      id = R.id.tv_plus2;
      TextView tvPlus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus2 == null) {
        break missingId;
      }

      id = R.id.tv_plus3;
      TextView tvPlus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus3 == null) {
        break missingId;
      }

      id = R.id.tv_plus4;
      TextView tvPlus4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus4 == null) {
        break missingId;
      }

      // The root is used as the content layout directly, because findChildViewById searches only
      // below the root and could never return it. There is no lookup here, so this step cannot
      // fail.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      // The same LinearLayout is passed as both rootView and llContentLayout, so getRoot and
      // llContentLayout return one object.
      return new FPlusFreeBinding((LinearLayout) rootView, iBtnBack, ivButtonBg, llContentLayout, rl5, rl6, rl7, rl8, tvFree, tvPlus1, tvPlus2, tvPlus3, tvPlus4);
    }
    // id here is always one of the eleven looked-up ids, never the content layout's, since that
    // step cannot fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
