package unnamed;

import java.util.Enumeration;

import javax.microedition.io.file.FileSystemRegistry;

public final class FileBrowser extends Form implements CommandListener {

    Display display;
    ImageData shot;
    private Command openCommand;
    private Command saveCommand;
    private Command backCommand;

    String currentPath;
    private String selectedName;

    public FileBrowser(Display display, AttributeMap attributeMap) {
        super("", 3, attributeMap);
        this.display = display;
        this.openCommand = new Command("Xem", 8, 5);
        this.saveCommand = new Command("Lưu ảnh", 8, 6);
        this.backCommand = new Command("Quay lại", 3, 7);
        this.addCommand(this.backCommand);
        this.addCommand(this.openCommand);
        this.addCommand(this.saveCommand);
        this.setCommandListener(this);
        loadRoots();
        // Makes any command labelled "Chọn" the default; none of the three commands added above
        // has that label.
        Object[] items = this.getCommands();
        for (int i = 0; i < items.length; i++) {
            Command item = (Command) items[i];
            if (item.getLabel().equals("Chọn")) {
                this.setDefaultCommand(item);
            }
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == this) {
            if (command == this.backCommand) {
                DisplayManager.getInstance(ShotStore.instance.midlet).setCurrent(this.display);
                return;
            }
            if (command == this.openCommand) {
                String name = normalizePath(getItemAt(getSelectedIndex()).getName());
                // "..." goes up a level; currentPath "file://" means a root is listed, so up
                // shows the roots.
                if (name.equals("...")) {
                    if (isFolderPath(this.currentPath)) {
                        new Thread(new RootListTask(this)).start();
                    } else {
                        this.listPath(this.currentPath);
                        this.selectedName = this.leafName(this.currentPath);
                        this.currentPath = parentPath(this.currentPath);
                    }
                } else if (name.indexOf("file://") == -1) {
                    if (!this.selectedName.equals("")) {
                        this.currentPath = this.currentPath.concat(new StringBuffer().append("/").append(this.selectedName).toString());
                    }
                    this.selectedName = name;
                    this.listPath(this.currentPath.concat(new StringBuffer().append("/").append(this.selectedName).toString()));
                } else {
                    this.listPath(name);
                }
            } else if (command == this.saveCommand) {
                String name = getItemAt(getSelectedIndex()).getName();
                // "..." saves into currentPath/selectedName/; other entries add their name and a
                // trailing '/'.
                String directory = name.equals("...") ? new StringBuffer(String.valueOf(this.currentPath)).append("/").append(this.selectedName).append("/").toString() : new StringBuffer(String.valueOf(this.currentPath)).append("/").append(this.selectedName).append("/").append(name).append("/").toString();
                new Thread(new ImageSaveTask(this, directory)).start();
            }
        }
    }

    /**
     * Returns at once; the listing happens on a new FileListTask thread.
     */
    private void listPath(String path) {
        new Thread(new FileListTask(this, path)).start();
    }

    /**
     * Resets the browsing state to the roots and refills the list on the calling thread with each
     * normalized root name.
     */
    void loadRoots() {

        this.currentPath = "file://";

        this.selectedName = "";

        this.deleteAll();
        Enumeration listRoots = FileSystemRegistry.listRoots();
        while (listRoots.hasMoreElements()) {
            this.append(normalizePath((String) listRoots.nextElement()), null, ItemConstants.fileItemStyle);
        }
    }

    private static String parentPath(String str) {
        int i2 = -1;
        for (int i = str.length() - 1; i >= 0; i--) {
            if (str.charAt(i) == '/') {
                i2 = i;
                break;
            }
        }
        return str.substring(0, i2);
    }

    private String leafName(String str) {
        int i = -1;
        for (int i2 = str.length() - 1; i2 >= 0; i2--) {
            if (str.charAt(i2) == '/') {
                i = i2;
                break;
            }
        }
        return normalizePath(str.substring(i, str.length()));
    }

    private static boolean isFolderPath(String str) {
        if (str.endsWith("//")) {
            return true;
        }
        return false;
    }

    /**
     * Strips one trailing and then one leading '/': "E:/" gives "E:" and "/Pics/" gives "Pics".
     * The string must be non-empty and not just "/", since charAt would then run on an empty
     * string.
     */
    static String normalizePath(String str) {
        if (str.charAt(str.length() - 1) == '/') {
            str = str.substring(0, str.length() - 1);
        }
        if (str.charAt(0) == '/') {
            str = str.substring(1, str.length());
        }
        return str;
    }
}
