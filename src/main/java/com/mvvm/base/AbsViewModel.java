/*
 * Android view model that builds its repository by reflection from its generic type argument, and
 * clears that repository's pending requests when the view model is cleared.
 */
package com.mvvm.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A view model whose repository is created from its type argument.
 */
public class AbsViewModel<T extends AbsRepository> extends AndroidViewModel {

    public T mRepository;

    public AbsViewModel(Application application) {
        super(application);
        mRepository = newRepository();
    }

    @SuppressWarnings("unchecked")
    private T newRepository() {
        // Walks up from the runtime class, so a subclass of a concrete view model still finds the
        // type; the first parameterized superclass whose first argument is an AbsRepository class
        // wins, e.g. GameVM extends AbsViewModel<GameRepo> creates a GameRepo through its
        // no-argument constructor.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && AbsRepository.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Without such a type argument mRepository stays null, which onCleared checks for.
        return null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRepository != null) {
            mRepository.unDisposable();
        }
    }
}
