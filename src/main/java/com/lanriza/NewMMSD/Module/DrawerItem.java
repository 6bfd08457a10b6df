package com.lanriza.NewMMSD.Module;

/**
 * One row of the navigation drawer: its title and icon.
 */
public class DrawerItem {
	public String title;
	public int icon;

	public DrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
