package com.sy277.app.core.vm.game;

import android.app.Application;

import com.sy277.app.core.data.repository.game.GameRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.vm.BaseViewModel;

public class GameViewModel extends BaseViewModel<GameRepository> {

    public GameViewModel(Application application) {
        super(application);
    }

    public void getFirstOnline(int page, int pageCount, OnCallback onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getFirstOnline(page, pageCount, onNetWorkListener);
        }
    }

    public void getLimitDiscountGameContainer(String id, OnCallback onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getLimitDiscountGameContainer(id, onNetWorkListener);
        }
    }
}
