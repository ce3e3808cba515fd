/*
 * Binds the dialog_recharge_wednesday_info layout, collecting a close Button, an ImageView and an
 * inner LinearLayout beneath a LinearLayout root. inflate always ends in bind, which checks the
 * three ids one after another and throws on the first one it cannot find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class DialogRechargeWednesdayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button iBtnClose;

  @NonNull
  public final ImageView iv;

  /**
   * An inner container, distinct from the root: it is found under the root, never the root itself.
   */
  @NonNull
  public final LinearLayout llText;

  private DialogRechargeWednesdayInfoBinding(@NonNull LinearLayout rootView, @NonNull Button iBtnClose, @NonNull ImageView iv, @NonNull LinearLayout llText) {
    this.rootView = rootView;
    this.iBtnClose = iBtnClose;
    this.iv = iv;
    this.llText = llText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeWednesdayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeWednesdayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge_wednesday_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeWednesdayInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same i_btn_close id appears in the reward dialog's layout. Lookup is scoped to this
      // root, so the two do not clash.
      id = R.id.i_btn_close;
      Button iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // Each argument was checked for null above, matching the @NonNull fields.
      return new DialogRechargeWednesdayInfoBinding((LinearLayout) rootView, iBtnClose, iv, llText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
