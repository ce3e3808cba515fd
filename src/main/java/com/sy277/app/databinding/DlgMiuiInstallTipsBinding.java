/*
 * Binds the dlg_miui_install_tips layout, taking a clickable text view, a check box and a content
 * text from beneath its LinearLayout root. bind tries them in that order and, on the first one
 * missing, throws with its resource name instead of returning a partly filled holder.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class DlgMiuiInstallTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so a holder can be created only once all three lookups have passed.
   */
  private DlgMiuiInstallTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btn, @NonNull CheckBox cb, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btn = btn;
    this.cb = cb;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMiuiInstallTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to attach to, so this overload must keep attachToParent
    // false, as it does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMiuiInstallTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the inflated root, not the parent the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.dlg_miui_install_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMiuiInstallTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DlgMiuiInstallTipsBinding((LinearLayout) rootView, btn, cb, tvContent);
    }
    // Called with the id of the failed lookup. An id the resources cannot name would throw a
    // different exception here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
