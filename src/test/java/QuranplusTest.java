/*
 * Runs the Quranplus MIDlet in a headless emulator and checks, through the message text it
 * reports, that starting it asks the device to open a portal URL, that calling startApp again ends
 * it, and that its screen offers Open and Exit, with Exit both repeating the request and ending
 * it.
 */
import static org.junit.Assert.*;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Command;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

public class QuranplusTest {
	static final String REQUEST = "MIDlet requests that the device handle the following URL: http://m.portal.example/index.php?alq=1";
	static final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<String>();
	static {
		Message.addListener((level, title, text, error) -> messages.add(text));
	}

	static Quranplus start() throws Exception {
		// Cleared so a message left by an earlier test is not taken as this start's request.
		messages.clear();
		Headless.main(new String[] {"--appclassloader", "system", "Quranplus"});
		// A poll that times out returns null, failing the assertion.
		assertEquals(REQUEST, messages.poll(10, TimeUnit.SECONDS));
		return (Quranplus) MIDletBridge.getCurrentMIDlet();
	}

	@Test
	public void startRequestsThePortal() throws Exception {
		start();
	}

	@Test
	public void resumeEndsTheMIDlet() throws Exception {
		Quranplus m = start();
		m.startApp();
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}

	@Test(timeout = 20000)
	public void commandsOpenThePortalAndEnd() throws Exception {
		Quranplus m = start();
		DisplayAccess display = MIDletBridge.getMIDletAccess(m).getDisplayAccess();
		// Waits until a screen is shown; the 20-second test timeout bounds this loop.
		while (display.getCurrentUI() == null)
			Thread.sleep(10);
		String labels = "";
		Command command = null;
		for (Object ui : display.getCurrentUI().getCommandsUI()) {
			command = ((CommandUI) ui).getCommand();
			labels += command.getLabel() + " ";
		}
		assertEquals("Open Exit ", labels);
		// After the loop, command holds the last command listed, which the assertion above makes
		// Exit.
		display.commandAction(command, display.getCurrent());
		assertEquals(REQUEST, messages.poll(10, TimeUnit.SECONDS));
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}
}
