// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.wm;

public enum ToolWindowType { DOCKED, WINDOWED }
