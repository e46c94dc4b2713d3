// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.ui.popup;

public final class LightweightWindowEvent {
}
