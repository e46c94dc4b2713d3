// Stand-in for the IntelliJ Platform.
package com.intellij.ui;

import com.intellij.openapi.ui.popup.*;
import java.awt.*;
import java.util.ArrayList;
import java.util.List;
import javax.swing.*;

/** The user closes a balloon with its close button: it hides and tells each listener once. */
public class BalloonImpl implements Balloon {
    private final JPanel component = new JPanel(new BorderLayout());
    private final List<JBPopupListener> listeners = new ArrayList<>();
    private boolean visible;

    public BalloonImpl(JComponent content) {
        JButton close = new JButton("\u00d7");
        close.setName("close");
        close.addActionListener(e -> hide());
        component.add(content);
        component.add(close, BorderLayout.EAST);
        component.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    }

    public void show(JLayeredPane pane) {
        show(pane, new Rectangle(getPreferredSize()));
    }

    public void show(JLayeredPane pane, Rectangle bounds) {
        component.setBounds(bounds);
        pane.add(component, JLayeredPane.POPUP_LAYER);
        visible = true;
    }

    public boolean isVisible() {
        return visible;
    }

    public Dimension getPreferredSize() {
        return component.getPreferredSize();
    }

    public void addListener(JBPopupListener listener) {
        listeners.add(listener);
    }

    public void hide() {
        if (!visible) {
            return;
        }
        visible = false;
        Container pane = component.getParent();
        if (pane != null) {
            pane.remove(component);
            pane.repaint();
        }
        listeners.forEach(listener -> listener.onClosed(new LightweightWindowEvent()));
    }

    public void dispose() {
        hide();
    }
}
