/*
 * Relays editor and document events to the application-level WindowAutoResizeService. When an
 * editor is created, a hierarchy listener on its component checks the enclosing window whenever
 * the component is reparented or its showing state changes, and registers that window with the
 * editor if it is not the project's main frame. Every document change is passed to the same
 * service.
 */
package de.dravotec.intellijsdi.intellijsdi.listeners;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.event.EditorFactoryEvent;
import com.intellij.openapi.editor.event.EditorFactoryListener;
import com.intellij.openapi.wm.WindowManager;

import de.dravotec.intellijsdi.intellijsdi.services.WindowAutoResizeService;

import java.awt.Window;
import java.awt.event.HierarchyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class WindowAutoResizeListener implements EditorFactoryListener, DocumentListener
    {
    @SuppressWarnings("UnstableApiUsage")
    @Override
    public void editorCreated(@NotNull EditorFactoryEvent event) {
        Editor editor = event.getEditor();

        // Looked up once when the editor is created, then reused by the listener for every later
        // hierarchy event.
        JFrame mainWindow = WindowManager
                .getInstance()
                .getFrame(editor.getProject());

        // Register editors that end up in a window other than the main frame.
        editor.getComponent().addHierarchyListener(e -> {
            // Both flags count, so a move into another window and a change in showing state each
            // trigger the check.
            if((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0
                    || (e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                // Null while the component sits in no window, which the next condition skips.
                Window window = SwingUtilities.getWindowAncestor(e.getComponent());
                if(window != null && !window.equals(mainWindow)) {
                    // This can run several times for the same window and editor, once per
                    // qualifying event.
                    ApplicationManager
                            .getApplication()
                            .getService(WindowAutoResizeService.class)
                            .registerEditorWindow(window, editor);
                }
            }
        });
    }

    @Override
    public void documentChanged(@NotNull DocumentEvent event) {
        // The service is fetched on each change rather than held in a field.
        ApplicationManager
                .getApplication()
                .getService(WindowAutoResizeService.class)
                .onDocumentModified(event.getDocument());
    }
}
