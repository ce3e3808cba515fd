package com.sy277.app.base;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mvvm.event.LiveBus;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.config.Constants;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's screens. The page is the layout getLayoutResId() under an optional status-bar
 * space and a title bar (shown by initActionBackBarAndTitle). The view getContentResId() holds the
 * content, swapped for a retry text when the page state posted under getStateEventKey() is an
 * error. The view model mViewModel is created from the type argument.
 */
public abstract class BaseFragment<VM> extends SupportFragment {

    /** EventBus code of the page states that the repositories post: "4" success, "1"/"2" failure. */
    private static final int PAGE_STATE = 80000;

    protected VM mViewModel;

    private View mRootView;
    private View mTitleBar;
    private TextView mErrorView;
    private ProgressDialog mLoading;

    public abstract int getLayoutResId();

    public abstract int getContentResId();

    /** The key of the page states this screen shows, or null. */
    public abstract Object getStateEventKey();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = createViewModel();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                    Application app = requireActivity().getApplication();
                    ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
                        @NonNull
                        @Override
                        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                            try {
                                try {
                                    return modelClass.getConstructor(Application.class).newInstance(app);
                                } catch (NoSuchMethodException e) {
                                    return modelClass.getDeclaredConstructor().newInstance();
                                }
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    };
                    return (VM) new ViewModelProvider(this, factory).get((Class<? extends ViewModel>) arg);
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        if (isAddStatusBarLayout()) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            page.addView(new View(inflater.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, id > 0 ? getResources().getDimensionPixelSize(id) : 0);
        }
        mTitleBar = inflater.inflate(R.layout.layout_base_title, page, false);
        mTitleBar.findViewById(R.id.base_back).setOnClickListener(v -> pop());
        page.addView(mTitleBar);
        mRootView = inflater.inflate(getLayoutResId(), page, false);
        page.addView(mRootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getStateEventKey() != null) EventBus.getDefault().register(this);
        MutableLiveData<Object> user = LiveBus.getDefault().subscribe(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, null);
        Object[] last = {user.getValue()};
        user.observe(getViewLifecycleOwner(), bean -> {
            // The value held before this screen opened is not a new login.
            if (bean != last[0] && bean != null) onUserReLogin();
            last[0] = bean;
        });
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        loadingComplete();
        super.onDestroyView();
    }

    public void initView(@Nullable Bundle state) {
    }

    /** The root of the getLayoutResId() layout. */
    public View getRootView() {
        return mRootView;
    }

    public String getS(int resId) {
        return BaseApp.getS(resId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageState(EventCenter<?> event) {
        if (event.getEventCode() == PAGE_STATE && String.valueOf(getStateEventKey()).equals(event.getKey())) {
            if ("4".equals(event.getData())) showSuccess();
            else showError();
        }
    }

    public void showSuccess() {
        View content = mRootView.findViewById(getContentResId());
        if (content != null) content.setVisibility(View.VISIBLE);
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
    }

    /** Hides the content behind a retry text; a tap on it calls onStateRefresh(). */
    public void showError() {
        View content = mRootView.findViewById(getContentResId());
        if (content == null) return;
        if (mErrorView == null) {
            mErrorView = new TextView(content.getContext());
            mErrorView.setText(R.string.jiazaishibaidianjichongshi);
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setOnClickListener(v -> {
                showSuccess();
                onStateRefresh();
            });
            ((ViewGroup) mRootView.getParent()).addView(mErrorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        content.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /** Retry from the error state. */
    protected void onStateRefresh() {
    }

    /** Called when a user signs in while this screen is open. */
    protected void onUserReLogin() {
    }

    /** Called once, the first time the screen is shown, after initView. */
    protected void lazyLoad() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyLoad();
    }

    /** Whether a space as high as the status bar tops the page. */
    protected boolean isAddStatusBarLayout() {
        return false;
    }

    public void initActionBackBarAndTitle(String title) {
        ((TextView) mTitleBar.findViewById(R.id.base_title)).setText(title);
        mTitleBar.setVisibility(View.VISIBLE);
    }

    public void initActionBackBarAndTitle(int titleRes) {
        initActionBackBarAndTitle(getS(titleRes));
    }

    public void hideTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void loading(String msg) {
        if (mLoading == null) mLoading = new ProgressDialog(_mActivity);
        mLoading.setMessage(msg);
        mLoading.show();
    }

    public void loadingComplete() {
        if (mLoading != null) mLoading.dismiss();
    }

    /** True when a user is signed in; otherwise opens the login page. */
    public boolean checkLogin() {
        if (UserInfoModel.Companion.getInstance().isLogined()) return true;
        FragmentHolderActivity.startFragmentInActivity(_mActivity, LoginFragment.newObj());
        return false;
    }

    public void startFragment(ISupportFragment fragment) {
        start(fragment);
    }

    /** Opens the game's detail page. */
    public void goGameDetail(int gameid, int game_type) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, NewGameDetailInfoFragment.Companion.newInstance(gameid, game_type));
    }

    /** Opens the page that a banner's or card's page type names. */
    public void appJump(AppBaseJumpInfoBean bean) {
        new AppJumpAction(_mActivity).jumpAction(bean);
    }
}
