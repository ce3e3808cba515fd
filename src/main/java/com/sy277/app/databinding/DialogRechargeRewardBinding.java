/*
 * Binds the dialog_recharge_reward layout. bind looks up a close Button and three TextViews
 * beneath the LinearLayout root in a fixed order and returns them in one holder. A lookup that
 * finds nothing exits the labeled block, and the exception names that id; later ids are not
 * checked.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class DialogRechargeRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Button despite the i prefix, bound from i_btn_close.
   */
  @NonNull
  public final Button iBtnClose;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView tvPath;

  private DialogRechargeRewardBinding(@NonNull LinearLayout rootView, @NonNull Button iBtnClose, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.iBtnClose = iBtnClose;
    this.t2 = t2;
    this.t3 = t3;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_recharge_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeRewardBinding bind(@NonNull View rootView) {
    int id;
    // Example: if t3 is absent, id holds R.id.t3 at the break, the tv_path lookup never runs, and
    // the message reports t3's resource name.
    missingId: {
      id = R.id.i_btn_close;
      Button iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      return new DialogRechargeRewardBinding((LinearLayout) rootView, iBtnClose, t2, t3, tvPath);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
