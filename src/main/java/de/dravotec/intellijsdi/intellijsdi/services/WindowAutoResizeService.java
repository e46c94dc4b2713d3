/*
 * Sizes floating editor windows to fit their editor's content until the user resizes them by hand.
 * registerEditorWindow attaches resize and close listeners and schedules a first fit, and document
 * edits schedule a refit for each showing main editor window on that document. A fit waits briefly
 * on a virtual thread, then runs on the EDT. It takes the chrome as window size minus viewport
 * extent, adds that to the content size, clamps the result to the configured limits and applies
 * it. Each size the service sets is remembered so the resize event it causes is not taken as a
 * manual one.
 */
package de.dravotec.intellijsdi.intellijsdi.services;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.EditorKind;
import com.intellij.openapi.editor.ex.EditorEx;

import de.dravotec.intellijsdi.intellijsdi.settings.IntellijSDISettings;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Service
public final class WindowAutoResizeService
{
    private static final Logger log = LoggerFactory.getLogger(WindowAutoResizeService.class);

    /**
     * Last size set by fitWindowToContent for each window; resize events are compared against it.
     */
    private final Map<Window, Dimension> automaticResizesPerWindow = new HashMap<>();

    /**
     * Once set, a flag is never cleared while its window is open.
     */
    private final Map<Window, AtomicBoolean> manuallyResizedWindows = new HashMap<>();

    public void registerEditorWindow(Window window, Editor editor)
    {
        window.addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                onWindowResized(window);
            }
        });
        window.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent e)
            {
                // Both entries are dropped on close, so closed windows are not kept in the maps.
                automaticResizesPerWindow.remove(window);
                manuallyResizedWindows.remove(window);
            }
        });

        scheduleWindowToContentFitting(window, editor);
    }

    public void onDocumentModified(Document doc)
    {
        // Every editor on the document is checked, since one document can be open in several
        // windows.
        for (Editor editor : EditorFactory.getInstance().getEditors(doc)) {
            if (editor.isDisposed()) {
                continue;
            }
            // Only main editors that are EditorEx and sit in a showing window are refitted.
            if (editor.getEditorKind() != EditorKind.MAIN_EDITOR) {
                continue;
            }
            if (!(editor instanceof EditorEx)) {
                continue;
            }
            final Window window = SwingUtilities.getWindowAncestor(editor.getComponent());
            if (window == null || !window.isShowing()) {
                continue;
            }
            scheduleWindowToContentFitting(window, editor);
        }
    }

    private void scheduleWindowToContentFitting(Window window, Editor editor)
    {
        Thread.startVirtualThread(() -> {
            try {
                Thread.sleep(10); // Short delay before fitting on the EDT
                // Window sizing touches Swing, so it is handed to the event dispatch thread.
                ApplicationManager
                    .getApplication()
                    .invokeLater(() -> fitWindowToContent(window, editor));
            } catch (InterruptedException e) {
                log.error(e.getMessage(), e);
            }
        });
    }

    private void fitWindowToContent(Window window, Editor editor)
    {
        if (!IntellijSDISettings.shouldResizeToolWindows()) {
            return;
        }

        if (!(editor instanceof EditorEx editorEx)) {
            return;
        }

        // Skips windows that are not displayable and any window the user has resized; the first
        // wasManuallyResized call for a window records a false flag.
        if (!window.isDisplayable() || wasManuallyResized(window).get()) {
            return;
        }

        final Dimension extent = editorEx.getScrollPane().getViewport().getExtentSize();

        // Calculate chrome (insets) based on difference between window size and viewport size
        double chromeWidth  = window.getWidth()  - extent.getWidth();
        // Example: an 800x600 window with a 760x520 viewport has 40x80 of chrome, so 1000x300 of
        // content asks for 1040x380 before clamping.
        double chromeHeight = window.getHeight() - extent.getHeight();

        // Preferred size = content + chrome
        final Dimension contentSize = editorEx.getContentSize();
        double prefWidth  = contentSize.getWidth() + chromeWidth;
        double prefHeight = contentSize.getHeight() + chromeHeight;

        // Clamp within min/max limits
        prefWidth  = Math.clamp(
            prefWidth,
            IntellijSDISettings.minimumWindowWidth(),
            IntellijSDISettings.maximumWindowWidth()
        );
        // Math.clamp throws if a configured minimum is greater than its maximum.
        prefHeight = Math.clamp(
            prefHeight,
            IntellijSDISettings.minimumWindowHeight(),
            IntellijSDISettings.maximumWindowHeight()
        );

        final double initialWidth  = window.getWidth();
        final double initialHeight = window.getHeight();
        // When the clamped size equals the current size, nothing is recorded or set.
        if (prefWidth == initialWidth && prefHeight == initialHeight) {
            return;
        }

        // The int casts truncate any fractional part.
        final Dimension wantedDimension = new Dimension((int) prefWidth, (int) prefHeight);
        // Recorded before setSize, so the componentResized event it triggers matches this value
        // and is not counted as manual.
        automaticResizesPerWindow.put(window, wantedDimension);
        window.setSize(wantedDimension);
        window.validate();
    }

    private void onWindowResized(Window window)
    {
        final Dimension newSize = window.getSize();

        // Any size other than the last automatic one marks the window as manually resized,
        // whatever caused the change.
        if (automaticResizesPerWindow.containsKey(window) && automaticResizesPerWindow.get(window).equals(newSize)) {
            return; // Window was adjusted by plugin
        }

        wasManuallyResized(window).set(true);
    }

    private AtomicBoolean wasManuallyResized(Window window)
    {
        // Creates the flag lazily, so asking about an unknown window records it as not manually
        // resized.
        return manuallyResizedWindows.computeIfAbsent(window, w -> new AtomicBoolean(false));
    }
    
}
