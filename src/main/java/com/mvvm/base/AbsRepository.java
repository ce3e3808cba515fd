package com.mvvm.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the repositories: keeps their requests so that a view model can cancel them.
 */
public abstract class AbsRepository {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void unDisposable() {
        mCompositeDisposable.clear();
    }

    public abstract void refreshApiService();
}
