// Stand-in for the Bukkit API (not served here): the title, author and pages of a written book.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta {
	String title;
	String author;
	final List<String> pages = new ArrayList<>();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void addPage(String page) {
		pages.add(page);
	}

	public String toString() {
		return "title: " + title + ", author: " + author + ", pages: " + pages;
	}
}
