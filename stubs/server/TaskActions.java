/* Part of the platform server stand-in: the task centre. Each user's task states (0 to do, 1 reward
 * ready, 10 reward taken) are kept in the collection user_tasks; a claim adds the task's points to the
 * user's integral. Guests see every task to do. Tasks of the group "sign", "newbie", "daily" or "reserver" are defined in tasks. */
package server;

import static server.PlatformServer.error;
import static server.PlatformServer.ok;
import static server.PlatformServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TaskActions {

    private TaskActions() {
    }

    static void register(PlatformServer s) {
        s.action("task_center", (p, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("sign_status", allTaken(s, user, "sign"));
            data.addProperty("newbie_task_status", allTaken(s, user, "newbie"));
            data.addProperty("daily_task_status", allTaken(s, user, "daily"));
            JsonArray reserver = tasks(s, user, "reserver");
            if (reserver.size() > 0) {
                data.add("daily_task_reserver", reserver.get(0));
            }
            return ok(data);
        });
        s.action("daily_task_list", (p, user) -> ok(tasks(s, user, "daily")));
        s.action("newbie_task_list", (p, user) -> ok(tasks(s, user, "newbie")));
        s.action("get_task_reward", (p, user) -> claim(s, p, user, false));
        s.action("know_task_reward", (p, user) -> claim(s, p, user, true));
    }

    /** The tasks of a group, each with the user's status (a guest's are all 0). */
    private static JsonArray tasks(PlatformServer s, JsonObject user, String group) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.collection("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            if (group.equals(str(task, "group"))) {
                JsonObject state = state(s, user, str(task, "tid"));
                task.addProperty("task_status", state == null ? 0 : state.get("task_status").getAsInt());
                out.add(task);
            }
        }
        return out;
    }

    /** 1 when the user has taken the reward of every task of the group, else 0. */
    private static int allTaken(PlatformServer s, JsonObject user, String group) {
        for (JsonElement e : tasks(s, user, group)) {
            if (e.getAsJsonObject().get("task_status").getAsInt() != 10) {
                return 0;
            }
        }
        return 1;
    }

    private static JsonObject state(PlatformServer s, JsonObject user, String tid) {
        for (JsonElement e : s.collection("user_tasks")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uid").equals(str(user, "uid")) && str(o, "tid").equals(tid)) {
                return o;
            }
        }
        return null;
    }

    /** A ready reward, or (know tasks, done by reading about them) any reward not yet taken. */
    private static JsonObject claim(PlatformServer s, JsonObject p, JsonObject user, boolean know) {
        if (user == null) {
            return error("请先登录");
        }
        JsonObject task = s.find("tasks", "tid", str(p, "tid"));
        if (task == null || know != task.has("know")) {
            return error("任务不存在");
        }
        JsonObject state = state(s, user, str(task, "tid"));
        int status = state == null ? 0 : state.get("task_status").getAsInt();
        if (status == 10) {
            return error("奖励已领取");
        }
        if (!know && status != 1) {
            return error("任务未完成");
        }
        if (state == null) {
            state = new JsonObject();
            state.addProperty("uid", str(user, "uid"));
            state.addProperty("tid", str(task, "tid"));
            s.collection("user_tasks").add(state);
        }
        state.addProperty("task_status", 10);
        int integral = user.has("integral") ? user.get("integral").getAsInt() : 0;
        user.addProperty("integral", integral + task.get("integral").getAsInt());
        return ok(null);
    }
}
