// Stand-in for the IntelliJ Platform.
package com.intellij.ui.components;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class JBBox extends Box {
    private JBBox(int axis) {
        super(axis);
    }

    public static JBBox createVerticalBox() {
        return new JBBox(BoxLayout.Y_AXIS);
    }
}
