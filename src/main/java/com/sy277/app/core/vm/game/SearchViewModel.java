package com.sy277.app.core.vm.game;

import android.app.Application;

import com.sy277.app.core.data.repository.classification.ClassificationRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.vm.BaseViewModel;

import java.util.TreeMap;

public class SearchViewModel extends BaseViewModel<ClassificationRepository> {

    public SearchViewModel(Application application) {
        super(application);
    }

    public void getGameList(TreeMap<String, String> params, OnCallback onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getGameList(params, onNetWorkListener);
        }
    }
}
