/*
 * Binds the ds_create_shortcut layout, exposing its LinearLayout root and a single create Button.
 * Both inflate overloads end in bind, which refuses to return a holder if the button is not found
 * beneath the root.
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

public final class DsCreateShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child kept; other views must be reached through getRoot.
   */
  @NonNull
  public final Button btnCreate;

  private DsCreateShortcutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsCreateShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsCreateShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so bind receives
    // the layout's root in both cases.
    View root = inflater.inflate(R.layout.ds_create_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsCreateShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCreate;
      // Only the root's descendants are searched, so the root itself cannot satisfy this id.
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is changed to another view type.
      return new DsCreateShortcutBinding((LinearLayout) rootView, btnCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
