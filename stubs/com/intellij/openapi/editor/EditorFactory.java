// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.event.EditorFactoryEvent;
import com.intellij.openapi.editor.event.EditorFactoryListener;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;

public class EditorFactory {
    private static final EditorFactory instance = new EditorFactory();
    private final List<EditorEx> editors = new ArrayList<>();

    public static EditorFactory getInstance() {
        return instance;
    }

    public EditorEx createEditor(Document document, Project project) {
        EditorEx editor = new EditorEx(document, project);
        editors.add(editor);
        ApplicationManager.getApplication().listeners(EditorFactoryListener.class)
                .forEach(listener -> listener.editorCreated(new EditorFactoryEvent(editor)));
        return editor;
    }

    public Editor[] getEditors(Document document) {
        return editors.stream().filter(editor -> editor.getDocument() == document).toArray(Editor[]::new);
    }

    public void releaseEditor(Editor editor) {
        // No listener hears of the release here; the platform calls editorReleased on its
        // EditorFactoryListeners.
        editors.remove(editor);
        ((EditorEx) editor).release();
    }
}
