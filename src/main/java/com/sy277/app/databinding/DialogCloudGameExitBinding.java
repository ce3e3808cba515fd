/*
 * Binds the dialog_cloud_game_exit layout, whose two required text views are found under a
 * LinearLayout root and kept alongside it in final fields. Every inflated tree goes through bind,
 * so a layout missing either view fails as soon as the holder is created.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class DialogCloudGameExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvGoOn;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private DialogCloudGameExitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExit,
      @NonNull TextView tvGoOn) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvGoOn = tvGoOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudGameExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudGameExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. parent is still passed so the root's
    // layout params can be resolved against it.
    View root = inflater.inflate(R.layout.dialog_cloud_game_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudGameExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvGoOn;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      return new DialogCloudGameExitBinding((LinearLayout) rootView, tvExit, tvGoOn);
    }
    // Reached only through break, when id is tvExit or tvGoOn and that view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
