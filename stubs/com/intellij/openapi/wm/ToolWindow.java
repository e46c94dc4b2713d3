// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener.ToolWindowManagerEventType;
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl;
import javax.swing.JFrame;
import javax.swing.JLabel;

/** DOCKED shows inside the main frame, WINDOWED in a window of its own; each change is told to the listeners. */
public class ToolWindow {
    private final ToolWindowManagerImpl manager;
    private final JLabel component;
    private ToolWindowType type = ToolWindowType.DOCKED;
    private boolean visible;
    private JFrame window;

    public ToolWindow(ToolWindowManagerImpl manager, String id) {
        this.manager = manager;
        component = new JLabel(id, JLabel.CENTER);
    }

    public ToolWindowType getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void show() {
        if (!visible) {
            visible = true;
            changed(ToolWindowManagerEventType.ShowToolWindow);
        }
    }

    public void hide() {
        if (visible) {
            visible = false;
            changed(ToolWindowManagerEventType.HideToolWindow);
        }
    }

    public void setType(ToolWindowType type, Runnable runnable) {
        if (this.type != type) {
            this.type = type;
            changed(ToolWindowManagerEventType.SetToolWindowType);
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    private void changed(ToolWindowManagerEventType eventType) {
        Project project = manager.project;
        if (window != null) {
            window.dispose();
            window = null;
        }
        project.dock.remove(component);
        // Only DOCKED and WINDOWED exist here, while IntelliJ's ToolWindowType also has FLOATING
        // and SLIDING.
        if (visible && type == ToolWindowType.WINDOWED) {
            window = new JFrame(component.getText());
            window.add(component);
            window.setSize(300, 400);
            window.setLocationRelativeTo(project.frame);
            window.setVisible(true);
        } else if (visible) {
            project.dock.add(component);
        }
        project.dock.revalidate();
        project.dock.repaint();
        project.listeners(ToolWindowManagerListener.class)
                .forEach(listener -> listener.stateChanged(manager, this, eventType));
    }
}
