/*
 * Maps a path to a storage category by its lowercased ending, and supplies each category's
 * extensions for filtering. Declaration order matters: of returns the first type with a matching
 * extension, and MainActivity uses the ordinal both as the row position and as the count index.
 */
package com.obtarel.trueshredder.files;

import java.util.Locale;

/**
 * The storage categories. This is the one place that knows which extensions belong to each.
 */
public enum FileType {
    AUDIO(".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".amr", ".mid"),
    VIDEO(".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov"),
    APPLICATION(".apk"),
    IMAGE(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"),
    /** Any file that no other type claims. */
    FILE;

    private final String[] extensions;

    FileType(String... extensions) {
        this.extensions = extensions;
    }

    /**
     * Lowercase, with the dot, as filepicker's ExtensionFilter takes them; null for FILE, whose
     * files have no extensions of their own.
     */
    public String[] getExtensions() {
        return extensions.length == 0 ? null : extensions;
    }

    /**
     * Judged by the name's ending, as ExtensionFilter judges it.
     */
    public static FileType of(String path) {
        // Example: photo.JPG lowercases to photo.jpg, ends with .jpg and gives IMAGE; notes.txt
        // matches nothing and gives FILE.
        String name = path.toLowerCase(Locale.getDefault());
        for (FileType type : values()) {
            for (String extension : type.extensions) {
                if (name.endsWith(extension)) {
                    return type;
                }
            }
        }
        return FILE;
    }
}
