// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.*;
import com.intellij.openapi.project.Project;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.*;

/** An editor on a file: a scroll pane over a text area that edits the document. */
public class EditorEx implements Editor {
    private final Document document;
    private final Project project;
    private final JTextArea text;
    private final JScrollPane scrollPane;
    private boolean disposed;

    public EditorEx(Document document, Project project) {
        this.document = document;
        this.project = project;
        text = new JTextArea(document);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        scrollPane = new JScrollPane(text);
    }

    public Document getDocument() {
        return document;
    }

    public Project getProject() {
        return project;
    }

    public JComponent getComponent() {
        return scrollPane;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public EditorKind getEditorKind() {
        return EditorKind.MAIN_EDITOR;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public Dimension getContentSize() {
        return text.getPreferredSize();
    }

    public void release() {
        // Only sets the flag; the platform also disposes the editor's component.
        disposed = true;
    }
}
