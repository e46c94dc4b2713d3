// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** The text of a file; each change, typing included, reaches the registered document listeners. */
public class Document extends PlainDocument {
    public Document(String text) {
        try {
            // Loading the initial text already reaches the document listeners, which the platform
            // does not do for a new document.
            insertString(0, text, null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void fireInsertUpdate(javax.swing.event.DocumentEvent e) {
        super.fireInsertUpdate(e);
        changed();
    }

    protected void fireRemoveUpdate(javax.swing.event.DocumentEvent e) {
        super.fireRemoveUpdate(e);
        changed();
    }

    private void changed() {
        ApplicationManager.getApplication().listeners(DocumentListener.class)
                .forEach(listener -> listener.documentChanged(new DocumentEvent(this)));
    }
}
