package com.sy277.app.core.vm.rebate;

import android.app.Application;

import com.sy277.app.core.data.repository.rebate.RebateRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.vm.BaseViewModel;

public class RebateViewModel extends BaseViewModel<RebateRepository> {

    public RebateViewModel(Application application) {
        super(application);
    }

    public void getRebateGameList(int page, OnCallback onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getRebateGameList(page, onNetWorkListener);
        }
    }
}
