package com.obtarel.trueshredder;

import com.obtarel.trueshredder.files.FileType;
import kotlin.Metadata;

@Metadata
public final class FileTypeSwitchMaps {
    /**
     * Indexed by FileType ordinal and sized from values(), so every constant fits. Constants not
     * listed keep the default 0, so APPLICATION maps to 0 here.
     */
    public static final int[] $SwitchMap$com$obtarel$trueshredder$files$FileType = new int[FileType.values().length];
    public static final int[] $SwitchMap$com$obtarel$trueshredder$files$FileType$;

    static {
        $SwitchMap$com$obtarel$trueshredder$files$FileType[FileType.AUDIO.ordinal()] = 1;
        $SwitchMap$com$obtarel$trueshredder$files$FileType[FileType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$obtarel$trueshredder$files$FileType[FileType.IMAGE.ordinal()] = 3;
        $SwitchMap$com$obtarel$trueshredder$files$FileType[FileType.FILE.ordinal()] = 4;
        // Unlike the first map, this one also numbers APPLICATION, which shifts IMAGE to 4 and
        // FILE to 5.
        $SwitchMap$com$obtarel$trueshredder$files$FileType$ = new int[FileType.values().length];
        $SwitchMap$com$obtarel$trueshredder$files$FileType$[FileType.AUDIO.ordinal()] = 1;
        $SwitchMap$com$obtarel$trueshredder$files$FileType$[FileType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$obtarel$trueshredder$files$FileType$[FileType.APPLICATION.ordinal()] = 3;
        $SwitchMap$com$obtarel$trueshredder$files$FileType$[FileType.IMAGE.ordinal()] = 4;
        $SwitchMap$com$obtarel$trueshredder$files$FileType$[FileType.FILE.ordinal()] = 5;
    }
}
