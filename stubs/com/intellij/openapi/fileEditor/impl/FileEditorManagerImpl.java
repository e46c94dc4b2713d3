// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.editor.*;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JFrame;

/** Keeps the open editors, each in a floating window of its own. */
public class FileEditorManagerImpl extends FileEditorManager {
    private final Project project;
    private final Map<Editor, JFrame> openEditors = new LinkedHashMap<>();

    public FileEditorManagerImpl(Project project) {
        this.project = project;
    }

    /** Opens the file as "Open in New Window" does. */
    public Editor openFileInNewWindow(Path file) throws IOException {
        Editor editor = EditorFactory.getInstance().createEditor(new Document(Files.readString(file)), project);
        JFrame window = new JFrame(file.getFileName().toString());
        window.setBounds(40 * openEditors.size(), 200 + 40 * openEditors.size(), 640, 480);
        // The editor lands in the window once the window is shown and has its first size.
        window.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                window.removeComponentListener(this);
                window.add(editor.getComponent());
                window.validate();
            }
        });
        window.setVisible(true);
        openEditors.put(editor, window);
        return editor;
    }

    public void closeOpenedEditors() {
        openEditors.forEach((editor, window) -> {
            window.dispose();
            EditorFactory.getInstance().releaseEditor(editor);
        });
        openEditors.clear();
    }
}
