package com.sy277.app.core.data.repository.community.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.task.TaskCenterVo;
import com.sy277.app.core.data.model.community.task.TaskItemVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.rx.RxSubscriber;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * Requests of the task centre: its overview, the daily and rookie task lists, and reward claims.
 * The user's points come from the inherited getUserIntegral.
 */
public class TaskRepository extends BaseRepository {

    public void getTaskCenterData(OnCallback onCallback) {
        post(params("task_center"), new TypeToken<TaskCenterVo>() {
        }.getType(), onCallback);
    }

    public void getDailyTaskList(OnCallback onCallback) {
        post(params("daily_task_list"), new TypeToken<TaskItemVo>() {
        }.getType(), onCallback);
    }

    public void getTaskNewData(OnCallback onCallback) {
        post(params("newbie_task_list"), new TypeToken<TaskItemVo>() {
        }.getType(), onCallback);
    }

    public void getTaskReward(int tid, OnCallback onCallback) {
        TreeMap<String, String> params = params("get_task_reward");
        params.put("tid", String.valueOf(tid));
        post(params, BaseVo.class, onCallback);
    }

    /** The reward of a task that is done by reading about something (rookie tasks 4 and 5). */
    public void getKnowTaskReward(int tid, OnCallback onCallback) {
        TreeMap<String, String> params = params("know_task_reward");
        params.put("tid", String.valueOf(tid));
        post(params, BaseVo.class, onCallback);
    }

    private static TreeMap<String, String> params(String api) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", api);
        return params;
    }

    private void post(TreeMap<String, String> params, Type type, OnCallback onCallback) {
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        Object vo = gson.fromJson(gson.toJson(baseResponseVo), type);
                        if (onCallback != null) {
                            onCallback.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                    }
                }.addListener(onCallback)));
    }
}
