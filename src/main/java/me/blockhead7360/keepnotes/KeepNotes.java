/*
 * A Bukkit plugin that keeps named text notes for each player in the plugin's config file and
 * reads them back through chat commands. Each note lives in two places: its text under
 * notes.<player>.<name> and its name in the list at note-list.<player>. The add, delete and move
 * commands update both and save after each change. onEnable loads the config and then builds the
 * shared message strings, and /keepnotes reload repeats both steps. /booknote does not use the
 * config; it hands the player a written book instead.
 */
package me.blockhead7360.keepnotes;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The three message strings below are shared by every command branch and are null until
 * loadStrings has run.
 */
public class KeepNotes extends JavaPlugin {
	
	public void onEnable() {
		// Writes the bundled default config only when none exists yet, so that loadStrings can
		// read the prefix key on first start.
		saveDefaultConfig();
		loadStrings();
	}
	
	// Strings
	String prefix;
	String noperm;
	String hbar;
	
	/**
	 * Must run after every config load or reload, since all three strings are built from the
	 * prefix value; a prefix of "&6[Notes]" becomes a gold "[Notes] " with a trailing space, so
	 * text can follow it directly.
	 */
	void loadStrings() {
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix")) + " ";
		noperm = prefix + ChatColor.DARK_RED + "You do not have permission.";
		// The gold bold style is set again after the prefix because the prefix's own colour codes
		// can change the colour midway.
		hbar = ChatColor.GOLD + "" + ChatColor.BOLD + "--- " + prefix + ChatColor.GOLD + ChatColor.BOLD + " ---";
	}
	
	/**
	 * Chooses a branch by the registered command name, not the typed label, so aliases reach the
	 * same branch. Every path returns true, so Bukkit never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		
		
		
		// START OF BOOKNOTE
		
		
		
		
		if (cmd.getName().equalsIgnoreCase("booknote")) { // If the player typed /booknote then do the following...
			if (sender instanceof Player) {
				if (sender.hasPermission("keepnotes.book")) {
					String add = "";
					// Joins every argument after the first with single spaces; the arguments Home
					// x 100 give "x 100", and a lone title gives an empty string.
					for (int i = 1; i < args.length; i++) {
						add += (i>1 ? " " : "") + args[i];
					}
					// A title with no text still makes a book, whose single page is empty.
					if (args.length >= 1) {
						ItemStack i = new ItemStack(Material.WRITTEN_BOOK, 1);
						BookMeta b = (BookMeta) i.getItemMeta();
						b.setTitle(ChatColor.translateAlternateColorCodes('&', args[0]));
						b.addPage(ChatColor.translateAlternateColorCodes('&', add));
						b.setAuthor(sender.getName());
						// Changes to the meta reach the item only once the meta is set back onto
						// it.
						i.setItemMeta(b);
						Player p = (Player) sender;
						Inventory inv = p.getInventory();
						inv.addItem(i);
						sender.sendMessage(prefix + ChatColor.GREEN + "+ " + ChatColor.translateAlternateColorCodes('&', args[0]) + ChatColor.GREEN + ": " + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', add));
						sender.sendMessage(prefix + ChatColor.YELLOW + "" + ChatColor.ITALIC + "Type: BOOK -- Book has been added to your inventory.");
					}
					else {
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /booknote <title> <note...>");
						sender.sendMessage(prefix + ChatColor.YELLOW + "Title and note can have color codes");
					}
				}
				else {
					sender.sendMessage(prefix + ChatColor.DARK_RED + "You do not have permission.");
				}
			}
			else {
				sender.sendMessage(prefix + ChatColor.RED + "The console cannot create a book note");
			}
			return true; // This ends the command here...
		}

		// END OF BOOKNOTE
		
		
		
		// START OF ADDNOTE
		
		
		
		if (cmd.getName().equalsIgnoreCase("addnote")) {
			if (sender.hasPermission("keepnotes.add")) {
				String add = "";
				for (int i = 1; i < args.length; i++) {
					add += (i>1 ? " " : "") + args[i];
				}
				// A note name alone is refused, because a note needs at least one word of text.
				if (args.length == 0 || args.length == 1) {
					sender.sendMessage(prefix + ChatColor.RED + "Usage: /addnote <name> <note...>");
				}
				else if (args.length >= 2) {
					sender.sendMessage(prefix + ChatColor.GREEN + "+ " + args[0] + ": " + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', add));
					// The text is stored with its & codes untranslated; the /note and /delnote
					// messages translate them when the text is shown.
					getConfig().set("notes." + sender.getName() + "." + args[0], add);
					saveConfig();
					List<String> notes = getConfig().getStringList("note-list." + sender.getName());
					// Adding under an existing name replaces the stored text but leaves a single
					// entry in the name list.
					if (!notes.contains(args[0])) {
						notes.add(args[0]);
					}
					getConfig().set("note-list." + sender.getName(), notes);
					saveConfig();
				}
			}
			else {
				sender.sendMessage(prefix + ChatColor.DARK_RED + "You do not have permission.");
			}
			return true;
		}
		
		// END OF ADDNOTE
		
		
		// START OF /KEEPNOTES
		
		if (cmd.getName().equalsIgnoreCase("keepnotes")) {
			if (sender.hasPermission("keepnotes.keepnotes")) {
				// With no arguments the help is shown; any argument at all, not only "reload",
				// leads to a reload.
				if (args.length == 0) {
					sender.sendMessage(hbar);
					sender.sendMessage(ChatColor.GREEN + "/addnote" + ChatColor.DARK_GREEN + " - Add a note");
					sender.sendMessage(ChatColor.RED + "/delnote" + ChatColor.DARK_RED + " - Delete a note");
					sender.sendMessage(ChatColor.YELLOW + "/movenote" + ChatColor.GOLD + " - Move a note under somebody elses name");
					sender.sendMessage(ChatColor.AQUA + "/listnotes" + ChatColor.DARK_AQUA + " - List all your or another player's notes");
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "/note" + ChatColor.DARK_PURPLE + " - Read a note");
					sender.sendMessage(ChatColor.GREEN + "/booknote" + ChatColor.DARK_GREEN + " - Create a note in a book");
					sender.sendMessage(ChatColor.GRAY + "/keepnotes reload" + ChatColor.DARK_GRAY + " - Reload the configuration file");
					sender.sendMessage(ChatColor.BLUE + "KeepNotes v" + getDescription().getVersion() + " by PluginAuthor");
					sender.sendMessage(hbar);
				}
				else {
					// The strings are rebuilt after the reload so that a changed prefix shows up
					// at once.
					reloadConfig();
					loadStrings();
					sender.sendMessage(prefix + ChatColor.AQUA + "The configuration file has been reloaded!");
				}
			}
			else {
				sender.sendMessage(noperm);
				return true;
			}
			return true;
		}
		
		// END OF /KEEPNOTES
		
		
		// START OF DELETE NOTE
		
		
		
		if (cmd.getName().equalsIgnoreCase("delnote")) {
			if (sender.hasPermission("keepnotes.delete")) {
				if (args.length == 1) {
					// A note counts as existing only if its name is in the sender's note-list.
					if (getConfig().getStringList("note-list." + sender.getName()).contains(args[0])) {
						List<String> notes = getConfig().getStringList("note-list." + sender.getName());
						notes.remove(args[0]);
						getConfig().set("note-list." + sender.getName(), notes);
						saveConfig();
						// The text is read for this message before the next line clears it;
						// setting the key to null removes it from the config.
						sender.sendMessage(prefix + ChatColor.RED + "- " + args[0] + ": " + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', getConfig().getString("notes." + sender.getName() + "." + args[0])));
						getConfig().set("notes." + sender.getName() + "." + args[0], null);
						saveConfig();
					}
					else {
						sender.sendMessage(prefix + ChatColor.DARK_RED + args[0] + ChatColor.RED + " > Note not found");
					}
				}
				else {
					sender.sendMessage(prefix + ChatColor.RED + "Usage: /delnote <name>");
				}
			}
			else {
				sender.sendMessage(noperm);
				return true;
			}
			return true;
		}
		
		// END OF DELETE NOTE
		
		
		
		// START OF MOVE NOTE
		
		
		
		if (cmd.getName().equalsIgnoreCase("movenote")) {
			if (sender.hasPermission("keepnotes.move")) {
				if (args.length == 2) {
					List<String> notes = getConfig().getStringList("note-list." + sender.getName());
					List<String> notes2 = getConfig().getStringList("note-list." + args[1]);
					// This is a conflict only when the note exists for both players. If only the
					// target has it, or neither does, the code goes on to the checks below.
					if (notes.contains(args[0]) && notes2.contains(args[0])) {
						sender.sendMessage(prefix + ChatColor.DARK_RED + args[1] + ChatColor.RED + " > Already has a note named " + args[0]);
					}
					else if (notes.contains(args[0])) {
						// The target is just a name used as a config key, so the player need not
						// be online.
						sender.sendMessage(prefix + ChatColor.YELLOW + "= " + args[0] + ": " + ChatColor.WHITE + sender.getName() + " to " + args[1]);
						notes.remove(args[0]);
						getConfig().set("note-list." + sender.getName(), notes);
						saveConfig();
						notes2.add(args[0]);
						getConfig().set("note-list." + args[1], notes2);
						saveConfig();
						// The text is copied to the target's key before the next line clears the
						// sender's key, because reversing these two steps would copy null.
						getConfig().set("notes." + args[1] + "." + args[0], getConfig().getString("notes." + sender.getName() + "." + args[0]));
						saveConfig();
						getConfig().set("notes." + sender.getName() + "." + args[0], null);
						saveConfig();
					}
					else {
						sender.sendMessage(prefix + ChatColor.DARK_RED + args[0] + ChatColor.RED + " > Note not found");
					}
				}
				else {
					sender.sendMessage(prefix + ChatColor.RED + "Usage: /movenote <name> <to>");
					sender.sendMessage(prefix + ChatColor.RED + "The player does not have to be online.");
				}
			}
			else {
				sender.sendMessage(noperm);
				return true;
			}
			return true;
		}
		
		// END OF MOVE NOTE
		
		
		
		// START OF LIST NOTES
		
		
		
		if (cmd.getName().equalsIgnoreCase("listnotes")) {
			if (sender.hasPermission("keepnotes.list")) {
				if (args.length == 0) {
					// List.toString gives "[a, b]", and stripping the brackets leaves "a, b"; with
					// no notes the message ends empty.
					String list = getConfig().getStringList("note-list." + sender.getName()).toString();
					list = list.replace("[", "");
					list = list.replace("]", "");
					sender.sendMessage(prefix + ChatColor.AQUA + "- " + sender.getName() + ": " + ChatColor.WHITE + list);
				}
				else if (sender.hasPermission("keepnotes.list.others")) {
					String list = getConfig().getStringList("note-list." + args[0]).toString();
					// The check is for a key under the note-list section. A player whose list has
					// been emptied by deletions still has a key there, so they show an empty list,
					// not the no-notes message.
					if (!(getConfig().getConfigurationSection("note-list").contains(args[0]))) {
						sender.sendMessage(prefix + ChatColor.AQUA + "- " + args[0] + ": " + ChatColor.RED + "This player does not have any notes.");
					}
					else {
						list = list.replace("]", "");
						list = list.replace("[", "");
						sender.sendMessage(prefix + ChatColor.AQUA + "- " + args[0] + ": " + ChatColor.WHITE + list);
					}
				}
				else {
					sender.sendMessage(noperm);
				}
			}
			else {
				sender.sendMessage(noperm);
			}
			return true;
		}
		
		// END OF LIST NOTES
		
		
		
		// START OF NOTE
		
		
		
		if (cmd.getName().equalsIgnoreCase("note")) {
			if (sender.hasPermission("keepnotes.read")) {
				if (args.length == 1) {
					// getString returns null when the player has no note of that name.
					String note = getConfig().getString("notes." + sender.getName() + "." + args[0]);
					if (note == null) {
						note = ChatColor.RED + "This is not a note";
					}
					sender.sendMessage(prefix + ChatColor.LIGHT_PURPLE + "* " + args[0] + ": " + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', note));
				}
				else if (args.length == 2) {
					if (sender.hasPermission("keepnotes.read.others")) {
						String note = getConfig().getString("notes." + args[1] + "." + args[0]);
						// args[1] has already been used for the lookup above, so changing it here
						// only affects how the name is displayed.
						if (!getConfig().getConfigurationSection("note-list").contains(args[1])) {
							// Strike through the name of a player who has no notes
							args[1] = ChatColor.DARK_RED + "" + ChatColor.STRIKETHROUGH + args[1];
						}
						if (note == null) {
							note = ChatColor.RED + "This is not a note";
						}
						// Unlike the branch for the sender's own notes, no white colour is set
						// before the text, so it keeps the purple colour unless its own codes
						// change it.
						sender.sendMessage(prefix + ChatColor.LIGHT_PURPLE + "* " + args[1] + " > " + args[0] + ": " + ChatColor.translateAlternateColorCodes('&', note));
					}
					else {
						sender.sendMessage(noperm);
					}
				}
				else {
					sender.sendMessage(prefix + ChatColor.RED + "Usage: /note <name> [player]");
				}
			}
			else {
				sender.sendMessage(noperm);
			}
			return true;
		}
		
		// END OF NOTE
		
		
		return true;
	}
}
