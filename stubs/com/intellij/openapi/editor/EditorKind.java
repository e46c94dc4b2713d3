// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor;

public enum EditorKind { MAIN_EDITOR }
