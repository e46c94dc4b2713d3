/*
 * Switches any tool window whose state changes to the windowed type, but only while the plugin
 * setting for this is turned on.
 */
package de.dravotec.intellijsdi.intellijsdi.listeners;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ToolWindowType;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener;

import de.dravotec.intellijsdi.intellijsdi.settings.IntellijSDISettings;

import org.jetbrains.annotations.NotNull;

public class ToolWindowListener implements ToolWindowManagerListener {
  public void stateChanged(@NotNull ToolWindowManager toolWindowManager, @NotNull ToolWindow toolWindow, @NotNull ToolWindowManagerEventType changeType) {
    // The setting is read on every event, so toggling it applies from the next state change
    // onward.
    if (IntellijSDISettings.shouldMoveToolWindowsIntoOwnWindows()) {
      toolWindow.setType(ToolWindowType.WINDOWED, null);
    }
  }
}
