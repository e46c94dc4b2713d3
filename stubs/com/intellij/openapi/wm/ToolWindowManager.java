// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public abstract class ToolWindowManager {
    public static ToolWindowManager getInstance(Project project) {
        // Returns a stored field here, while IntelliJ looks the manager up as a project service.
        return project.toolWindowManager;
    }
}
