/*
 * Hides all editors and tool windows of the current project when the action runs. Open editors are
 * closed through the editor manager implementation, then each registered tool window id is hidden.
 * Each step runs only when the platform returns its default implementation class; otherwise that
 * step is skipped.
 */
package de.dravotec.intellijsdi.intellijsdi.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl;

import org.jetbrains.annotations.NotNull;

public class CloseAllFloatingWindowsAction extends AnAction {

    public void actionPerformed(@NotNull AnActionEvent anActionEvent) {
        Project project = anActionEvent.getProject();
        // An action event may carry no project, and then there are no editors or tool windows to
        // close.
        if (project == null) {
            return;
        }

        FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);
        if (fileEditorManager instanceof FileEditorManagerImpl fileEditorManagerImpl) {
            fileEditorManagerImpl.closeOpenedEditors();
        }

        ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(project);
        if (toolWindowManager instanceof ToolWindowManagerImpl toolWindowManagerImpl) {
            // Ids come from the implementation, so tool windows that are already hidden are
            // included in the loop.
            for (String id : toolWindowManagerImpl.getToolWindowIds()) {
                toolWindowManagerImpl.hideToolWindow(id, false);
            }
        }
    }

}
