/*
 * Forwards each document change to the application-level WindowAutoResizeService, which refits the
 * windows of main editors showing that document; the service is looked up on every event.
 */
package de.dravotec.intellijsdi.intellijsdi.listeners;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.event.DocumentEvent;

import de.dravotec.intellijsdi.intellijsdi.services.WindowAutoResizeService;

import org.jetbrains.annotations.NotNull;

public class DocumentListener implements com.intellij.openapi.editor.event.DocumentListener
{

    public void documentChanged(@NotNull DocumentEvent event) {
        final WindowAutoResizeService svc = ApplicationManager.getApplication().getService(WindowAutoResizeService.class);
        svc.onDocumentModified(event.getDocument());
    }

}
