package com.sy277.app.core.vm;

import android.app.Application;

import com.mvvm.base.AbsRepository;
import com.mvvm.base.AbsViewModel;

/**
 * Base of the app's view models: the repository mRepository is created from the type argument.
 */
public abstract class BaseViewModel<R extends AbsRepository> extends AbsViewModel<R> {

    public BaseViewModel(Application application) {
        super(application);
    }
}
