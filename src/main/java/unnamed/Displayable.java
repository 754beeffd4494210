package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A screen painted by the toolkit. Keeps its commands and hands the soft-key commands to its
 * CommandListener.
 */
public abstract class Displayable extends Canvas {
	private final Vector commands = new Vector();
	CommandListener commandListener;
	/** Run when fire reaches the screen and no item took it. */
	Command defaultCommand;

	public void setCommandListener(CommandListener listener) {
		this.commandListener = listener;
		super.setCommandListener(new javax.microedition.lcdui.CommandListener() {
			public void commandAction(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable screen) {
				if (Displayable.this.commandListener != null) {
					Displayable.this.commandListener.commandAction((Command) command, Displayable.this);
				}
			}
		});
	}

	public void addCommand(Command command) {
		if (!this.commands.contains(command)) {
			this.commands.addElement(command);
			super.addCommand(command);
		}
	}

	public void removeCommand(Command command) {
		this.commands.removeElement(command);
		super.removeCommand(command);
	}

	public Object[] getCommands() {
		Object[] result = new Object[this.commands.size()];
		this.commands.copyInto(result);
		return result;
	}

	public void setDefaultCommand(Command command) {
		this.defaultCommand = command;
	}
}
