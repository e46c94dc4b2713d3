/*
 * Starts the IDE once through Main, which registers what META-INF/plugin.xml declares, and then
 * drives each plugin job from outside. The tests post notifications to the "Error Report" group,
 * open editors from temporary files, click Tools and View menu items, and set switches as system
 * properties. Notifications and plugin reactions arrive through invokeLater, so the helpers read
 * Swing state on the EDT with onEdt and poll it with await. All tests share the one static
 * project. Balloons left over are closed after each test, and each test that sets a property
 * clears it in a finally block.
 */
package de.dravotec.intellijsdi.intellijsdi;

import static org.junit.jupiter.api.Assertions.*;

import com.intellij.idea.Main;
import com.intellij.notification.*;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.event.EditorFactoryListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.*;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener;
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelListener;
import de.dravotec.intellijsdi.intellijsdi.actions.CloseAllFloatingWindowsAction;
import de.dravotec.intellijsdi.intellijsdi.listeners.*;
import java.awt.*;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.*;
import javax.swing.*;
import org.junit.jupiter.api.*;

/** Drives each job through the plugin's own classes, in the stand-in IDE started from plugin.xml. */
class IntellijSdiTest {
    /**
     * Menu 0 of its frame is Tools, with one item per plugin.xml action, and menu 1 is View, with
     * one item per tool window.
     */
    static Project project;

    @BeforeAll
    static void start() throws Exception {
        // Returns once the whole start has run on the EDT, so every listener is registered before
        // the first test.
        project = Main.start();
    }

    @AfterEach
    void closeAll() throws Exception {
        // Each click runs on the EDT and is waited for, so the next test counts balloons from
        // zero.
        for (JButton close : closeButtons()) {
            SwingUtilities.invokeAndWait(close::doClick);
        }
    }

    @Test
    void startRegistersWhatPluginXmlNames() {
        var application = ApplicationManager.getApplication();
        // get(0) is the first listener registered for the topic. A topic with none gives an empty
        // list, so get(0) throws and the test fails.
        assertInstanceOf(NotificationsListener.class, application.listeners(Notifications.class).get(0));
        // Main maps the editorFactoryListener and editorFactoryDocumentListener extension points
        // to these two interfaces.
        assertInstanceOf(WindowAutoResizeListener.class, application.listeners(EditorFactoryListener.class).get(0));
        assertInstanceOf(WindowAutoResizeListener.class, application.listeners(DocumentListener.class).get(0));
        assertInstanceOf(ToolWindowListener.class, project.listeners(ToolWindowManagerListener.class).get(0));
        assertInstanceOf(ToolWindowViewListener.class, project.listeners(ToolWindowViewModelListener.class).get(0));
        assertNotNull(item(0, "Create Test Notification"));
        assertNotNull(item(0, "Close All Floating Windows"));
    }

    @Test
    void notificationShowsAsBalloonInFrameOfItsOwn() throws Exception {
        // notify only queues the listener call with invokeLater, which is why the next line polls.
        post("Hello");
        await(() -> closeButtons().size() == 1);
        Frame frame = notificationsFrame();
        assertTrue(frame.isVisible() && frame.isUndecorated() && frame.isAlwaysOnTop());
        // One balloon gives a 600 by 140 frame; two and three balloons give 280 and 420, so 140
        // per balloon.
        awaitFrameHeight(140);
        // createBalloon puts the title and the content into one label and keeps the content's
        // markup as written.
        assertTrue(texts().stream().anyMatch(text -> text.contains("Hello") && text.contains("<b>HTML</b>")));
    }

    @Test
    void balloonsStackAndFrameHidesWhenLastCloses() throws Exception {
        post("One");
        post("Two");
        await(() -> closeButtons().size() == 2);
        awaitFrameHeight(280);
        for (JButton close : closeButtons()) {
            // convertPoint maps each button's corner into frame coordinates; a y under 280 keeps
            // both balloons within the frame's height.
            assertTrue(SwingUtilities.convertPoint(close, 0, 0, notificationsFrame()).y < 280, "balloon inside the frame");
        }
        SwingUtilities.invokeAndWait(closeButtons().get(0)::doClick);
        assertEquals(1, closeButtons().size());
        assertTrue(notificationsFrame().isVisible());
        closeAll();
        // Frame.getFrames also lists hidden frames, so the frame is still found here.
        assertFalse(notificationsFrame().isVisible());
    }

    @Test
    void notificationsSettingOffShowsNothing() throws Exception {
        System.setProperty("intellijsdi.showNotificationsInSeparateWindow", "false");
        try {
            post("Hidden");
            // An empty EDT task runs only after the invokeLater queued by post, so the listener
            // has had its turn before the check.
            onEdt(() -> null);
            assertTrue(closeButtons().isEmpty());
        } finally {
            System.clearProperty("intellijsdi.showNotificationsInSeparateWindow");
        }
    }

    @Test
    void createTestNotificationSendsThreeNotifications() throws Exception {
        onEdt(() -> item(0, "Create Test Notification")).doClick();
        await(() -> closeButtons().size() == 3);
        awaitFrameHeight(420);
        for (int i = 1; i <= 3; i++) {
            String title = "Test-Titel " + i;
            assertTrue(texts().stream().anyMatch(text -> text.contains(title)), title);
        }
    }

    @Test
    void floatingEditorWindowFitsItsContentAndGrowsWithIt() throws Exception {
        Editor editor = open("short\n");
        Window window = SwingUtilities.getWindowAncestor(editor.getComponent());
        // The window opens at 640 by 480. 300 by 150 are the default minima, which the test
        // expects for one short line.
        await(() -> window.getSize().equals(new Dimension(300, 150)));
        Thread.sleep(300);
        // Inserting calls every registered DocumentListener through the document's
        // fireInsertUpdate.
        insert(editor, "line\n".repeat(20));
        await(() -> window.getHeight() > 300 && window.getWidth() == 300);
    }

    @Test
    void fittingIsClampedToTheMaximum() throws Exception {
        // A hundred lines of 300 characters are expected to exceed both default maxima, so the fit
        // stops at 1600 by 1200.
        Window window = SwingUtilities.getWindowAncestor(open(("x".repeat(300) + "\n").repeat(100)).getComponent());
        await(() -> window.getSize().equals(new Dimension(1600, 1200)));
    }

    @Test
    void manuallyResizedWindowIsNotFittedAgain() throws Exception {
        Editor editor = open("short\n");
        Window window = SwingUtilities.getWindowAncestor(editor.getComponent());
        await(() -> window.getSize().equals(new Dimension(300, 150)));
        // The window is resized from outside the plugin, as a user would; later content changes
        // must keep this size.
        SwingUtilities.invokeAndWait(() -> window.setSize(500, 400));
        Thread.sleep(300);
        insert(editor, "line\n".repeat(40));
        // A fixed wait is used, not await, because the check is that nothing changes.
        Thread.sleep(300);
        assertEquals(new Dimension(500, 400), onEdt(window::getSize));
    }

    @Test
    void resizeSettingOffLeavesWindowAlone() throws Exception {
        System.setProperty("intellijsdi.resizeToolWindows", "false");
        try {
            Window window = SwingUtilities.getWindowAncestor(open("short\n").getComponent());
            Thread.sleep(300);
            // 640 by 480 is the size the window opens with.
            assertEquals(new Dimension(640, 480), onEdt(window::getSize));
        } finally {
            System.clearProperty("intellijsdi.resizeToolWindows");
        }
    }

    @Test
    void shownToolWindowMovesIntoWindowOfItsOwn() throws Exception {
        // doClick runs show() before it returns, so the switch to WINDOWED is checked at once.
        onEdt(() -> item(1, "Project")).doClick();
        assertEquals(ToolWindowType.WINDOWED, project.toolWindowManager.getToolWindow("Project").getType());
    }

    @Test
    void toolWindowSettingOffKeepsItDocked() throws Exception {
        System.setProperty("intellijsdi.moveToolWindowsIntoOwnWindows", "false");
        try {
            onEdt(() -> item(1, "Structure")).doClick();
            ToolWindow structure = project.toolWindowManager.getToolWindow("Structure");
            assertTrue(structure.isVisible());
            assertEquals(ToolWindowType.DOCKED, structure.getType());
        } finally {
            System.clearProperty("intellijsdi.moveToolWindowsIntoOwnWindows");
        }
    }

    @Test
    void closeAllFloatingWindowsClosesEditorsAndHidesToolWindows() throws Exception {
        Editor editor = open("short\n");
        Window window = SwingUtilities.getWindowAncestor(editor.getComponent());
        onEdt(() -> item(1, "Project")).doClick();
        onEdt(() -> item(0, "Close All Floating Windows")).doClick();
        assertTrue(editor.isDisposed());
        assertFalse(window.isDisplayable());
        for (String id : project.toolWindowManager.getToolWindowIds()) {
            assertFalse(project.toolWindowManager.getToolWindow(id).isVisible(), id);
        }
    }

    @Test
    void closeAllWithoutProjectDoesNothing() throws Exception {
        Editor editor = open("short\n");
        // The event has no project, and the editor opened above must stay open.
        SwingUtilities.invokeAndWait(() -> new CloseAllFloatingWindowsAction().actionPerformed(new AnActionEvent(null)));
        assertFalse(editor.isDisposed());
    }

    static void post(String title) {
        // Main registers this group at start; an unknown id gives null here.
        NotificationGroupManager.getInstance().getNotificationGroup("Error Report")
                .createNotification(title, "Das ist <b>HTML</b>", NotificationType.INFORMATION).notify(project);
    }

    static Editor open(String text) throws Exception {
        Path file = Files.writeString(Files.createTempFile("editor", ".txt"), text);
        // The editor component enters its window only on the first componentResized, so the next
        // line waits until it shows.
        Editor editor = onEdt(() -> project.fileEditorManager.openFileInNewWindow(file));
        await(editor.getComponent()::isShowing);
        return editor;
    }

    static void insert(Editor editor, String text) throws Exception {
        onEdt(() -> {
            editor.getDocument().insertString(0, text, null);
            return null;
        });
    }

    static JMenuItem item(int menu, String text) {
        for (Component item : project.frame.getJMenuBar().getMenu(menu).getMenuComponents()) {
            // Main fills the menus only through JMenu.add(String), so every component is a
            // JMenuItem.
            if (((JMenuItem) item).getText().equals(text)) {
                return (JMenuItem) item;
            }
        }
        return null;
    }

    static Frame notificationsFrame() {
        for (Frame frame : Frame.getFrames()) {
            if ("IntelliJ Notifications".equals(frame.getName())) {
                return frame;
            }
        }
        return null;
    }

    static List<Component> components(Container container, List<Component> found) {
        for (Component component : container.getComponents()) {
            found.add(component);
            if (component instanceof Container child) {
                components(child, found);
            }
        }
        return found;
    }

    static List<Component> inNotificationsFrame() throws Exception {
        Frame frame = notificationsFrame();
        // Before any notification there is no frame, and that gives an empty list.
        return frame == null ? List.of() : onEdt(() -> components(frame, new ArrayList<>()));
    }

    static List<JButton> closeButtons() throws Exception {
        // Close buttons are found by the component name "close", one per balloon.
        return inNotificationsFrame().stream().filter(c -> "close".equals(c.getName())).map(JButton.class::cast).toList();
    }

    static List<String> texts() throws Exception {
        return inNotificationsFrame().stream().filter(JLabel.class::isInstance).map(c -> ((JLabel) c).getText()).toList();
    }

    static void awaitFrameHeight(int height) throws Exception {
        await(() -> notificationsFrame().getSize().equals(new Dimension(600, height)));
    }

    /**
     * get rethrows a task failure wrapped in ExecutionException; invokeAndWait throws an Error
     * when called on the EDT itself.
     */
    static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        SwingUtilities.invokeAndWait(future);
        return future.get();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Makes up to 200 checks 50 ms apart, about 10 seconds, then asserts one last time so that
        // a condition still false fails the test.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }
}
