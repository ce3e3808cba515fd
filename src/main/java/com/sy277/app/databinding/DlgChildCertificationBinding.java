/*
 * Binds the dlg_child_certification layout to a holder with its LinearLayout root and a single
 * cancel Button. bind is the only way to build the holder, whether it is called directly on an
 * existing view or through inflate.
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

public final class DlgChildCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this holder exposes.
   */
  @NonNull
  public final Button btnCancel;

  private DlgChildCertificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgChildCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgChildCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets layout params be built from the parent
    // without the view being added twice.
    View root = inflater.inflate(R.layout.dlg_child_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgChildCertificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is spelled in camel case, unlike btn_cancel in bs_protocol, so the two are
      // different resources.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DlgChildCertificationBinding((LinearLayout) rootView, btnCancel);
    }
    // Reached only when btnCancel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
