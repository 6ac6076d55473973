/*
 * Binds a list of FileListItem entries to ListView rows, reusing row views through a ViewHolder
 * kept in the view tag. Each bind reads the shared static MarkedItemList to pick the row animation
 * and set the checkbox state, and, for folders, to count the marked paths beneath them. A checkbox
 * toggle writes back to both the item and MarkedItemList, then calls the registered selection
 * listener, so setOnSelectionChangedListener has to be called before any row is toggled. The
 * dialog's selection_type decides which rows show a checkbox, and its selection_mode decides which
 * MarkedItemList call records a mark.
 */
package com.github.angads25.filepicker.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtarel.trueshredder.R;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.github.angads25.filepicker.utils.Utility;
import com.github.angads25.filepicker.widget.MaterialCheckbox;
import com.github.angads25.filepicker.widget.OnCheckedChangeListener;
import com.obtarel.trueshredder.files.FileType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Customized adapter for {@link android.widget.ListView} that will display ListItem for file and directories.
 */
public class FileListAdapter extends BaseAdapter {
    /**
     * Backing list, kept as the reference passed in; getCount, getItem and getView all index into
     * it, so positions must lie in 0..size-1.
     */
    private ArrayList<FileListItem> items;
    private DialogProperties config;
    private Context context;
    /**
     * Needed before the first checkbox change, because the click handler calls it with no null
     * check.
     */
    private com.github.angads25.filepicker.ui.OnSelectionChangedListener listener;

    public FileListAdapter(ArrayList<FileListItem> items, Context context, DialogProperties config) {
        this.items = items;
        this.context = context;
        this.config = config;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFileItem(position);
    }

    public FileListItem getFileItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot rather than the file when
        // items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated and given a
        // ViewHolder; later binds of that view skip the findViewById lookups.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.dialog_file_list_item, parent, false);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        final FileListItem file = items.get(position);
        // The animation is chosen again on every bind from MarkedItemList.hasItem.
        if (MarkedItemList.hasItem(file.getLocation()))
            rowView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.marked_item_animation));
        else
            rowView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.unmarked_item_animation));
        // Folder rows get the folder icon and a count of the marked items inside; a count of zero
        // hides it.
        if (file.isDirectory()) {
            // Scans every marked path on each folder bind, so the cost grows with the size of the
            // selection.
            int selectedToBeShredItems = countMarkedInside(file.getLocation());
            if (selectedToBeShredItems > 0) {
                viewHolder.selectedCountText.setVisibility(View.VISIBLE);
                viewHolder.selectedCountText.setText(String.format(context.getString(R.string.count_selected), selectedToBeShredItems));
            } else {
                viewHolder.selectedCountText.setVisibility(View.GONE);
            }
            viewHolder.videoIcon.setVisibility(View.GONE);
            viewHolder.iconView.setImageResource(R.drawable.ic_type_folder);
            // In FILE_SELECT mode folders are not markable; INVISIBLE hides the checkbox but keeps
            // its space, so the row layout does not shift.
            if (config.selection_type == DialogConfigs.FILE_SELECT)
                viewHolder.markCheckbox.setVisibility(View.INVISIBLE);
            else
                viewHolder.markCheckbox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedCountText.setVisibility(View.GONE);
            // The file icon is set and the video badge hidden first; both stay when no thumbnail is
            // loaded.
            viewHolder.iconView.setImageResource(R.drawable.ic_type_file);
            viewHolder.videoIcon.setVisibility(View.GONE);
            // A thumbnail is only tried with storage permission and for a path that exists on
            // disk; otherwise the generic file icon set above stays.
            if (Utility.checkStorageAccessPermissions(viewHolder.iconView.getContext())) {
                File diskFile = new File(file.getLocation());
                if (diskFile.exists()) {
                    // VIDEO rows get the video badge over their thumbnail and IMAGE rows do not;
                    // other types keep the plain icon.
                    boolean isVideo = FileType.of(diskFile.getAbsolutePath()) == FileType.VIDEO;
                    if (FileType.of(diskFile.getAbsolutePath()) == FileType.IMAGE || isVideo) {
                        if (isVideo) {
                            viewHolder.videoIcon.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.videoIcon.setVisibility(View.GONE);
                        }
                        // Glide loads the file itself into the icon view, also requesting a
                        // thumbnail at half size.
                        Glide.with(context).load(diskFile).thumbnail(0.5f).into(viewHolder.iconView);
                    }
                }
            }
            // The file checkbox is hidden for DIR_SELECT, the folder checkbox for FILE_SELECT.
            if (config.selection_type == DialogConfigs.DIR_SELECT)
                viewHolder.markCheckbox.setVisibility(View.INVISIBLE);
            else
                viewHolder.markCheckbox.setVisibility(View.VISIBLE);
        }
        viewHolder.iconView.setContentDescription(file.getFilename());
        viewHolder.nameText.setText(file.getFilename());
        // Both formatters are built on every bind with the device locale: the first gives the
        // day/month/year date, the second a 12-hour time with an AM/PM marker.
        SimpleDateFormat mMonthFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat mDayFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        // getTime() is read as milliseconds since the epoch.
        Date mFileDate = new Date(file.getTime());
        // Only a row at position 0 whose name starts with the parent-dir label counts as the
        // parent entry; it shows the parent label instead of a date and never shows a marked
        // count.
        if (position == 0 && file.getFilename().startsWith(context.getString(R.string.label_parent_dir))) {
            viewHolder.fileTypeText.setText(R.string.label_parent_directory);
            viewHolder.selectedCountText.setVisibility(View.GONE);
        } else {
            viewHolder.fileTypeText.setText(context.getString(R.string.last_edit) + mMonthFormat.format(mFileDate) + ", " + mDayFormat.format(mFileDate));
        }
        // Checked state is only synced when the checkbox is visible; the parent entry is made
        // INVISIBLE here, but its checked state is still set below.
        if (viewHolder.markCheckbox.getVisibility() == View.VISIBLE) {
            if (position == 0 && file.getFilename().startsWith(context.getString(R.string.label_parent_dir))) {
                viewHolder.markCheckbox.setVisibility(View.INVISIBLE);
            }
            if (MarkedItemList.hasItem(file.getLocation()))
                viewHolder.markCheckbox.setChecked(true);
            else
                viewHolder.markCheckbox.setChecked(false);
        }
        // A new listener is set on every bind so that it captures this row's current file, not the
        // file the recycled view showed before.
        viewHolder.markCheckbox.setOnCheckedChangedListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MaterialCheckbox materialCheckbox, boolean isChecked) {
                // The file's own state is stored before MarkedItemList is updated.
                file.setMarked(isChecked);
                if (file.isMarked()) {
                    // MULTI_MODE adds the file through addSelectedItem; every other mode goes
                    // through addSingleFile.
                    if (config.selection_mode == DialogConfigs.MULTI_MODE) {
                        MarkedItemList.addSelectedItem(file);
                    } else {
                        MarkedItemList.addSingleFile(file);
                    }
                } else {
                    // Unmarking removes by location, the same key that hasItem and
                    // countMarkedInside use.
                    MarkedItemList.removeSelectedItem(file.getLocation());
                }
                // Runs after every change, whichever MarkedItemList call was made.
                listener.onSelectionChanged();
            }
        });
        return rowView;
    }

    /**
     * How many marked paths lie inside the folder, at any depth.
     */
    private static int countMarkedInside(String folder) {
        int count = 0;
        for (String path : MarkedItemList.getSelectedPaths()) {
            // Appending the separator keeps sibling prefixes from matching: for folder /a/b,
            // /a/b/x and /a/b/c/y count, /a/bc/y does not, and the folder's own path is not
            // counted.
            if (path.startsWith(folder + File.separator)) {
                count++;
            }
        }
        return count;
    }

    public void setOnSelectionChangedListener(com.github.angads25.filepicker.ui.OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a row's child views; created once per inflated row and read back from the view tag on
     * reuse.
     */
    private class ViewHolder {
        TextView nameText;
        private TextView selectedCountText;
        TextView fileTypeText;
        ImageView iconView, videoIcon;
        MaterialCheckbox markCheckbox;

        ViewHolder(View convertView) {
            this.nameText = (TextView) convertView.findViewById(R.id.fname);
            this.selectedCountText = (TextView) convertView.findViewById(R.id.txtSelectedCount);
            this.fileTypeText = (TextView) convertView.findViewById(R.id.ftype);
            this.iconView = (ImageView) convertView.findViewById(R.id.image_type);
            this.videoIcon = (ImageView) convertView.findViewById(R.id.ic_type_video);
            this.markCheckbox = (MaterialCheckbox) convertView.findViewById(R.id.file_mark);
        }
    }
}
