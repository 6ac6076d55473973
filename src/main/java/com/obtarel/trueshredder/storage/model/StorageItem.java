/*
 * Holds one category row's name, icon resource and marked-file count as fixed values. MainActivity
 * rebuilds every row, so a changed count means a new item.
 */
package com.obtarel.trueshredder.storage.model;

/**
 * One storage category row: its name, icon and how many of its files are marked.
 */
public class StorageItem {

    private final String name;
    private final int iconRes;
    private final int selectedCount;

    public StorageItem(String name, int iconRes, int selectedCount) {
        this.name = name;
        this.iconRes = iconRes;
        this.selectedCount = selectedCount;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}
