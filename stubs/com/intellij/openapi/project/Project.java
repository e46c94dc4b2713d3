// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl;
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl;
import java.awt.GridLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** A project with its main frame, whose dock holds the docked tool windows. */
public class Project extends ComponentManager {
    public final JFrame frame = new JFrame("Stand-in IDE");
    public final JPanel dock = new JPanel(new GridLayout(1, 0));
    public final FileEditorManagerImpl fileEditorManager = new FileEditorManagerImpl(this);
    public final ToolWindowManagerImpl toolWindowManager = new ToolWindowManagerImpl(this);
}
