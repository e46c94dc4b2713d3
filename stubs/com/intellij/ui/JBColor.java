// Stand-in for the IntelliJ Platform.
package com.intellij.ui;

import java.awt.Color;

/** The stand-in has the light theme only. */
public class JBColor extends Color {
    public JBColor(Color regular, Color dark) {
        super(regular.getRGB(), true);
    }
}
