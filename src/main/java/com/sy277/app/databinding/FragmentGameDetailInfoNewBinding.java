/*
 * Gives typed, ready-made access to the views of the R.layout.fragment_game_detail_info_new
 * layout, so callers reach each one through a field instead of looking it up by id. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required id beneath
 * that root, in a fixed order, and passes every view it finds to the private constructor, which
 * stores them in public final fields. If a lookup finds nothing, bind stops there and throws a
 * NullPointerException naming that id, so an instance exists only when every lookup succeeded. The
 * root must itself be a SwipeRefreshLayout, because bind casts it and getRoot returns it as one.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sy277.app.R;
import com.sy277.v27.DiscountView;
import com.sy277.v28.widget.CustomCloudGameButton;
import com.sy277.v28.widget.CustomDownloadGameButton;

/**
 * Objects of this class come only from bind, called either directly on an existing view or through
 * an inflate overload. The fields are final and set once, and the object does no later inflating
 * or lookup. Any change to the layout's ids or view classes has to be matched in the fields, the
 * constructor and bind together.
 */
public final class FragmentGameDetailInfoNewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind also casts this same view into
   * swipeRefreshLayout, so the two fields refer to one object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * ccgb and cdgb use button classes from com.sy277.v28.widget. bind assigns the generic lookup
   * result straight to the declared type, so a view of another class under that id would fail with
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final CustomCloudGameButton ccgb;

  @NonNull
  public final CustomDownloadGameButton cdgb;

  @NonNull
  public final ConstraintLayout clPlayer;

  @NonNull
  public final ConstraintLayout clServer;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final DiscountView dv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final FrameLayout flTopDownload;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoupon1;

  @NonNull
  public final ImageView ivDownloadManager;

  @NonNull
  public final ImageView ivServerEmpty;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVipCoin;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llGameTitle;

  /**
   * The same cast rule applies to this cn.jzvd video view: the class used for this id in the
   * layout must be JzvdStd or a subclass of it.
   */
  @NonNull
  public final JzvdStd player;

  /**
   * Starts one of four numbered groups, rlTabN, tvTabN, tvTabCountN and vTabN for N from 1 to 4.
   * Each of these sixteen views has its own id, so a layout missing any single one of them makes
   * bind throw.
   */
  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTab2;

  @NonNull
  public final RelativeLayout rlTab3;

  @NonNull
  public final RelativeLayout rlTab4;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rlvServer;

  /**
   * This is not found by id. bind fills it by casting the root, so it is always the same object as
   * rootView, and any child carrying an id of this name is never consulted.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This is typed ConstraintLayout, while the other tr-prefixed fields are TableRow. The field
   * type follows the class used in the layout, not the prefix, and bind's cast enforces it.
   */
  @NonNull
  public final ConstraintLayout trCoupon;

  @NonNull
  public final TableRow trDiscount;

  @NonNull
  public final TableRow trVipCoin;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvCouponNew;

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvGameDes;

  @NonNull
  public final TextView tvGameDetailFavorite;

  @NonNull
  public final TextView tvGameDetailFeedback;

  @NonNull
  public final TextView tvGameDetailShare;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvRmbTag;

  @NonNull
  public final TextView tvServerEmpty;

  @NonNull
  public final TextView tvServerTitle;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTab4;

  @NonNull
  public final TextView tvTabCount1;

  @NonNull
  public final TextView tvTabCount2;

  @NonNull
  public final TextView tvTabCount3;

  @NonNull
  public final TextView tvTabCount4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipCoin;

  @NonNull
  public final View vServerLine;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vTab1;

  @NonNull
  public final View vTab2;

  @NonNull
  public final View vTab3;

  @NonNull
  public final View vTab4;

  @NonNull
  public final View viewDownloadTip;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this constructor, since it is private. There are 26 TextView parameters and
   * several of other shared types, so the argument order in bind's final call must match this
   * parameter list exactly. Swapping two of the same type still compiles, but it binds each field
   * to the wrong view.
   */
  private FragmentGameDetailInfoNewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomCloudGameButton ccgb,
      @NonNull CustomDownloadGameButton cdgb, @NonNull ConstraintLayout clPlayer,
      @NonNull ConstraintLayout clServer, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull DiscountView dv, @NonNull FrameLayout flStatusBar, @NonNull FrameLayout flTopDownload,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull ImageView icon, @NonNull ImageView ivBack,
      @NonNull ImageView ivCoupon1, @NonNull ImageView ivDownloadManager,
      @NonNull ImageView ivServerEmpty, @NonNull ImageView ivShare, @NonNull ImageView ivVipCoin,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llGameTitle, @NonNull JzvdStd player, @NonNull RelativeLayout rlTab1,
      @NonNull RelativeLayout rlTab2, @NonNull RelativeLayout rlTab3, @NonNull RelativeLayout rlTab4,
      @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rlvServer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout trCoupon,
      @NonNull TableRow trDiscount, @NonNull TableRow trVipCoin, @NonNull TextView tvBook,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponCount,
      @NonNull TextView tvCouponNew, @NonNull TextView tvDownTime, @NonNull TextView tvGameDes,
      @NonNull TextView tvGameDetailFavorite, @NonNull TextView tvGameDetailFeedback,
      @NonNull TextView tvGameDetailShare, @NonNull TextView tvGameName,
      @NonNull TextView tvGameSize, @NonNull TextView tvGetCoupon, @NonNull TextView tvName2,
      @NonNull TextView tvRmbTag, @NonNull TextView tvServerEmpty, @NonNull TextView tvServerTitle,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3,
      @NonNull TextView tvTab4, @NonNull TextView tvTabCount1, @NonNull TextView tvTabCount2,
      @NonNull TextView tvTabCount3, @NonNull TextView tvTabCount4, @NonNull TextView tvTitle,
      @NonNull TextView tvVipCoin, @NonNull View vServerLine, @NonNull View vStatus,
      @NonNull View vTab1, @NonNull View vTab2, @NonNull View vTab3, @NonNull View vTab4,
      @NonNull View viewDownloadTip, @NonNull ViewPager viewpager) {
    // Each assignment stores the reference as given, with no checks. bind has already turned every
    // null lookup into an exception before reaching here.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ccgb = ccgb;
    this.cdgb = cdgb;
    this.clPlayer = clPlayer;
    this.clServer = clServer;
    this.collapsing = collapsing;
    this.dv = dv;
    this.flStatusBar = flStatusBar;
    this.flTopDownload = flTopDownload;
    this.flexBoxLayout = flexBoxLayout;
    this.icon = icon;
    this.ivBack = ivBack;
    this.ivCoupon1 = ivCoupon1;
    this.ivDownloadManager = ivDownloadManager;
    this.ivServerEmpty = ivServerEmpty;
    this.ivShare = ivShare;
    this.ivVipCoin = ivVipCoin;
    this.llContentLayout = llContentLayout;
    this.llDownload = llDownload;
    this.llGameTitle = llGameTitle;
    this.player = player;
    this.rlTab1 = rlTab1;
    this.rlTab2 = rlTab2;
    this.rlTab3 = rlTab3;
    this.rlTab4 = rlTab4;
    this.rlTitleBar = rlTitleBar;
    this.rlvServer = rlvServer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.trCoupon = trCoupon;
    this.trDiscount = trDiscount;
    this.trVipCoin = trVipCoin;
    this.tvBook = tvBook;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponNew = tvCouponNew;
    this.tvDownTime = tvDownTime;
    this.tvGameDes = tvGameDes;
    this.tvGameDetailFavorite = tvGameDetailFavorite;
    this.tvGameDetailFeedback = tvGameDetailFeedback;
    this.tvGameDetailShare = tvGameDetailShare;
    this.tvGameName = tvGameName;
    this.tvGameSize = tvGameSize;
    this.tvGetCoupon = tvGetCoupon;
    this.tvName2 = tvName2;
    this.tvRmbTag = tvRmbTag;
    this.tvServerEmpty = tvServerEmpty;
    this.tvServerTitle = tvServerTitle;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTabCount1 = tvTabCount1;
    this.tvTabCount2 = tvTabCount2;
    this.tvTabCount3 = tvTabCount3;
    this.tvTabCount4 = tvTabCount4;
    this.tvTitle = tvTitle;
    this.tvVipCoin = tvVipCoin;
    this.vServerLine = vServerLine;
    this.vStatus = vStatus;
    this.vTab1 = vTab1;
    this.vTab2 = vTab2;
    this.vTab3 = vTab3;
    this.vTab4 = vTab4;
    this.viewDownloadTip = viewDownloadTip;
    this.viewpager = viewpager;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use refresh
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflater builds the root without layout params
   * derived from a parent. The caller then adds it to a container, or returns it from a fragment.
   */
  @NonNull
  public static FragmentGameDetailInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView. When it is false, parent may be null, and a non-null parent only serves the
   * inflater for layout params.
   */
  @NonNull
  public static FragmentGameDetailInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching is requested. This makes the inflater
    // return the layout's own root rather than the parent. bind needs that root, since it casts it
    // to SwipeRefreshLayout and searches beneath it.
    View root = inflater.inflate(R.layout.fragment_game_detail_info_new, parent, false);
    // Attaching is done by hand after inflation, so the parent gets the same root that is bound.
    // With the default addView, the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as bind's NullPointerException. If attachToParent was true, the
    // root has already been added to parent when that happens.
    return bind(root);
  }

  /**
   * This works on any view whose subtree holds all the ids below, whether it came from inflate or
   * was inflated elsewhere. It does no inflating and keeps no state between calls, so binding the
   * same root twice gives two objects holding the same view references.
   */
  @NonNull
  public static FragmentGameDetailInfoNewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a break leaves the block it still holds the id that
    // failed. The code after the block turns that id into a readable name.
    int id;
    // A labeled block rather than a chain of nested ifs. Each break jumps past the return to the
    // throw at the end, and the return runs only when every lookup found its view.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById looks the id up among the views beneath rootView and returns null when
      // there is no match. Each lookup below follows the same find, check, break pattern, and the
      // order decides which id is reported when several are missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ccgb;
      CustomCloudGameButton ccgb = ViewBindings.findChildViewById(rootView, id);
      if (ccgb == null) {
        break missingId;
      }

      id = R.id.cdgb;
      CustomDownloadGameButton cdgb = ViewBindings.findChildViewById(rootView, id);
      if (cdgb == null) {
        break missingId;
      }

      id = R.id.clPlayer;
      ConstraintLayout clPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clPlayer == null) {
        break missingId;
      }

      id = R.id.clServer;
      ConstraintLayout clServer = ViewBindings.findChildViewById(rootView, id);
      if (clServer == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.dv;
      DiscountView dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.fl_status_bar;
      FrameLayout flStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (flStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_top_download;
      FrameLayout flTopDownload = ViewBindings.findChildViewById(rootView, id);
      if (flTopDownload == null) {
        break missingId;
      }

      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Ids written in snake case in the layout become camelCase fields, so R.id.iv_back fills
      // ivBack. Renaming an id in the layout means changing the R.id reference here, which is a
      // compile error until done.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCoupon1;
      ImageView ivCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon1 == null) {
        break missingId;
      }

      id = R.id.iv_download_manager;
      ImageView ivDownloadManager = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadManager == null) {
        break missingId;
      }

      id = R.id.ivServerEmpty;
      ImageView ivServerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivServerEmpty == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivVipCoin;
      ImageView ivVipCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCoin == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_game_title;
      LinearLayout llGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGameTitle == null) {
        break missingId;
      }

      id = R.id.player;
      JzvdStd player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rlTab1;
      RelativeLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab1 == null) {
        break missingId;
      }

      id = R.id.rlTab2;
      RelativeLayout rlTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab2 == null) {
        break missingId;
      }

      id = R.id.rlTab3;
      RelativeLayout rlTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab3 == null) {
        break missingId;
      }

      id = R.id.rlTab4;
      RelativeLayout rlTab4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab4 == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rlvServer;
      RecyclerView rlvServer = ViewBindings.findChildViewById(rootView, id);
      if (rlvServer == null) {
        break missingId;
      }

      // No lookup is needed because the root is the view itself. A root of any other class throws
      // ClassCastException here, not the missing-id exception. It sits at this point only to
      // follow the constructor's argument order.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Example of the reporting order: if both trCoupon and tvBook were absent, the break here
      // fires first. id then still holds R.id.trCoupon, so the message names trCoupon and never
      // reaches tvBook.
      id = R.id.trCoupon;
      ConstraintLayout trCoupon = ViewBindings.findChildViewById(rootView, id);
      if (trCoupon == null) {
        break missingId;
      }

      id = R.id.trDiscount;
      TableRow trDiscount = ViewBindings.findChildViewById(rootView, id);
      if (trDiscount == null) {
        break missingId;
      }

      id = R.id.trVipCoin;
      TableRow trVipCoin = ViewBindings.findChildViewById(rootView, id);
      if (trVipCoin == null) {
        break missingId;
      }

      id = R.id.tvBook;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponCount;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tvCouponNew;
      TextView tvCouponNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNew == null) {
        break missingId;
      }

      id = R.id.tvDownTime;
      TextView tvDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tvGameDes;
      TextView tvGameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDes == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_favorite;
      TextView tvGameDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailFavorite == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_feedback;
      TextView tvGameDetailFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailFeedback == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_share;
      TextView tvGameDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailShare == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameSize;
      TextView tvGameSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSize == null) {
        break missingId;
      }

      id = R.id.tvGetCoupon;
      TextView tvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvRmbTag;
      TextView tvRmbTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbTag == null) {
        break missingId;
      }

      id = R.id.tvServerEmpty;
      TextView tvServerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvServerEmpty == null) {
        break missingId;
      }

      id = R.id.tvServerTitle;
      TextView tvServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServerTitle == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tvTab4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tvTabCount1;
      TextView tvTabCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount1 == null) {
        break missingId;
      }

      id = R.id.tvTabCount2;
      TextView tvTabCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount2 == null) {
        break missingId;
      }

      id = R.id.tvTabCount3;
      TextView tvTabCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount3 == null) {
        break missingId;
      }

      id = R.id.tvTabCount4;
      TextView tvTabCount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipCoin;
      TextView tvVipCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCoin == null) {
        break missingId;
      }

      id = R.id.vServerLine;
      View vServerLine = ViewBindings.findChildViewById(rootView, id);
      if (vServerLine == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vTab1;
      View vTab1 = ViewBindings.findChildViewById(rootView, id);
      if (vTab1 == null) {
        break missingId;
      }

      id = R.id.vTab2;
      View vTab2 = ViewBindings.findChildViewById(rootView, id);
      if (vTab2 == null) {
        break missingId;
      }

      id = R.id.vTab3;
      View vTab3 = ViewBindings.findChildViewById(rootView, id);
      if (vTab3 == null) {
        break missingId;
      }

      id = R.id.vTab4;
      View vTab4 = ViewBindings.findChildViewById(rootView, id);
      if (vTab4 == null) {
        break missingId;
      }

      id = R.id.view_download_tip;
      View viewDownloadTip = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadTip == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every id, from
      // appBarLayout onward, produced a non-null view of the declared class.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as the root and as swipeRefreshLayout. The
      // argument list has to line up one-to-one with the constructor's parameter order.
      return new FragmentGameDetailInfoNewBinding((SwipeRefreshLayout) rootView, appBarLayout, ccgb,
          cdgb, clPlayer, clServer, collapsing, dv, flStatusBar, flTopDownload, flexBoxLayout, icon,
          ivBack, ivCoupon1, ivDownloadManager, ivServerEmpty, ivShare, ivVipCoin, llContentLayout,
          llDownload, llGameTitle, player, rlTab1, rlTab2, rlTab3, rlTab4, rlTitleBar, rlvServer,
          swipeRefreshLayout, trCoupon, trDiscount, trVipCoin, tvBook, tvCouponAmount, tvCouponCount,
          tvCouponNew, tvDownTime, tvGameDes, tvGameDetailFavorite, tvGameDetailFeedback,
          tvGameDetailShare, tvGameName, tvGameSize, tvGetCoupon, tvName2, tvRmbTag, tvServerEmpty,
          tvServerTitle, tvTab1, tvTab2, tvTab3, tvTab4, tvTabCount1, tvTabCount2, tvTabCount3,
          tvTabCount4, tvTitle, tvVipCoin, vServerLine, vStatus, vTab1, vTab2, vTab3, vTab4,
          viewDownloadTip, viewpager);
    }
    // Reached only through a break, so id is the first id in the order above that found no view.
    // getResourceName turns that number into its package:type/entry name, so a failed tvBook
    // lookup yields a name ending in id/tvBook.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException rather than a checked exception, so callers of bind and
    // inflate need no try block. The message combines the fixed prefix with the resource name, to
    // point a maintainer at the id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
