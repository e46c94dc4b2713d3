/*
 * Both tool window change callbacks have empty bodies, so these notifications are received and
 * ignored.
 */
package de.dravotec.intellijsdi.intellijsdi.listeners;

import com.intellij.ui.viewModel.extraction.ToolWindowViewModelListener;

import org.jetbrains.annotations.NotNull;

public class ToolWindowViewListener implements ToolWindowViewModelListener {
  public void toolWindowChanged(@NotNull String id) {}
  public void toolWindowsChanged() {}
}
