// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import java.util.LinkedHashMap;
import java.util.Map;

public class ToolWindowManagerImpl extends ToolWindowManager {
    public final Project project;
    private final Map<String, ToolWindow> toolWindows = new LinkedHashMap<>();

    public ToolWindowManagerImpl(Project project) {
        this.project = project;
    }

    public ToolWindow registerToolWindow(String id) {
        ToolWindow toolWindow = new ToolWindow(this, id);
        toolWindows.put(id, toolWindow);
        return toolWindow;
    }

    public ToolWindow getToolWindow(String id) {
        return toolWindows.get(id);
    }

    public String[] getToolWindowIds() {
        return toolWindows.keySet().toArray(String[]::new);
    }

    /**
     * Ignores hideSide, which in IntelliJ also hides the other tool windows on the same side.
     */
    public void hideToolWindow(String id, boolean hideSide) {
        getToolWindow(id).hide();
    }
}
