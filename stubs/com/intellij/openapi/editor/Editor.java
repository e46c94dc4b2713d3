// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import javax.swing.JComponent;

public interface Editor {
    Document getDocument();

    Project getProject();

    JComponent getComponent();

    boolean isDisposed();

    EditorKind getEditorKind();
}
