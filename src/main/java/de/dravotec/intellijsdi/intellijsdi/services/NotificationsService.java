/*
 * Redisplays notifications as balloons stacked in a separate undecorated, always-on-top frame at
 * the screen origin, when the setting for this is on. Each notification gets its own layered pane.
 * add records the pane and a top-left point at the current stack height, resizes the frame and
 * shows the balloon in the pane. When a balloon closes, remove drops its entries and resizes
 * again, and the frame is hidden once no balloons remain. The two maps share keys and must be
 * updated together.
 */
package de.dravotec.intellijsdi.intellijsdi.services;

import com.intellij.notification.Notification;
import com.intellij.notification.impl.NotificationsManagerImpl;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.BalloonImpl;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;

import de.dravotec.intellijsdi.intellijsdi.settings.IntellijSDISettings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;

import org.jetbrains.annotations.NotNull;

@Service
public final class NotificationsService
{

    /**
     * Fixed slot size in pixels; windowSize stacks slots of this height, and balloons are shown in
     * a WIDTH x HEIGHT rectangle.
     */
    private static final int WIDTH = 600;

    private static final int HEIGHT = 140;

    private final JFrame window;

    private final JBBox vbox;

    /**
     * Maps each balloon to the pane hosting it; its key set decides which balloons count toward
     * the frame size.
     */
    private final Map<Balloon, JLayeredPane> balloons = new HashMap<>();

    private final Map<Balloon, Point> balloonTopLefts = new HashMap<>();

    public NotificationsService()
    {
        window = new JFrame();
        window.setName("IntelliJ Notifications");
        window.setTitle("IntelliJ Notifications");
        window.setUndecorated(true);
        // Fully transparent in both light and dark themes, so only the balloons show.
        window.setBackground(new JBColor(new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)));
        window.setAlwaysOnTop(true);

        vbox = JBBox.createVerticalBox();
        window.add(vbox);
        window.setResizable(false);
        window.setLocation(0, 0);

        // Ties the frame's lifetime to the plugin disposable.
        Disposer.register(
            IntelliJSdiPluginDisposable.getInstance(),
            () -> window.dispose()
        );
    }

    public void onNotification(@NotNull Notification notification)
    {
        if (!IntellijSDISettings.shouldShowNotificationsInSeparateWindow()) {
            return;
        }

        JLayeredPane content = new JLayeredPane();
        Balloon balloon = createBalloon(content, notification);

        add(balloon, content);

        registerOnClose(balloon);
    }

    /**
     * Width stays WIDTH and height is the lowest bottom edge among current balloons. Balloons at
     * y=0 and y=140 give 600x280, and no balloons give 600x0.
     */
    private Dimension windowSize()
    {
        int w = WIDTH;
        int h = 0;

        for (Balloon balloon : balloons.keySet()) {
            Point p = balloonTopLefts.get(balloon);
            w = Math.max(w, WIDTH);

            if (h < p.y + HEIGHT) {
                h = p.y + HEIGHT;
            }
        }

        return new Dimension(w, h);
    }

    private void registerOnClose(Balloon balloon)
    {
        balloon.addListener(new JBPopupListener() {

            public void onClosed(@NotNull LightweightWindowEvent lightweightWindowEvent) {
                remove(balloon);
            }

        });
    }

    private void add(Balloon balloon, JLayeredPane content) {
        // Measured before the put: afterwards windowSize would find the new balloon in balloons
        // without a top-left point and fail on p.y.
        Dimension windowSizeBeforeAdd = windowSize();

        balloons.put(balloon, content);
        // The new balloon goes directly below the stack; with two balloons (height 280) it starts
        // at y=280.
        final Point p = new Point(0, windowSizeBeforeAdd.height);
        balloonTopLefts.put(balloon, p);

        content.setSize(balloon.getPreferredSize());

        // Both maps are filled first, so the frame already has its new height and is visible
        // before the pane is added and the balloon shown.
        updateWindow();
        vbox.add(content);
        content.setLocation(p);

        if (balloon instanceof BalloonImpl balloonImpl) {
            balloonImpl.show(content, new Rectangle(WIDTH, HEIGHT));
        }
        else {
            balloon.show(content);
        }
    }

    private void remove(Balloon balloon) {
        // Called from the close listener; entries are removed before updateWindow so the closed
        // balloon no longer counts toward the size or visibility.
        JLayeredPane content = balloons.get(balloon);

        vbox.remove(content);
        balloons.remove(balloon);
        balloonTopLefts.remove(balloon);
        updateWindow();
        balloon.dispose();
    }

    private void updateWindow() {
        Dimension size = windowSize();
        window.setSize(size);
        window.setVisible(!balloons.isEmpty());
    }

    private Balloon createBalloon(JLayeredPane content, Notification notification) {
        final Balloon balloon = notification.getBalloon();
        // A balloon the notification already has but is not showing is reused and shown in the
        // given pane. Otherwise any existing balloon is hidden and a new one is created for the
        // pane.
        if (balloon instanceof BalloonImpl balloonImpl && !balloonImpl.isVisible()) {
            balloonImpl.show(content, new Rectangle(WIDTH, HEIGHT));
            return balloon;
        }

        if (notification.getBalloon() != null) {
            notification.hideBalloon();
        }

        // The new balloon is hosted by content and parented to the plugin disposable.
        return NotificationsManagerImpl.createBalloon(
            content,
            notification,
            true,
            false,
            new Ref<>(),
            IntelliJSdiPluginDisposable.getInstance()
        );
    }
}
