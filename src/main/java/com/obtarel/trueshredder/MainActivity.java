/*
 * Runs the main screen: browsing external storage, marking files and folders, and starting a
 * shred. Category rows follow FileType declaration order, so a row's position is its type's
 * ordinal. Marking in the file list calls onSelectionChanged, which recounts marks per category
 * from MarkedItemList. The delete button passes the marked paths to DeletionListDialog. Its
 * confirmation returns to onDeleteConfirmed, which deletes each path through the ShredManager and
 * then opens ShredActivity to wipe free space.
 */
package com.obtarel.trueshredder;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.github.angads25.filepicker.ui.OnSelectionChangedListener;
import com.github.angads25.filepicker.ui.adapters.FileListAdapter;
import com.github.angads25.filepicker.utils.ExtensionFilter;
import com.github.angads25.filepicker.utils.Utility;
import com.obtarel.trueshredder.adapters.StorageAdapter;
import com.obtarel.trueshredder.deletion.list.DeletionListDialog;
import com.obtarel.trueshredder.files.FileType;
import com.obtarel.trueshredder.storage.model.StorageItem;
import com.obtarel.trueshredder.utils.MediaUtils;
import com.obtarel.trueshredder.wipe.AppShredder;
import com.obtarel.trueshredder.wipe.ShredManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main screen: storage categories, the file list to mark files in, and the two ways to shred.
 */
public class MainActivity extends AppCompatActivity implements OnSelectionChangedListener,
        DeletionListDialog.DeleteConfirmListener {

    private final ArrayList<StorageItem> storageItems = new ArrayList<>();
    /**
     * FileListAdapter was built on this list, so listFolder refills it in place. The item click
     * reads it at the adapter's row position.
     */
    private final ArrayList<FileListItem> fileItems = new ArrayList<>();
    /**
     * Shared by FileListAdapter and each filter; listFolder rewrites its extensions before every
     * listing.
     */
    private final DialogProperties properties = new DialogProperties();
    private StorageAdapter storageAdapter;
    private FileListAdapter fileListAdapter;
    private ShredManager shredManager;
    private File root;
    /**
     * Lets a finished deletion run list again the folder the user is in.
     */
    private File currentDir;
    /**
     * The category whose files are listed, or null for all files.
     */
    private FileType category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shredManager = new AppShredder(this, null);
        root = Environment.getExternalStorageDirectory();
        // Folders can be marked as well as files, and refreshCategories leaves marked folders out
        // of every count.
        properties.selection_mode = DialogConfigs.MULTI_MODE;
        properties.selection_type = DialogConfigs.FILE_AND_DIR_SELECT;

        findViewById(R.id.wipeFreeSpaceBtn).setOnClickListener(
                v -> startActivity(ShredActivity.companion.createIntent(this, true, true)));

        storageAdapter = new StorageAdapter(this, storageItems);
        ListView storageList = findViewById(R.id.listViewStorage);
        storageList.setAdapter(storageAdapter);
        storageList.setOnItemClickListener((parent, view, position, id) -> {
            // refreshCategories adds one row per FileType in declaration order, so the position is
            // the ordinal. The listing restarts at the root.
            category = FileType.values()[position];
            listFolder(root);
        });

        fileListAdapter = new FileListAdapter(fileItems, this, properties);
        fileListAdapter.setOnSelectionChangedListener(this);
        ListView fileList = findViewById(R.id.fileList);
        fileList.setAdapter(fileListAdapter);
        fileList.setOnItemClickListener((parent, view, position, id) -> {
            // Below the root, position 0 is the parent row, located at the parent folder, so
            // clicking it goes up a level; clicking a file row does nothing here.
            FileListItem item = fileItems.get(position);
            if (item.isDirectory()) {
                listFolder(new File(item.getLocation()));
            }
        });

        findViewById(R.id.deleteFilesBtn).setOnClickListener(v -> DeletionListDialog.Companion
                .newInstance(new ArrayList<>(Arrays.asList(MarkedItemList.getSelectedPaths())))
                .show(getSupportFragmentManager(), null));

        listFolder(root);
        refreshCategories();
    }

    /**
     * Lists the folder's subfolders and the files of the chosen category, after a parent row when
     * the folder is below the root.
     */
    private void listFolder(File dir) {
        currentDir = dir;
        properties.extensions = category == null ? null : category.getExtensions();
        // Example with IMAGE chosen: a folder passes the extra check, photo.JPG passes because
        // FileType.of lowercases it to IMAGE, and notes.txt is dropped. With no category the extra
        // check lets everything through.
        ExtensionFilter filter = new ExtensionFilter(properties) {
            @Override
            public boolean accept(File file) {
                // FILE has no extensions to filter by, so each category is checked here too
                return super.accept(file)
                        && (category == null || file.isDirectory() || FileType.of(file.getPath()) == category);
            }
        };
        ArrayList<FileListItem> entries = Utility.prepareFileListEntries(new ArrayList<>(), dir, filter);
        fileItems.clear();
        // The root gets no parent row, so browsing can't climb above external storage.
        if (!dir.equals(root)) {
            FileListItem parent = new FileListItem();
            parent.setFilename(getString(R.string.label_parent_dir));
            parent.setDirectory(true);
            parent.setLocation(dir.getParent());
            fileItems.add(parent);
        }
        fileItems.addAll(entries);
        fileListAdapter.notifyDataSetChanged();
    }

    private void refreshCategories() {
        int[] counts = new int[FileType.values().length];
        // Example: marks on song.mp3, photo.JPG and a folder give AUDIO 1 and IMAGE 1. The folder
        // is counted nowhere, and every other type stays at 0.
        for (String path : MarkedItemList.getSelectedPaths()) {
            if (!new File(path).isDirectory()) {
                counts[FileType.of(path).ordinal()]++;
            }
        }
        storageAdapter.clear();
        for (FileType type : FileType.values()) {
            storageAdapter.add(new StorageItem(getString(categoryName(type)), categoryIcon(type), counts[type.ordinal()]));
        }
    }

    private static int categoryName(FileType type) {
        // The case comes from FileTypeSwitchMaps.nameCases at the type's ordinal. Values 1 to 4
        // pick a named category, and any other value picks the generic file label.
        switch (FileTypeSwitchMaps.nameCases[type.ordinal()]) {
            case 1:
                return R.string.category_audio;
            case 2:
                return R.string.category_video;
            case 3:
                return R.string.category_application;
            case 4:
                return R.string.category_image;
            default:
                return R.string.category_file;
        }
    }

    private static int categoryIcon(FileType type) {
        // Uses the same lookup in FileTypeSwitchMaps.iconCases, whose case numbers order the icons
        // differently; any unlisted value picks the application icon.
        switch (FileTypeSwitchMaps.iconCases[type.ordinal()]) {
            case 1:
                return R.drawable.ic_category_audio;
            case 2:
                return R.drawable.ic_category_video;
            case 3:
                return R.drawable.ic_category_image;
            case 4:
                return R.drawable.ic_category_file;
            default:
                return R.drawable.ic_category_application;
        }
    }

    @Override
    public void onSelectionChanged() {
        // fileListAdapter calls this whenever a mark is added or removed, so the category counts
        // follow the marks.
        refreshCategories();
    }

    /**
     * Deletes the files off the main thread, updates the media store for each, clears the
     * selection and starts the wipe that overwrites the freed space.
     */
    @Override
    public void onDeleteConfirmed(ArrayList<String> filesToDelete) {
        // concatMap deletes one path at a time in order, and each step emits its path whatever
        // deleteShredFile reported, so the media store is told of every path. The copy keeps later
        // changes to the caller's list out of the run. An error prints its trace and skips the
        // completion block, so the marks stay and no wipe starts.
        Observable.fromIterable(new ArrayList<>(filesToDelete))
                .concatMap(path -> shredManager.deleteShredFile(path).map(deleted -> path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> MediaUtils.updateMediaStore(this, path), Throwable::printStackTrace, () -> {
                    // The marks are cleared before the folder is listed again, so the refreshed
                    // rows and counts show nothing marked.
                    MarkedItemList.clearSelectionList();
                    listFolder(currentDir);
                    refreshCategories();
                    // This intent differs from the wipe button's only in the first flag.
                    startActivity(ShredActivity.companion.createIntent(this, false, true));
                });
    }
}
