/*
 * Drives MainActivity under Robolectric against real files in the emulated external storage. Most
 * helpers build fresh rows through the adapters to read and click them. shownIcon and cellCheckbox
 * instead read the laid-out children that Glide and RecyclerView fill. The tests cover the
 * category rows and filters, folder browsing and marks, the deletion list's ticks, and the full
 * run from confirmation through deletion to the start of ShredActivity.
 */
package com.obtarel.trueshredder;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.obtarel.trueshredder.deletion.list.DeletionListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private File storage;
    private MainActivity activity;

    @Before
    public void setUp() {
        // the marks are static, so they would outlive a test
        MarkedItemList.clearSelectionList();
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Creates an empty file, making its parent folders first, and returns it.
     */
    private File file(String path) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    private void start() {
        // setup runs create, start and resume, so the root listing and the category counts exist
        // on return.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ListView list(int id) {
        return activity.findViewById(id);
    }

    private List<String> listedNames() {
        List<String> names = new ArrayList<>();
        ListView files = list(R.id.fileList);
        for (int i = 0; i < files.getCount(); i++) {
            names.add(((FileListItem) files.getItemAtPosition(i)).getFilename());
        }
        return names;
    }

    private View row(int listId, int position) {
        ListView list = list(listId);
        // A null convertView builds a fresh row, so the result doesn't depend on which rows are
        // laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private View fileRow(String name) {
        return row(R.id.fileList, listedNames().indexOf(name));
    }

    private ImageView shownIcon(String name) {
        // Reads the laid-out children rather than a fresh row, because Glide loads into the views
        // on screen.
        ListView files = list(R.id.fileList);
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            if (name.equals(text(row, R.id.fname))) {
                return row.findViewById(R.id.image_type);
            }
        }
        throw new AssertionError("no row shown for " + name);
    }

    private void tick(String name) {
        // Clicking the mark on a fresh row toggles that item in MarkedItemList, and the activity
        // then hears of it through onSelectionChanged.
        fileRow(name).findViewById(R.id.file_mark).performClick();
    }

    private void open(String name) {
        int position = listedNames().indexOf(name);
        // Goes through the list's item click, as a user tap would, so MainActivity's listener
        // decides whether to open a folder.
        list(R.id.fileList).performItemClick(row(R.id.fileList, position), position, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String categoryCount(int position) {
        // The count text is empty when a category has no marks.
        return text(row(R.id.listViewStorage, position), R.id.txtSelectedCount);
    }

    private DeletionListDialog openDeletionList() {
        activity.findViewById(R.id.deleteFilesBtn).performClick();
        // show commits its fragment transaction on the main looper, so idling lets the dialog
        // fragment attach before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeletionListDialog) {
                return (DeletionListDialog) fragment;
            }
        }
        throw new AssertionError("no deletion list");
    }

    private static CheckBox cellCheckbox(DeletionListDialog dialog, String path) {
        RecyclerView cells = dialog.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i);
            // Matching on a slash plus the name keeps a path from matching a longer name that ends
            // the same way.
            if (path.endsWith("/" + text(cell, R.id.file_name_tv))) {
                return cell.findViewById(R.id.checkbox);
            }
        }
        throw new AssertionError("no cell for " + path);
    }

    @Test
    public void startShowsTheCategoriesAndTheStorageRoot() throws Exception {
        file("Music/song.mp3");
        file("notes.txt");
        start();

        // There is one row per FileType, with AUDIO first and FILE last, and the root listing has
        // no parent row.
        assertEquals(5, list(R.id.listViewStorage).getCount());
        assertEquals("Audio", text(row(R.id.listViewStorage, 0), R.id.txtStorageName));
        assertEquals("Files", text(row(R.id.listViewStorage, 4), R.id.txtStorageName));
        assertEquals(List.of("Music", "notes.txt"), listedNames());
    }

    @Test
    public void categoriesShowTheirMarkedFilesAndFilterTheList() throws Exception {
        file("song.mp3");
        file("photo.JPG");
        file("notes.txt");
        // An empty folder, so that ticking it marks a directory.
        new File(storage, "Music").mkdirs();
        start();

        tick("song.mp3");
        tick("Music");

        // Only song.mp3 counts toward AUDIO; the marked folder is left out of every count.
        View audio = row(R.id.listViewStorage, 0);
        assertEquals("1 items selected", text(audio, R.id.txtSelectedCount));
        assertEquals(R.drawable.ic_category_audio,
                shadowOf(((ImageView) audio.findViewById(R.id.imgStorageIcon)).getDrawable()).getCreatedFromResId());
        // notes.txt is unmarked, so the FILE row shows no count.
        assertEquals("", categoryCount(4));
        assertEquals(R.drawable.ic_category_application, shadowOf(((ImageView) row(R.id.listViewStorage, 2)
                .findViewById(R.id.imgStorageIcon)).getDrawable()).getCreatedFromResId());

        // Row 3 is IMAGE: folders stay, and the uppercase photo.JPG passes because FileType.of
        // lowercases it.
        list(R.id.listViewStorage).performItemClick(null, 3, 3);
        assertEquals(List.of("Music", "photo.JPG"), listedNames());
        // Row 4 is FILE, whose filter keeps only files that no other type claims, so song.mp3 and
        // photo.JPG drop out.
        list(R.id.listViewStorage).performItemClick(null, 4, 4);
        assertEquals(List.of("Music", "notes.txt"), listedNames());
    }

    @Test
    public void browseFoldersAndMarkFiles() throws Exception {
        File song = file("Music/song.mp3");
        file("Music/clip.mp4");
        // A real 8x8 PNG, so Glide has an image it can decode into a thumbnail.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file("Music/cover.png"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        start();
        open("Music");

        // Inside Music, the parent row comes first.
        View parent = row(R.id.fileList, 0);
        assertEquals("...", text(parent, R.id.fname));
        assertEquals("Parent Directory", text(parent, R.id.ftype));
        assertTrue(text(fileRow("song.mp3"), R.id.ftype).startsWith("Last edited"));
        assertEquals(View.VISIBLE, fileRow("clip.mp4").findViewById(R.id.ic_type_video).getVisibility());
        // a row recycled from the video loses the badge when it shows a file without a thumbnail
        View recycled = list(R.id.fileList).getAdapter().getView(listedNames().indexOf("song.mp3"),
                fileRow("clip.mp4"), list(R.id.fileList));
        assertEquals(View.GONE, recycled.findViewById(R.id.ic_type_video).getVisibility());
        // the shown row's thumbnail replaces the file icon once Glide has loaded it
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(() -> shownIcon("cover.png").getDrawable() != null
                && shadowOf(shownIcon("cover.png").getDrawable()).getCreatedFromResId() != R.drawable.ic_type_file);

        // Marks are kept by absolute path, and the AUDIO row counts the mark at once.
        tick("song.mp3");
        assertTrue(MarkedItemList.hasItem(song.getAbsolutePath()));
        assertEquals("1 items selected", categoryCount(0));

        // Back at the root, the Music folder row shows how many marks lie inside it.
        open("...");
        View folder = fileRow("Music");
        assertEquals(View.VISIBLE, folder.findViewById(R.id.txtSelectedCount).getVisibility());
        assertEquals("1 selected", text(folder, R.id.txtSelectedCount));

        open("Music");
        // Ticking a marked file again removes its mark and clears the count.
        tick("song.mp3");
        assertFalse(MarkedItemList.hasItem(song.getAbsolutePath()));
        assertEquals("", categoryCount(0));
    }

    @Test
    public void deletionListConfirmsOnlyTheTickedFiles() throws Exception {
        File kept = file("kept.txt");
        File shredded = file("shredded.txt");
        start();
        tick("kept.txt");
        tick("shredded.txt");

        // Every cell starts ticked, and Cancel closes the dialog without deleting anything.
        DeletionListDialog dialog = openDeletionList();
        assertTrue(cellCheckbox(dialog, kept.getPath()).isChecked());
        assertTrue(cellCheckbox(dialog, shredded.getPath()).isChecked());
        // Taken before the click, since the fragment lets go of its dialog once it is dismissed.
        Dialog window = dialog.getDialog();
        dialog.getView().findViewById(R.id.btnCancel).performClick();
        assertFalse(window.isShowing());
        assertTrue(kept.exists() && shredded.exists());

        // A new dialog again starts with every cell ticked.
        dialog = openDeletionList();
        cellCheckbox(dialog, kept.getPath()).performClick();
        cellCheckbox(dialog, shredded.getPath()).performClick();
        dialog.getView().findViewById(R.id.btnDelete).performClick();
        window = dialog.getDialog();
        // With both cells unticked, Delete leaves the dialog open.
        assertTrue(window.isShowing());

        cellCheckbox(dialog, shredded.getPath()).performClick();
        // With just one cell ticked, Delete closes the dialog and shreds that file only.
        dialog.getView().findViewById(R.id.btnDelete).performClick();
        assertFalse(window.isShowing());
        // ShredActivity starts only in the completion block, after every deletion, so its intent
        // marks the end of the run.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(shredded.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void shreddingDeletesTheMarkedFilesThenWipes() throws Exception {
        File first = file("first.txt");
        File second = file("Docs/second.txt");
        start();
        // Marks in two folders are shredded together.
        tick("first.txt");
        open("Docs");
        tick("second.txt");

        openDeletionList().getView().findViewById(R.id.btnDelete).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertFalse(first.exists());
        assertFalse(second.exists());
        // The marks are cleared, and the open Docs folder, now empty, is listed again with just
        // its parent row.
        assertEquals(0, MarkedItemList.getFileCount());
        assertEquals(List.of("..."), listedNames());
        assertEquals(ShredActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
