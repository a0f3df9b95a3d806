/*
 * Shows a form with Open and Exit commands and, on first start, hands a fixed web address to the
 * platform through platformRequest. A later startApp, as after a pause, closes the MIDlet, and
 * either command repeats the request and then closes it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class Quranplus extends MIDlet implements CommandListener{
	
	private String url="http://m.portal.example/index.php?alq=1";
	/**
	 * Set on the first startApp, so a resumed MIDlet closes instead of rebuilding the form.
	 */
	private boolean started;
	private Command open = new Command("Open", Command.SCREEN, 0);
	private Command exit = new Command("Exit", Command.EXIT, 0);
	
	public void startApp() {
		if (!started) {
			started = true;
			Form form = new Form("Quranplus");
			form.addCommand(open);
			form.addCommand(exit);
			form.setCommandListener(this);
			Display.getDisplay(this).setCurrent(form);
			launchBrowser();
			} else {
				closeApp();
				}
		}
		public void pauseApp() {
			}
			public void destroyApp(boolean unconditional) {
			}
			public void closeApp() {
				notifyDestroyed();
				}
			public void launchBrowser() {
				try {
					// A true return means the platform needs the MIDlet to exit before it can open
					// the address.
					if (platformRequest(this.url)) {
						closeApp();
						return;
						}
						}
						catch (final Exception e) {
							notifyDestroyed();
							}
							try {
								try {
									Thread.sleep(100);
									}
									catch (final Exception e) {
										}
										System.getProperty("microedition.platform").toLowerCase();
										}
										catch (final Exception e2) {
											notifyDestroyed();
											}
											}
											/**
											 * Open and Exit are not told apart, so both end the
											 * MIDlet after the request.
											 */
											public void commandAction(Command c, Displayable d) {
												launchBrowser();
												closeApp();
												}

}
