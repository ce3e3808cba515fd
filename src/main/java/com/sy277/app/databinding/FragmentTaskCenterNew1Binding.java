package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import com.sy277.app.R;

/**
 * Holds the views of the fragment_task_center_new1 layout: six ConstraintLayouts, a
 * QMUIPullRefreshLayout, four plain Views, four TextViews and the root LinearLayout, which is also
 * exposed as llContentLayout. inflate builds the layout and passes its root to bind. bind checks
 * fifteen ids in a fixed order and returns a binding only when all of them are found; otherwise it
 * throws naming the first missing one. getRoot() and llContentLayout return the same root view.
 */
public final class FragmentTaskCenterNew1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clDialySign;

  @NonNull
  public final ConstraintLayout clDiary;

  @NonNull
  public final ConstraintLayout clNewUser;

  @NonNull
  public final ConstraintLayout clQa;

  /**
   * Found by id like the other children, so the pull-refresh container must sit below the root and
   * cannot be the root itself.
   */
  @NonNull
  public final QMUIPullRefreshLayout fresh;

  /**
   * Typed as plain View, so the layout may use any view class for the four iv_dot ids without a
   * cast failure.
   */
  @NonNull
  public final View ivDot1;

  @NonNull
  public final View ivDot2;

  @NonNull
  public final View ivDot3;

  @NonNull
  public final View ivDot4;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final TextView tvBookDes;

  @NonNull
  public final TextView tvBookStatus;

  @NonNull
  public final TextView tvIntegralMall;

  @NonNull
  public final TextView tvMyIntegral;

  /**
   * Only stores the references. It is private, so instances come only from bind, which has already
   * checked that each of these is present.
   */
  private FragmentTaskCenterNew1Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout
      clBook, @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clDialySign, @NonNull
      ConstraintLayout clDiary, @NonNull ConstraintLayout clNewUser, @NonNull ConstraintLayout clQa,
      @NonNull QMUIPullRefreshLayout fresh, @NonNull View ivDot1, @NonNull View ivDot2, @NonNull
      View ivDot3, @NonNull View ivDot4, @NonNull LinearLayout llContentLayout, @NonNull TextView
      tvBookDes, @NonNull TextView tvBookStatus, @NonNull TextView tvIntegralMall, @NonNull TextView
      tvMyIntegral) {
    this.rootView = rootView;
    this.clBook = clBook;
    this.clComment = clComment;
    this.clDialySign = clDialySign;
    this.clDiary = clDiary;
    this.clNewUser = clNewUser;
    this.clQa = clQa;
    this.fresh = fresh;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivDot4 = ivDot4;
    this.llContentLayout = llContentLayout;
    this.tvBookDes = tvBookDes;
    this.tvBookStatus = tvBookStatus;
    this.tvIntegralMall = tvIntegralMall;
    this.tvMyIntegral = tvMyIntegral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskCenterNew1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskCenterNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The view is attached below when attachToParent is
    // true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_task_center_new1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCenterNew1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order from cl_book to tv_my_integral. If cl_book and tv_my_integral
      // are both absent, only cl_book is reported.
      id = R.id.cl_book;
      ConstraintLayout clBook = ViewBindings.findChildViewById(rootView, id);
      if (clBook == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_dialy_sign;
      ConstraintLayout clDialySign = ViewBindings.findChildViewById(rootView, id);
      if (clDialySign == null) {
        break missingId;
      }

      id = R.id.cl_diary;
      ConstraintLayout clDiary = ViewBindings.findChildViewById(rootView, id);
      if (clDiary == null) {
        break missingId;
      }

      id = R.id.cl_new_user;
      ConstraintLayout clNewUser = ViewBindings.findChildViewById(rootView, id);
      if (clNewUser == null) {
        break missingId;
      }

      id = R.id.cl_qa;
      ConstraintLayout clQa = ViewBindings.findChildViewById(rootView, id);
      if (clQa == null) {
        break missingId;
      }

      id = R.id.fresh;
      // Asking for QMUIPullRefreshLayout means a view with id fresh of another class fails with
      // ClassCastException at this assignment, not with the missing-view message.
      QMUIPullRefreshLayout fresh = ViewBindings.findChildViewById(rootView, id);
      if (fresh == null) {
        break missingId;
      }

      id = R.id.iv_dot1;
      // Asked for as View, so this lookup fails only when the id is absent, never because of the
      // view's class.
      View ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      View ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_dot3;
      View ivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.iv_dot4;
      View ivDot4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot4 == null) {
        break missingId;
      }

      // This is the root cast, placed after the iv_dot lookups. A root that is not a LinearLayout
      // throws here, before any of the text views are checked.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      id = R.id.tv_book_des;
      TextView tvBookDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDes == null) {
        break missingId;
      }

      id = R.id.tv_book_status;
      TextView tvBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStatus == null) {
        break missingId;
      }

      id = R.id.tv_integral_mall;
      TextView tvIntegralMall = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralMall == null) {
        break missingId;
      }

      id = R.id.tv_my_integral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      return new FragmentTaskCenterNew1Binding((LinearLayout) rootView, clBook, clComment,
          clDialySign, clDiary, clNewUser, clQa, fresh, ivDot1, ivDot2, ivDot3, ivDot4,
          llContentLayout, tvBookDes, tvBookStatus, tvIntegralMall, tvMyIntegral);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
