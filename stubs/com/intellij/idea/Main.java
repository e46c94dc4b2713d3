// Stand-in for the IntelliJ Platform: the IDE's start. It registers what META-INF/plugin.xml names, opens one
// project with its main frame, and each file named on the command line in a floating editor window of its own.
package com.intellij.idea;

import com.intellij.notification.NotificationGroupManager;
import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.editor.event.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import java.awt.BorderLayout;
import java.awt.event.*;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.FutureTask;
import javax.swing.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public final class Main {
    /**
     * Only these two extension point names are read from plugin.xml and other extensions are
     * skipped; the platform loads every extension a plugin declares.
     */
    private static final Map<String, Class<?>> extensionPoints = Map.of(
            "editorFactoryListener", EditorFactoryListener.class,
            "editorFactoryDocumentListener", DocumentListener.class);

    public static void main(String[] args) throws Exception {
        start(args);
    }

    /** Starts the IDE on the EDT and answers its project. */
    public static Project start(String... files) throws Exception {
        FutureTask<Project> start = new FutureTask<>(() -> open(files));
        SwingUtilities.invokeAndWait(start);
        return start.get();
    }

    private static Project open(String... files) throws Exception {
        ComponentManager application = ApplicationManager.getApplication();
        NotificationGroupManager.getInstance().registerGroup("Error Report");
        Project project = new Project();
        JMenu tools = new JMenu("Tools");
        JMenu view = new JMenu("View");
        Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(Main.class.getResourceAsStream("/META-INF/plugin.xml")).getDocumentElement();
        for (Element listener : elements(plugin, "listener")) {
            boolean ofProject = ((Element) listener.getParentNode()).getTagName().equals("projectListeners");
            (ofProject ? project : application).register(Class.forName(listener.getAttribute("topic")),
                    create(listener.getAttribute("class")));
        }
        extensionPoints.forEach((name, type) -> {
            for (Element extension : elements(plugin, name)) {
                application.register(type, create(extension.getAttribute("implementation")));
            }
        });
        for (Element action : elements(plugin, "action")) {
            AnAction anAction = (AnAction) create(action.getAttribute("class"));
            tools.add(action.getAttribute("text")).addActionListener(e -> anAction.actionPerformed(new AnActionEvent(project)));
        }
        for (String id : new String[] {"Project", "Structure"}) {
            ToolWindow toolWindow = project.toolWindowManager.registerToolWindow(id);
            view.add(id).addActionListener(e -> toolWindow.show());
        }
        project.frame.setJMenuBar(new JMenuBar());
        project.frame.getJMenuBar().add(tools);
        project.frame.getJMenuBar().add(view);
        project.frame.add(project.dock, BorderLayout.WEST);
        project.frame.setBounds(620, 0, 800, 500);
        project.frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                ApplicationManager.getApplication().dispose();
                System.exit(0);
            }
        });
        project.frame.setVisible(true);
        for (String file : files) {
            project.fileEditorManager.openFileInNewWindow(Path.of(file));
        }
        return project;
    }

    private static Element[] elements(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        Element[] elements = new Element[nodes.getLength()];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = (Element) nodes.item(i);
        }
        return elements;
    }

    private static Object create(String className) {
        try {
            // Listener and action classes need a no-argument constructor here; the platform also
            // accepts project listeners whose constructor takes the Project.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
