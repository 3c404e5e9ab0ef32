// Drives KeepNotes through the stand-in server as typed lines, each test on a fresh plugins/ folder.
package me.blockhead7360.keepnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class KeepNotesTest {
	/**
	 * Every message any sender gets lands here, because start gives the Server a PrintStream over
	 * this buffer; run clears it before each batch of lines.
	 */
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception {
		// Deleting only config.yml drops what an earlier test saved but keeps the folder; delete
		// just returns false when there is no such file.
		new File("plugins/KeepNotes/config.yml").delete();
		// Autoflush is on, so each println reaches the buffer at once.
		server = new Server(new PrintStream(bytes, true, "UTF-8"));
	}

	// What the lines typed print, colour codes and prefix stripped
	String run(String... lines) throws Exception {
		bytes.reset();
		for (String line : lines) {
			server.line(line);
		}
		// The regex drops each section sign with the character after it, so "§aoak" becomes "oak";
		// decoding as UTF-8 matches the stream's encoding.
		return bytes.toString("UTF-8").replaceAll("\u00a7.", "").replace("[KeepNotes] ", "");
	}

	@Test
	public void addNoteAndReadItAfterRestart() throws Exception {
		assertEquals("[Alice] + shop: buy oak wood\n", run("Alice /addnote shop buy &aoak wood"));
		// A second Server over the same buffer builds a fresh plug-in instance, as a restart
		// would, and the note must still be found.
		server = new Server(new PrintStream(bytes, true, "UTF-8"));
		assertEquals("[Alice] * shop: buy oak wood\n", run("Alice /note shop"));
	}

	@Test
	public void readAnotherPlayersNote() throws Exception {
		run("Alice /addnote shop wood");
		assertEquals("[CONSOLE] * Alice > shop: wood\n[CONSOLE] * Bob > shop: This is not a note\n", run("note shop Alice", "note shop Bob"));
		// This reads the raw output, before run strips codes, for strikethrough ahead of Bob;
		// bytes still holds the last run because run only resets at its start.
		assertTrue(bytes.toString("UTF-8").contains("\u00a7mBob"));
	}

	@Test
	public void listNotes() throws Exception {
		run("Alice /addnote shop wood", "Alice /addnote tip hi", "Alice /addnote shop oak");
		// Adding shop twice still lists it once, so a repeated name gives no duplicate entry.
		assertEquals("[Alice] - Alice: shop, tip\n[CONSOLE] - Alice: shop, tip\n[CONSOLE] - Bob: This player does not have any notes.\n", run("Alice /listnotes", "listnotes Alice", "listnotes Bob"));
	}

	@Test
	public void deleteNote() throws Exception {
		run("Alice /addnote shop wood");
		// After the only note is deleted, the list line ends with an empty list, and a second
		// /delnote reports the note as missing.
		assertEquals("[Alice] - shop: wood\n[Alice] - Alice: \n[Alice] * shop: This is not a note\n[Alice] shop > Note not found\n", run("Alice /delnote shop", "Alice /listnotes", "Alice /note shop", "Alice /delnote shop"));
	}

	@Test
	public void moveNote() throws Exception {
		run("Alice /addnote shop wood", "Alice /addnote tip hi", "Zed /addnote tip yo");
		// Moving onto the owner, or onto a player who already has that name, is refused; a moved
		// note comes after the target's own, as "tip, shop" shows.
		assertEquals("[Alice] Alice > Already has a note named shop\n[Alice] Zed > Already has a note named tip\n[Alice] = shop: Alice to Zed\n[Alice] pen > Note not found\n", run("Alice /movenote shop Alice", "Alice /movenote tip Zed", "Alice /movenote shop Zed", "Alice /movenote pen Zed"));
		assertEquals("[CONSOLE] - Zed: tip, shop\n[CONSOLE] * Zed > shop: wood\n[CONSOLE] - Alice: tip\n", run("listnotes Zed", "note shop Zed", "listnotes Alice"));
	}

	@Test
	public void bookNote() throws Exception {
		// The second line has no player prefix, so it comes from the console, which must be
		// refused.
		String out = run("Alice /booknote Todo fix the bridge", "booknote Todo fix");
		assertTrue(out.contains("[Alice] Inventory + 1 WRITTEN_BOOK title: Todo, author: Alice, pages: [fix the bridge]\n"));
		assertTrue(out.endsWith("[Alice] + Todo: fix the bridge\n[Alice] Type: BOOK -- Book has been added to your inventory.\n[CONSOLE] The console cannot create a book note\n"));
	}

	@Test
	public void helpAndReload() throws Exception {
		assertTrue(run("keepnotes").contains("\n[CONSOLE] KeepNotes v1.0 by PluginAuthor\n"));
		// Written behind the plug-in's back, so only the reload below can bring in this CONSOLE
		// note.
		Files.write(Paths.get("plugins/KeepNotes/config.yml"), "notes:\n  CONSOLE:\n    tip: hello\n".getBytes());
		assertEquals("[CONSOLE] The configuration file has been reloaded!\n[CONSOLE] * tip: hello\n", run("keepnotes reload", "note tip"));
	}

	@Test
	public void usage() throws Exception {
		// Each line lacks a required argument, and each must print its own usage line; their order
		// is not checked.
		String out = run("Alice /addnote shop", "Alice /delnote", "Alice /movenote shop", "Alice /note", "Alice /booknote");
		for (String usage : new String[] {"/addnote <name> <note...>", "/delnote <name>", "/movenote <name> <to>", "/note <name> [player]", "/booknote <title> <note...>"}) {
			assertTrue(usage, out.contains("Usage: " + usage + "\n"));
		}
	}

	@Test
	public void othersNeedPermission() throws Exception {
		// Bob is no operator and has only what plugin.yml grants by default, so all three commands
		// are refused.
		String noperm = "[Bob] You do not have permission.\n";
		assertEquals(noperm + noperm + noperm, run("Bob /keepnotes", "Bob /listnotes Alice", "Bob /note shop Alice"));
	}
}
