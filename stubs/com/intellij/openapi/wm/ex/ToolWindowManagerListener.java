// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;

public interface ToolWindowManagerListener {
    void stateChanged(ToolWindowManager toolWindowManager, ToolWindow toolWindow, ToolWindowManagerEventType changeType);

    /**
     * IntelliJ's enum has many more event types.
     */
    enum ToolWindowManagerEventType { ShowToolWindow, HideToolWindow, SetToolWindowType }
}
