/*
 * Passes each task centre request unchanged to TaskRepository with the caller's callback, and does
 * no work of its own. Results reach the caller only through that callback. Every method does
 * nothing when mRepository is null, and the callback is then never called.
 */
package com.sy277.app.core.vm.community.task;

import android.app.Application;

import com.sy277.app.core.data.repository.community.task.TaskRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.vm.BaseViewModel;

/**
 * The task centre's view model: forwards to TaskRepository.
 */
public class TaskViewModel extends BaseViewModel<TaskRepository> {

    public TaskViewModel(Application application) {
        super(application);
    }

    /**
     * The callback is a raw OnCallback, so the type of the answer is not checked at compile time.
     */
    public void getTaskCenterData(OnCallback onCallback) {
        if (mRepository != null) mRepository.getTaskCenterData(onCallback);
    }

    /** Answers a UserIntegralVo, which is a UserInfoVo. */
    public void getUserIntegral(OnCallback onCallback) {
        if (mRepository != null) mRepository.getUserIntegral(onCallback);
    }

    public void getTaskReward(int tid, OnCallback onCallback) {
        if (mRepository != null) mRepository.getTaskReward(tid, onCallback);
    }

    public void getDailyTaskList(OnCallback onCallback) {
        if (mRepository != null) mRepository.getDailyTaskList(onCallback);
    }

    public void getTaskNewData(OnCallback onCallback) {
        if (mRepository != null) mRepository.getTaskNewData(onCallback);
    }

    /**
     * Takes the same task id as getTaskReward but goes to the repository's separate
     * getKnowTaskReward request.
     */
    public void getKnowTaskReward(int tid, OnCallback onCallback) {
        if (mRepository != null) mRepository.getKnowTaskReward(tid, onCallback);
    }
}
