// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor.event;

public interface DocumentListener {
    void documentChanged(DocumentEvent event);
}
