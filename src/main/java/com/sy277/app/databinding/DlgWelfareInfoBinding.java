/*
 * Binds the dlg_welfare_info layout to a holder with its LinearLayout root and one close Button,
 * found by the iBtnClose id. bind is the only place the holder is built.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class DlgWelfareInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button iBtnClose;

  private DlgWelfareInfoBinding(@NonNull LinearLayout rootView, @NonNull Button iBtnClose) {
    this.rootView = rootView;
    this.iBtnClose = iBtnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgWelfareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves attachment to the caller, who must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgWelfareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.dlg_welfare_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgWelfareInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is spelled in camel case, so it is a different resource from i_btn_close used by
      // the recharge dialogs.
      id = R.id.iBtnClose;
      Button iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      return new DlgWelfareInfoBinding((LinearLayout) rootView, iBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the close button is missing, id is still R.id.iBtnClose and its name goes into the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
