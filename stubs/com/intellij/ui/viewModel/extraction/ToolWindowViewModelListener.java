// Stand-in for the IntelliJ Platform.
package com.intellij.ui.viewModel.extraction;

public interface ToolWindowViewModelListener {
    void toolWindowChanged(String id);

    void toolWindowsChanged();
}
