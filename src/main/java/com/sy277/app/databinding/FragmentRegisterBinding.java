package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Holds the views of the fragment_register layout: three buttons, three check boxes, three edit
 * texts, a text view and the root LinearLayout, which is also exposed as llContentLayout. inflate
 * builds the layout and passes its root to bind. bind checks each required id in field order, and
 * the first one missing makes it throw. Every field is final, so a new view tree needs a new bind
 * call.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMobileAction;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbPasswordVisible;

  @NonNull
  public final CheckBox cbPasswordVisibleConfirm;

  @NonNull
  public final EditText etRegisterAccount;

  @NonNull
  public final EditText etRegisterAccountPassword;

  @NonNull
  public final EditText etRegisterAccountPasswordConfirm;

  @NonNull
  public final Button iBtnBack;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final TextView tvLoginAgreement;

  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnMobileAction, @NonNull Button btnRegister, @NonNull CheckBox cbAgreement, @NonNull CheckBox cbPasswordVisible, @NonNull CheckBox cbPasswordVisibleConfirm, @NonNull EditText etRegisterAccount, @NonNull EditText etRegisterAccountPassword, @NonNull EditText etRegisterAccountPasswordConfirm, @NonNull Button iBtnBack, @NonNull LinearLayout llContentLayout, @NonNull TextView tvLoginAgreement) {
    this.rootView = rootView;
    this.btnMobileAction = btnMobileAction;
    this.btnRegister = btnRegister;
    this.cbAgreement = cbAgreement;
    this.cbPasswordVisible = cbPasswordVisible;
    this.cbPasswordVisibleConfirm = cbPasswordVisibleConfirm;
    this.etRegisterAccount = etRegisterAccount;
    this.etRegisterAccountPassword = etRegisterAccountPassword;
    this.etRegisterAccountPasswordConfirm = etRegisterAccountPasswordConfirm;
    this.iBtnBack = iBtnBack;
    this.llContentLayout = llContentLayout;
    this.tvLoginAgreement = tvLoginAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added to the parent
    // below, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If several views are absent, only the first one is reported; for
    // example, with both btn_register and tv_login_agreement gone, the message names btn_register.
    missingId: {
      id = R.id.btn_mobile_action;
      // findChildViewById returns whatever view type is asked for, so a view with this id that is
      // not a Button fails with ClassCastException at this assignment rather than with the
      // missing-view error.
      Button btnMobileAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileAction == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cb_password_visible;
      CheckBox cbPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordVisible == null) {
        break missingId;
      }

      id = R.id.cb_password_visible_confirm;
      CheckBox cbPasswordVisibleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordVisibleConfirm == null) {
        break missingId;
      }

      id = R.id.et_register_account;
      EditText etRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAccount == null) {
        break missingId;
      }

      id = R.id.et_register_account_password;
      EditText etRegisterAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAccountPassword == null) {
        break missingId;
      }

      id = R.id.et_register_account_password_confirm;
      EditText etRegisterAccountPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAccountPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.i_btn_back;
      // Declared as Button, so the view with id i_btn_back has to be a Button or one of its
      // subclasses.
      Button iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      // The root is cast here, between two lookups, so a root that is not a LinearLayout throws
      // before tv_login_agreement is checked.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      id = R.id.tv_login_agreement;
      TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((LinearLayout) rootView, btnMobileAction, btnRegister, cbAgreement, cbPasswordVisible, cbPasswordVisibleConfirm, etRegisterAccount, etRegisterAccountPassword, etRegisterAccountPasswordConfirm, iBtnBack, llContentLayout, tvLoginAgreement);
    }
    // The id still holds the value set just before the failed lookup, and getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
