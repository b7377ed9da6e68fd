package support;

import form.MainMDI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Drives the program's real windows: starts MainMDI, answers its dialogs, clicks its buttons and
 * reads the reports it shows. System.exit is trapped and recorded in exitStatus.
 */
public final class Gui {

    /**
     * Milliseconds: every wait below gives up after 20 seconds.
     */
    public static final long TIMEOUT = 20000;
    /**
     * Written on the event thread by checkExit and read by the tests, hence volatile.
     */
    public static volatile Integer exitStatus;

    static {
        // Installed once, when the class loads. Every permission check passes; only checkExit can
        // refuse.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) asks too, and the test runner exits
                // at its end: only the program's own exits, on the event thread, are trapped.
                boolean exiting = false;
                // Runtime.exit on the stack marks a real exit call, since System.exit goes through
                // it.
                for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                    exiting |= e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit");
                }
                if (!exiting || !SwingUtilities.isEventDispatchThread()) {
                    return;
                }
                // Recorded before throwing, so a test can see the status the program asked for.
                exitStatus = status;
                // The SecurityException stops the exit and is thrown into the program code that
                // called System.exit.
                throw new SecurityException("System.exit(" + status + ") trapped by the test");
            }
        });
    }

    private Gui() {
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** Runs on the event thread and returns its result. */
    public static <T> T edt(Callable<T> task) {
        // Results and exceptions are carried out of the event thread in these references. Never
        // call this on the event thread, where invokeAndWait throws an Error.
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception ex) {
                    // A checked or runtime exception from the task is rethrown on the calling
                    // thread, wrapped in a RuntimeException.
                    error.set(ex);
                }
            });
        } catch (Exception ex) {
            // An interruption, or an Error thrown by the task such as a failed assertion, arrives
            // here wrapped by invokeAndWait.
            throw new RuntimeException(ex);
        }
        if (error.get() != null) {
            throw new RuntimeException(error.get());
        }
        return result.get();
    }

    public static void edt(Runnable task) {
        edt(() -> {
            task.run();
            return null;
        });
    }

    /** Waits until the event queue has run everything posted so far. */
    public static void idle() {
        // Three rounds with 50 ms pauses, so work that a handler posts with invokeLater during one
        // round is drained by a later round. Work posted after the last round is not waited for.
        for (int i = 0; i < 3; i++) {
            edt(() -> {
            });
            sleep(50);
        }
    }

    /** Clicks without waiting, for handlers that may show a modal dialog. */
    public static void click(AbstractButton button) {
        // invokeLater returns at once; the click itself runs on the event thread.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Clicks and waits for the handler, for handlers that show no dialog. */
    public static void clickAndWait(AbstractButton button) {
        // A handler that shows a modal dialog would block this call until the dialog closed, and
        // nothing here closes it.
        edt(() -> button.doClick());
        idle();
    }

    /** The newest showing dialog, waiting for one to show. */
    public static JDialog dialog() {
        // Polls every 100 ms up to TIMEOUT. The last showing JDialog in Window.getWindows is taken
        // as the newest, and a dialog that is not an option pane counts too.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            JDialog found = edt(() -> {
                JDialog newest = null;
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        newest = (JDialog) w;
                    }
                }
                return newest;
            });
            if (found != null) {
                return found;
            }
            sleep(100);
        }
        throw new AssertionError("no dialog showed");
    }

    public static JOptionPane optionPane(JDialog dialog) {
        return find(dialog, JOptionPane.class);
    }

    /** The message of an option-pane dialog, labels of a composite message joined by new lines. */
    public static String text(JDialog dialog) {
        return edt(() -> {
            // The dialog must contain a JOptionPane.
            Object message = optionPane(dialog).getMessage();
            // A composite message, such as a label together with other components, is an Object
            // array.
            if (message instanceof Object[]) {
                StringBuilder sb = new StringBuilder();
                for (Object o : (Object[]) message) {
                    sb.append(o instanceof JLabel ? ((JLabel) o).getText() : String.valueOf(o)).append('\n');
                }
                return sb.toString();
            }
            return String.valueOf(message);
        });
    }

    /** Answers an option-pane dialog with the option of that index (0 is OK or Yes). */
    public static void answer(JDialog dialog, int option) {
        // Setting the option pane's value closes its dialog, just as a button press does. With no
        // custom options the value is the Integer option, so 0 means OK_OPTION or YES_OPTION.
        SwingUtilities.invokeLater(() -> {
            JOptionPane pane = optionPane(dialog);
            Object[] options = pane.getOptions();
            pane.setValue(options != null ? options[option] : Integer.valueOf(option));
        });
        long end = System.currentTimeMillis() + TIMEOUT;
        // Waits until the dialog closes or TIMEOUT passes.
        while (edt(dialog::isShowing) && System.currentTimeMillis() < end) {
            sleep(50);
        }
    }

    /** Waits for the next message, answers it with OK and returns its text. */
    public static String dismiss() {
        // The text is read before answering, while the dialog still shows.
        JDialog dialog = dialog();
        String text = text(dialog);
        answer(dialog, 0);
        return text;
    }

    /** Answers the login dialog. */
    public static void login(String user, String password) {
        JDialog dialog = dialog();
        edt(() -> {
            // JPasswordField is a JTextField, so the user name field must come before the password
            // field for this first match to be the user name.
            find(dialog, JTextField.class).setText(user);
            find(dialog, JPasswordField.class).setText(password);
        });
        answer(dialog, 0);
    }

    /**
     * Starts the program as its main method does on a new database, accepts the version update
     * message, logs in as the seeded administrator and returns the main window.
     */
    public static MainMDI start() {
        // Frames from earlier tests stay in Frame.getFrames. They are listed first so that only
        // the new MainMDI is returned.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        exitStatus = null;
        try {
            MainMDI.main(new String[0]);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        JDialog first = dialog();
        // A new database shows a version update message first. Otherwise the first dialog is the
        // login itself, which is left for login.
        if (text(first).contains("Successfully updated")) {
            answer(first, 0);
        }
        login("ADMIN", "admin123");
        return mainWindow(before);
    }

    /** Waits for a MainMDI shown after the given frames existed. */
    public static MainMDI mainWindow(List<Frame> before) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof MainMDI && !before.contains(f) && edt(f::isShowing)) {
                    // idle lets the window finish its startup events before the tests use it.
                    idle();
                    return (MainMDI) f;
                }
            }
            sleep(100);
        }
        throw new AssertionError("the main window did not show");
    }

    /** Closes every window the tests opened. */
    public static void closeAll() {
        edt(() -> {
            // Disposes every window, including those not showing, so the next test starts without
            // this test's dialogs.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** The menu item whose text, less its "[n] " shortcut prefix, is the given text. */
    public static JMenuItem menu(MainMDI main, String text) {
        return edt(() -> findMenu(main.getJMenuBar(), text));
    }

    private static JMenuItem findMenu(MenuElement element, String text) {
        for (MenuElement child : element.getSubElements()) {
            // Strips the "[n] " shortcut prefix, so "[3] Summary" matches "Summary". The search is
            // depth first, and the first match wins.
            if (child instanceof JMenuItem && ((JMenuItem) child).getText().replaceFirst("^\\[\\d+\\] ", "").equals(text)) {
                return (JMenuItem) child;
            }
            JMenuItem found = findMenu(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a window from its menu item and waits for it on the desktop. */
    public static <T extends JInternalFrame> T open(MainMDI main, String menuText, Class<T> type) {
        // Clicked without waiting, because opening a window may show a dialog.
        click(menu(main, menuText));
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            // Polls the desktop every 100 ms and returns the first frame of that type. A frame of
            // that type already open would be returned instead of a new one.
            for (JInternalFrame f : edt(() -> Gui.<javax.swing.JDesktopPane>get(main, "desktopPane").getAllFrames())) {
                if (type.isInstance(f)) {
                    idle();
                    return type.cast(f);
                }
            }
            sleep(100);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /** The first component of that type in the container, depth first. */
    public static <T> T find(Container root, Class<T> type) {
        List<T> all = findAll(root, type);
        // Null when there is none.
        return all.isEmpty() ? null : all.get(0);
    }

    public static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // A JMenu keeps its items in its popup, not as its children, so getMenuComponents is read
        // instead. Components are listed depth first, each before its descendants.
        for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type));
            }
        }
        return found;
    }

    /** Reads a field, private or inherited, of an object. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        // A field declared in a subclass hides a field of the same name in a superclass.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
        throw new AssertionError("no field " + name + " in " + target.getClass());
    }

    /** The report in the newest report viewer, waiting for one to show. */
    public static JasperPrint report() {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            JasperViewer viewer = edt(() -> {
                JasperViewer newest = null;
                for (Window w : Window.getWindows()) {
                    if (w instanceof JasperViewer && w.isShowing()) {
                        newest = (JasperViewer) w;
                    }
                }
                return newest;
            });
            if (viewer != null) {
                // Searches the viewer's fields four levels deep for the JasperPrint it shows.
                Object print = findObject(viewer, JasperPrint.class, 4, new ArrayList<Object>());
                if (print != null) {
                    return (JasperPrint) print;
                }
            }
            sleep(100);
        }
        throw new AssertionError("no report was shown");
    }

    private static Object findObject(Object from, Class<?> type, int depth, List<Object> seen) {
        // seen stops cycles; contains compares with equals.
        if (from == null || depth < 0 || seen.contains(from)) {
            return null;
        }
        seen.add(from);
        if (type.isInstance(from)) {
            return from;
        }
        // Classes in java.* are not searched into, and neither are primitive or static fields.
        for (Class<?> c = from.getClass(); c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object found = findObject(f.get(from), type, depth - 1, seen);
                    if (found != null) {
                        return found;
                    }
                } catch (Exception ex) {
                    // not readable: skip
                }
            }
        }
        return null;
    }

    /** Every text of the report, page by page, one element a line. */
    public static String text(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            appendTexts(page.getElements(), sb);
        }
        return sb.toString();
    }

    private static void appendTexts(List<JRPrintElement> elements, StringBuilder sb) {
        for (JRPrintElement e : elements) {
            // getFullText gives the text as filled.
            if (e instanceof JRPrintText) {
                sb.append(((JRPrintText) e).getFullText()).append('\n');
            } else if (e instanceof JRPrintFrame) {
                // Frames hold nested elements, which are read in their order.
                appendTexts(((JRPrintFrame) e).getElements(), sb);
            }
        }
    }
}
