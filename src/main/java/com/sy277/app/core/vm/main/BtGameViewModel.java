/*
 * Forwards both cloud-game requests from the view layer to the repository. Results come back only
 * through the OnCallback passed in, never as a return value.
 */
package com.sy277.app.core.vm.main;

import android.app.Application;

import com.sy277.app.core.data.repository.main.MainRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.vm.BaseViewModel;

/**
 * The cloud-game tab's data: its sections, and the pages of picks after the first.
 */
public class BtGameViewModel extends BaseViewModel<MainRepository> {

    public BtGameViewModel(Application application) {
        super(application);
    }

    /**
     * With no repository the request is dropped silently and the callback is never invoked, so
     * callers must not wait on it.
     */
    public void getCloudGameData(OnCallback onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getCloudGameData(onNetWorkListener);
        }
    }

    public void getCloudGameList(int page, OnCallback onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getCloudGameList(page, onNetWorkListener);
        }
    }
}
