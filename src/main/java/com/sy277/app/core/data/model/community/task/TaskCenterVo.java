package com.sy277.app.core.data.model.community.task;

import com.sy277.app.core.data.model.BaseVo;

/**
 * The task centre: whether sign-in, rookie and daily tasks are done (1), and the reservation task.
 */
public class TaskCenterVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int sign_status;
        private int newbie_task_status;
        private int daily_task_status;
        private ReserverBean daily_task_reserver;

        public int getSign_status() {
            return sign_status;
        }

        public int getNewbie_task_status() {
            return newbie_task_status;
        }

        public int getDaily_task_status() {
            return daily_task_status;
        }

        public ReserverBean getDaily_task_reserver() {
            return daily_task_reserver;
        }
    }

    /** The reservation task: status 1 = reward ready, 10 = reward taken, else still to do. */
    public static class ReserverBean {
        private int tid;
        private int task_status;
        private String description;

        public int getTid() {
            return tid;
        }

        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public String getDescription() {
            return description;
        }
    }
}
