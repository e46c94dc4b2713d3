// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import javax.swing.JFrame;

public class WindowManager {
    private static final WindowManager instance = new WindowManager();

    public static WindowManager getInstance() {
        return instance;
    }

    public JFrame getFrame(Project project) {
        return project == null ? null : project.frame;
    }
}
