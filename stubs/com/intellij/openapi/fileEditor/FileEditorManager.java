// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;

public abstract class FileEditorManager {
    public static FileEditorManager getInstance(Project project) {
        return project.fileEditorManager;
    }
}
