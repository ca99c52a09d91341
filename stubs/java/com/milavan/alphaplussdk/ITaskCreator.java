// Stand-in for the host's startup-graph library (alphaplussdk): builds a task from its name.
package com.milavan.alphaplussdk;

public interface ITaskCreator {
    Task createTask(String taskName);
}
