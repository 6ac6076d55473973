/*
 * Checks that FileType.of picks a type from a path's extension in any letter case, and falls back
 * to FILE, which has no extension list.
 */
package com.obtarel.trueshredder.files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FileTypeTest {

    @Test
    public void typeGoesByTheExtensionInAnyCase() {
        assertEquals(FileType.IMAGE, FileType.of("/storage/DCIM/Photo.JPG"));
        assertEquals(FileType.VIDEO, FileType.of("/storage/clip.mp4"));
        assertEquals(FileType.APPLICATION, FileType.of("/storage/app.apk"));
        assertEquals(FileType.AUDIO, FileType.of("/storage/song.mp3"));
    }

    @Test
    public void anyOtherFileIsAFileWithNoExtensionsOfItsOwn() {
        assertEquals(FileType.FILE, FileType.of("/storage/notes.txt"));
        // A bare name with no dot before it still counts as FILE.
        assertEquals(FileType.FILE, FileType.of("/storage/mp3"));
        assertNull(FileType.FILE.getExtensions());
    }
}
