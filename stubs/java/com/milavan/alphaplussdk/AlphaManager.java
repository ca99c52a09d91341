// Stand-in for the host's startup-graph library (alphaplussdk): holds the projects and starts them.
package com.milavan.alphaplussdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AlphaManager {
    private static AlphaManager sInstance;

    private final List<Project> mProjects = new ArrayList<Project>();

    private AlphaManager() {
    }

    public static synchronized AlphaManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlphaManager();
        }
        return sInstance;
    }

    public synchronized void addProject(Project project) {
        mProjects.add(project);
    }

    /** Starts every project added since the last start. */
    public void start() {
        List<Project> projects;
        synchronized (this) {
            projects = new ArrayList<Project>(mProjects);
            mProjects.clear();
        }
        for (Project project : projects) {
            project.start();
        }
    }
}
