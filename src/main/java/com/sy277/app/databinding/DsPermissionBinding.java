/*
 * Binds the ds_permission layout to a holder with its LinearLayout root and a single permission
 * Button. Whether it is created by inflate or bound to an existing tree, the holder exists only
 * once that button is found.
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

public final class DsPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPermission;

  private DsPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnPermission) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root every time; the holder never replaces it.
    return rootView;
  }

  @NonNull
  public static DsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true requires a non-null parent, since parent is dereferenced
    // below without a check.
    View root = inflater.inflate(R.layout.ds_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsPermissionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only report btnPermission.
    missingId: {
      id = R.id.btnPermission;
      Button btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      // rootView must already be a LinearLayout; bind does not check this before casting.
      return new DsPermissionBinding((LinearLayout) rootView, btnPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
