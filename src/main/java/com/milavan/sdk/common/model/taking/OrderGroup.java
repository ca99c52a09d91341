/*
 * Models a group of order tasks parsed by fastjson, with the tasks held one level down in the list
 * inside a nested TaskListBean. getGroupSize, getFirstTask and setFirstTask each check for a null
 * wrapper, a null list and an empty list before touching the list. Identity rests on taskGroupId
 * alone: equals and hashCode ignore reward, tasks and taskNums, so two groups with the same id
 * count as one in hash-based collections.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderGroup {
    @JSONField(name = "reward")
    private double reward;
    @JSONField(name = "task_list")
    private TaskListBean taskList;
    @JSONField(name = "task_group_id")
    private String taskGroupId;
    /**
     * Read directly from task_nums and not derived from the list, so it can differ from
     * getGroupSize.
     */
    @JSONField(name = "task_nums")
    private int taskNums;

    public OrderGroup() {
    }

    public OrderGroup(String taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    /**
     * Counts the parsed tasks, returning 0 when the wrapper or list is null or the list is empty.
     */
    public int getGroupSize() {
        if (taskList != null && taskList.getTaskDto() != null && !taskList.getTaskDto().isEmpty()) {
            return taskList.getTaskDto().size();
        }
        return 0;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public String getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(String taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public TaskListBean getTaskList() {
        return taskList;
    }

    public void setTaskList(TaskListBean taskList) {
        this.taskList = taskList;
    }

    public OrderTask getFirstTask() {
        if (taskList != null && taskList.getTaskDto() != null && !taskList.getTaskDto().isEmpty()) {
            return taskList.getTaskDto().get(0);
        }
        return null;
    }

    @Deprecated
    public void setFirstTask(OrderTask orderTask) {
        // Replaces element 0 only when a first element already exists; on a null or empty list the
        // call does nothing and adds nothing.
        if (taskList != null && taskList.getTaskDto() != null && !taskList.getTaskDto().isEmpty()) {
            taskList.getTaskDto().set(0, orderTask);
        }
    }

    public void setTaskNums(int taskNums) {
        this.taskNums = taskNums;
    }

    public int getTaskNums() {
        return taskNums;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof OrderGroup) {
            // Two groups are equal when their taskGroupId strings match, whatever their other
            // fields hold; a null argument fails the instanceof test and gives false.
            if (this.taskGroupId.equals(((OrderGroup) object).taskGroupId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return taskGroupId == null ? 0 : taskGroupId.hashCode();
    }

    public static class TaskListBean {
        @JSONField(name = "task_dto")
        private List<OrderTask> taskDto;

        public List<OrderTask> getTaskDto() {
            return taskDto;
        }

        public void setTaskDto(List<OrderTask> taskDto) {
            this.taskDto = taskDto;
        }

        @Override
        public String toString() {
            return "TaskListBean{" + "taskDto=" + taskDto + '}';
        }
    }

    @Override
    public String toString() {
        return "OrderGroup{" + "reward=" + reward + ", taskList=" + taskList + ", taskGroupId='" + taskGroupId + '\'' +
                ", taskNums=" + taskNums + '}';
    }
}
