/*
 * Watches each newly created editor until its component is placed into, or shown in, a window
 * other than the project's main frame. It then registers that window with WindowAutoResizeService
 * so the window can be sized to the editor's content.
 */
package de.dravotec.intellijsdi.intellijsdi.listeners;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.event.EditorFactoryEvent;
import com.intellij.openapi.wm.WindowManager;

import de.dravotec.intellijsdi.intellijsdi.services.WindowAutoResizeService;

import java.awt.Window;
import java.awt.event.HierarchyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class EditorFactoryListener implements com.intellij.openapi.editor.event.EditorFactoryListener
{

    public void editorCreated(@NotNull EditorFactoryEvent event)
    {
        final Editor editor = event.getEditor();

        // The main frame is resolved once, when the editor is created, and the listener compares
        // against this captured value later.
        final JFrame mainWindow = WindowManager.getInstance().getFrame(editor.getProject());

        editor.getComponent().addHierarchyListener((e) -> {
            // Both reparenting and visibility changes are checked, so moving an editor into a
            // floating window and showing a hidden one both trigger registration; other hierarchy
            // flags are ignored.
            if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0 ||
                (e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0
            ) {
                final Window window = SwingUtilities.getWindowAncestor(e.getComponent());
                // A null ancestor means the component is not yet inside any window.
                if (window == null || window.equals(mainWindow)) {
                    return;
                }
                final WindowAutoResizeService svc = ApplicationManager.getApplication().getService(WindowAutoResizeService.class);
                svc.registerEditorWindow(window, editor);
            }
        });
    }

}
