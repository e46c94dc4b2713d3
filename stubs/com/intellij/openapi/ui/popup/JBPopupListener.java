// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.ui.popup;

public interface JBPopupListener {
    void onClosed(LightweightWindowEvent event);
}
