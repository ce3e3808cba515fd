package com.sy277.app.core.data.model.community.task;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * A list of daily or rookie tasks.
 */
public class TaskItemVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A task: status 1 = reward ready, 10 = reward taken, else still to do. */
    public static class DataBean {
        private int tid;
        private int type;
        private String title;
        private String description;
        private int integral;
        private int task_status;

        public int getTid() {
            return tid;
        }

        /** The kind of a daily task, which picks its explanation. */
        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getIntegral() {
            return integral;
        }

        public int getTask_status() {
            return task_status;
        }
    }
}
