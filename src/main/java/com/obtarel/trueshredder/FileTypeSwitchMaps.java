/*
 * Builds two lookup tables indexed by a FileType constant's ordinal, mapping each listed constant
 * to a small case number for int branching on file type.
 */
package com.obtarel.trueshredder;

import com.obtarel.trueshredder.files.FileType;
import kotlin.Metadata;

@Metadata
public final class FileTypeSwitchMaps {
    /**
     * FileType.APPLICATION gets no entry here, so its slot keeps Java's default 0, as does any
     * unlisted constant. The tables also disagree on numbering: nameCases maps IMAGE to 4,
     * iconCases maps it to 3.
     */
    public static final int[] iconCases = new int[FileType.values().length];
    public static final int[] nameCases;

    static {
        iconCases[FileType.AUDIO.ordinal()] = 1;
        iconCases[FileType.VIDEO.ordinal()] = 2;
        iconCases[FileType.IMAGE.ordinal()] = 3;
        iconCases[FileType.FILE.ordinal()] = 4;
        nameCases = new int[FileType.values().length];
        nameCases[FileType.AUDIO.ordinal()] = 1;
        nameCases[FileType.VIDEO.ordinal()] = 2;
        nameCases[FileType.APPLICATION.ordinal()] = 3;
        nameCases[FileType.IMAGE.ordinal()] = 4;
        nameCases[FileType.FILE.ordinal()] = 5;
    }
}
