// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;

public class DocumentEvent {
    private final Document document;

    /**
     * Holds only the document, without the offset and text that the platform's event carries.
     */
    public DocumentEvent(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
