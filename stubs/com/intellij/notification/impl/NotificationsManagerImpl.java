// Stand-in for the IntelliJ Platform.
package com.intellij.notification.impl;

import com.intellij.notification.Notification;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.BalloonImpl;
import javax.swing.*;

public final class NotificationsManagerImpl {

    /** A balloon showing the title and the HTML content, disposed with the parent. */
    public static Balloon createBalloon(JComponent windowComponent, Notification notification, boolean showCallout,
            boolean hideOnClickOutside, Ref<Object> layoutDataRef, Disposable parentDisposable) {
        // windowComponent, showCallout, hideOnClickOutside and layoutDataRef go unused here,
        // unlike on the platform.
        JLabel text = new JLabel("<html><b>" + notification.getTitle() + "</b><br>" + notification.getContent());
        text.setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));
        BalloonImpl balloon = new BalloonImpl(text);
        Disposer.register(parentDisposable, balloon);
        return balloon;
    }
}
