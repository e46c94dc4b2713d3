// Stand-in for the IntelliJ Platform.
package com.intellij.notification;

public enum NotificationType { INFORMATION }
