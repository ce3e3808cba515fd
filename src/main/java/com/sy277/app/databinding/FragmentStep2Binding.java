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

/**
 * Holds the views of the fragment_step2 layout: two buttons plus the root LinearLayout, which is
 * also exposed as llContentLayout. inflate builds the layout and passes its root to bind. bind
 * finds btn_cancel, then btn_next_step, and throws naming the first one that is absent.
 */
public final class FragmentStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final LinearLayout llContentLayout;

  private FragmentStep2Binding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnNextStep, @NonNull LinearLayout llContentLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNextStep = btnNextStep;
    this.llContentLayout = llContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path below can report exactly which
      // view was not found.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      // This is the root cast to LinearLayout, not a found child. llContentLayout and getRoot()
      // return the same object.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      return new FragmentStep2Binding((LinearLayout) rootView, btnCancel, btnNextStep,
          llContentLayout);
    }
    // Runs only after a break. It turns the remembered id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
