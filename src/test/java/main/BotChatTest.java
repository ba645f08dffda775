/*
 * Drives the BotChat plug-in through the stub server and checks what it prints. Before each test a
 * fresh server loads the plug-in into a temporary folder, with standard output captured. Each test
 * then feeds console lines and advances the scheduler, and matches the captured text against
 * expected chat patterns. LINE is the pattern that one random chat line must fit.
 */
package main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import random.Util;

public class BotChatTest {

	static final String LINE = "§7(Alex|Kev|Sam)§f: (hello (buddy|mate)|(steve|Bob) is (great|nice)|haha|xD)\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Path config;

	@Before
	public void enable() throws Exception {
		// Points standard output at out with auto-flush, so the broadcasts and command replies
		// that the stub server prints can be read back as UTF-8.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load(getClass().getClassLoader(), folder.getRoot());
		config = folder.getRoot().toPath().resolve("BotChat/config.yml");
	}

	String type(String line, int seconds) throws Exception {
		out.reset();
		server.run(line);
		// At 20 ticks a second, type("", 60) advances 1200 ticks before reading the output.
		for (int i = 0; i < seconds * 20; i++) server.getScheduler().tick();
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesConfigOnceAndChats() throws Exception {
		assertTrue(out.toString("UTF-8").matches(LINE));
		// Swaps the colour prefix in the saved config, then enables again on the same folder.
		// Output that starts with # shows that the second load read the existing file and did not
		// rewrite it.
		Files.writeString(config, Files.readString(config).replace("&7", "#"));
		out.reset();
		enable();
		assertTrue(out.toString("UTF-8").startsWith("#"));
	}

	@Test
	public void timerChatsUntilToggledOff() throws Exception {
		assertTrue(type("", 60).matches("(" + LINE + ")+"));
		assertEquals("§eRandom chat set to: false\n", type("bc toggle", 60));
		assertEquals("§eRandom chat set to: true\n", type("botchat toggle", 0));
	}

	@Test
	public void joinChatsAndNamesOnlinePlayers() throws Exception {
		assertEquals("§7A§f: steve\n", type("bc say A randomplayer", 0));
		assertTrue(type("join Bob", 10).matches(LINE));
		assertEquals("§7A§f: Bob\n", type("bc say A randomplayer", 0));
	}

	@Test
	public void sayAndRandFormatAndSwapWords() throws Exception {
		assertTrue(type("bc say &cAl hello friend", 0).matches("§7§cAl§f: hello (buddy|mate)\n"));
		assertTrue(type("bc rand", 0).matches(LINE));
	}

	@Test
	public void reloadReadsChangedConfig() throws Exception {
		Files.writeString(config, "chatFormat: <player> says <message>\nreplaceWords:\n  hi: [yo hi]\n");
		assertEquals("§eReloaded config!\n", type("bc reload", 0));
		assertEquals("A says yo hi friend\n", type("bc say A hi friend", 0));
	}

	@Test
	public void helpOnMissingOrUnknownArguments() throws Exception {
		for (String line : new String[] { "bc", "bc foo", "bc say" })
			assertTrue(type(line, 0).startsWith("§6--- BotChat v1.0§6---\n"));
	}

	@Test
	public void parseSentanceSwapsEveryOccurrenceAndCapitalizes() throws Exception {
		assertTrue(((BotChat) server.getPluginManager().getPlugin("BotChat")).parseSentance("friend friend").matches("(Buddy|Mate) (buddy|mate)"));
	}

	@Test
	public void punctuationComesFromItsOwnSet() {
		for (int i = 0; i < 50; i++) {
			assertTrue(":;,".indexOf(Util.getRandomPunctuation("middle")) >= 0);
			assertTrue(".!?".indexOf(Util.getRandomPunctuation("end")) >= 0);
			assertTrue(":;,.!?".indexOf(Util.getRandomPunctuation("")) >= 0);
		}
	}
}
