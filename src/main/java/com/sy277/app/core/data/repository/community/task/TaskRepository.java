package com.sy277.app.core.data.repository.community.task;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.task.TaskCenterVo;
import com.sy277.app.core.data.model.community.task.TaskItemVo;
import com.sy277.app.core.inner.OnCallback;

import java.util.TreeMap;

/**
 * Requests of the task centre: its overview, the daily and rookie task lists, and reward claims.
 * The user's points come from the inherited getUserIntegral.
 */
public class TaskRepository extends BaseRepository {

    public void getTaskCenterData(OnCallback onCallback) {
        request(params("task_center"), new TypeToken<TaskCenterVo>() {
        }.getType(), onCallback);
    }

    public void getDailyTaskList(OnCallback onCallback) {
        request(params("daily_task_list"), new TypeToken<TaskItemVo>() {
        }.getType(), onCallback);
    }

    public void getTaskNewData(OnCallback onCallback) {
        request(params("newbie_task_list"), new TypeToken<TaskItemVo>() {
        }.getType(), onCallback);
    }

    public void getTaskReward(int tid, OnCallback onCallback) {
        TreeMap<String, String> params = params("get_task_reward");
        params.put("tid", String.valueOf(tid));
        request(params, BaseVo.class, onCallback);
    }

    /** The reward of a task that is done by reading about something (rookie tasks 4 and 5). */
    public void getKnowTaskReward(int tid, OnCallback onCallback) {
        TreeMap<String, String> params = params("know_task_reward");
        params.put("tid", String.valueOf(tid));
        request(params, BaseVo.class, onCallback);
    }

    private static TreeMap<String, String> params(String api) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", api);
        return params;
    }
}
