// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import java.awt.Dimension;
import javax.swing.JLayeredPane;

public interface Balloon extends Disposable {
    void show(JLayeredPane pane);

    Dimension getPreferredSize();

    void addListener(JBPopupListener listener);
}
