/*
 * Binds the dlg_game_feedback layout: a send control, three text inputs and eight check boxes, all
 * required children of a LinearLayout root. bind resolves them strictly in field order, so the
 * first absent id is the one reported, and no holder exists unless all twelve are found. inflate
 * only creates the tree and defers to bind.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class DlgGameFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up and typed as a TextView despite its name, so code expecting a Button must not cast
   * it.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etNet;

  @NonNull
  public final EditText etOther;

  /**
   * As CheckBoxes, the eight rb fields toggle independently, so each must be read on its own.
   */
  @NonNull
  public final CheckBox rb1;

  @NonNull
  public final CheckBox rb2;

  @NonNull
  public final CheckBox rb3;

  @NonNull
  public final CheckBox rb4;

  @NonNull
  public final CheckBox rb5;

  @NonNull
  public final CheckBox rb6;

  @NonNull
  public final CheckBox rb7;

  @NonNull
  public final CheckBox rb8;

  /**
   * Private. The twelve children and the root arrive from bind in the order they were found.
   */
  private DlgGameFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend, @NonNull EditText etArea, @NonNull EditText etNet, @NonNull EditText etOther, @NonNull CheckBox rb1, @NonNull CheckBox rb2, @NonNull CheckBox rb3, @NonNull CheckBox rb4, @NonNull CheckBox rb5, @NonNull CheckBox rb6, @NonNull CheckBox rb7, @NonNull CheckBox rb8) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etArea = etArea;
    this.etNet = etNet;
    this.etOther = etOther;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgGameFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree that is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgGameFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree, so parent.addView below is the only place attachment
    // happens.
    View root = inflater.inflate(R.layout.dlg_game_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgGameFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups follow the same pattern: store the id, search beneath the root, break on
    // null.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etArea;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.etNet;
      EditText etNet = ViewBindings.findChildViewById(rootView, id);
      if (etNet == null) {
        break missingId;
      }

      id = R.id.etOther;
      EditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      // Example: a layout with rb1 through rb7 but no rb8 passes eleven checks, then breaks with
      // id equal to R.id.rb8.
      id = R.id.rb1;
      CheckBox rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      CheckBox rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      CheckBox rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      CheckBox rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      CheckBox rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      CheckBox rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb7;
      CheckBox rb7 = ViewBindings.findChildViewById(rootView, id);
      if (rb7 == null) {
        break missingId;
      }

      id = R.id.rb8;
      CheckBox rb8 = ViewBindings.findChildViewById(rootView, id);
      if (rb8 == null) {
        break missingId;
      }

      // The arguments follow constructor order, which matches lookup order.
      return new DlgGameFeedbackBinding((LinearLayout) rootView, btnSend, etArea, etNet, etOther, rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8);
    }
    // Builds the message from the id left by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
